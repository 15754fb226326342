/*
 * Runs a phone sign-up form: the user picks a country, types a phone number, requests a captcha,
 * then enters the captcha, a password and an optional invite code. getTextValue is the one reader
 * of the form. Text watchers feed its values into updateSubmitBtn, and doRegister sends them to
 * the account service. A successful registration stores the account, posts a device token and
 * opens the first profile-edit screen. Each captcha request starts a 60-second countdown that
 * disables the captcha button, and onResume and onPause pair the page-view tracking.
 */
package com.loopeer.android.apps.bangtuike4android.ui.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.preference.PreferenceManager;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.laputapp.http.Response;
import com.loopeer.android.apps.bangtuike4android.Navigator;
import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.api.ServiceFactory;
import com.loopeer.android.apps.bangtuike4android.api.callback.BaseHttpCallback;
import com.loopeer.android.apps.bangtuike4android.api.params.AccountParams;
import com.loopeer.android.apps.bangtuike4android.api.service.AccountService;
import com.loopeer.android.apps.bangtuike4android.model.Account;
import com.loopeer.android.apps.bangtuike4android.ui.activity.base.BangTuiKeBaseActivity;
import com.loopeer.android.apps.bangtuike4android.ui.indexofscroller.CustomLocation;
import com.loopeer.android.apps.bangtuike4android.ui.listener.TextWatcherAfterChanged;
import com.loopeer.android.apps.bangtuike4android.ui.view.SeparateListItem;
import com.loopeer.android.apps.bangtuike4android.util.AccountUtils;
import com.loopeer.android.apps.bangtuike4android.util.ActionUtils;
import com.loopeer.android.apps.bangtuike4android.util.DeviceUtils;
import com.loopeer.android.apps.bangtuike4android.util.DialogUtils;
import com.loopeer.android.apps.bangtuike4android.util.InputLengthFilterUtils;
import com.umeng.analytics.MobclickAgent;

public class RegisterActivity extends BangTuiKeBaseActivity {

    private boolean isCaptchaSend = false;
    /**
     * The captcha countdown runs for 60000 ms and ticks every 1000 ms, so the label counts down in
     * whole seconds before onFinish resets it.
     */
    private static final int COUNT_DOWN_INTERVAL = 1000;
    private static final int MILLIS_IN_FUTURE = 60000;
    private static final int CAPTURE_LENGTH = 4;

    @Bind(R.id.register_country_text)
    SeparateListItem mRegisterCountryText;
    @Bind(R.id.register_phone_et)
    EditText mRegisterPhoneEt;
    @Bind(R.id.capture_edit)
    EditText mEditRegisterCapture;
    @Bind(R.id.sent_captcha)
    TextView mSentCaptcha;
    @Bind(R.id.register_password_et)
    EditText mRegisterPasswordEt;
    @Bind(R.id.register_invite_code_et)
    EditText mRegisterInviteCodeEt;
    @Bind(R.id.btn_submit)
    Button mBtnSubmit;
    /**
     * Set in init. Every request in this class goes through it, so init must run before any click
     * can reach doRegister or getCaptcha.
     */
    AccountService mAccountService;
    private CountDownTimer mTimer;
    private CustomLocation mLocation;
    private int count = 0;
    AccountParams mAccountParams;
    /**
     * These hold the values from the latest getTextValue call and change only when it runs.
     * checkSubmitInfo reads password from here, which is null until the first read.
     */
    String countryCode;
    String phone;
    String checkCode;
    String password;
    String invitedCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        // Binding must come before initTextWatcher, which attaches listeners to the bound
        // EditTexts.
        ButterKnife.bind(this);
        setToolbar();
        init();
        initTextWatcher();
    }

    private void setToolbar() {
        setHomeAsFinish(true);
    }

    private void init() {
        mAccountService = ServiceFactory.getAccountService();
    }

    /**
     * Sets a password filter built with 16 and re-checks the submit button whenever the phone,
     * password or captcha text changes. The invite code and the country row have no watcher, so a
     * country picked in onActivityResult affects the button only at the next text change.
     */
    private void initTextWatcher() {
        InputFilter[] filters = new InputFilter[1];
        filters[0] = new InputLengthFilterUtils(16);
        mRegisterPasswordEt.setFilters(filters);
        EditText[] editViews = new EditText[]{mRegisterPhoneEt, mRegisterPasswordEt, mEditRegisterCapture};
        for (int i = 0; i < editViews.length; i++) {
            editViews[i].addTextChangedListener(new TextWatcherAfterChanged() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    textWatchUpdateBtn();
                }
            });
        }
    }

    private void textWatchUpdateBtn() {
        getTextValue();
        updateSubmitBtn();
    }

    private void doRegister() {
        // Each argument re-reads the form through getTextValue, giving country code, phone,
        // captcha, password and invite code in that order, all trimmed except the country code.
        // The two nulls fill the remaining parameters.
        mAccountService.doRegister(getTextValue()[0], getTextValue()[1], getTextValue()[2],
                getTextValue()[3],getTextValue()[4], null,null, new BaseHttpCallback<Account>() {
                    @Override
                    public void onRequestComplete(Response<Account> response) {
                        super.onRequestComplete(response);
                        // The server message is shown for success and failure alike. Only a
                        // successful response stores the returned account and goes on to profile
                        // editing with it.
                        showToast(response.mMsg);
                        if (!response.isSuccessed()) return;
                        doLoginSuccess(response.mData);
                        Navigator.startPersonInfoEditFirstActivity(RegisterActivity.this,response.mData);
                    }
                });
    }

    private void doLoginSuccess(Account account) {
        AccountUtils.setCurrentAccount(account);
        AccountUtils.save();
        postDeviceToken();
    }

    /**
     * Sends the push channel id saved in the default preferences under "push_channelId", or an
     * empty string if none was saved, along with the device model and OS. Nothing beyond the base
     * callback handles the result.
     */
    private void postDeviceToken() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        String push_channelId = preferences.getString("push_channelId", "");
        mAccountService.postDeviceToken("3", push_channelId, DeviceUtils.getDeviceModel(), DeviceUtils.getDeviceOS(), new BaseHttpCallback<String>() {
            @Override
            public void onRequestComplete(Response<String> response) {
                super.onRequestComplete(response);
            }
        });
    }

    private void getCaptcha(String phone, String countryCode) {
        if (verifyPhone(phone)) {
            // The countdown starts and the flag is set whenever the request completes, whatever
            // the response says, so the button stays locked for 60 seconds even after a failed
            // request.
            mAccountService.getCaptcha(phone, countryCode, new BaseHttpCallback<Account>() {
                @Override
                public void onRequestComplete(Response<Account> response) {
                    super.onRequestComplete(response);
                    startCountDown();
                    isCaptchaSend = true;
                }
            });
        }
    }

    private void startCountDown() {
        // Cancelling the previous timer stops two countdowns from writing the label at once when a
        // captcha is requested again.
        if (mTimer != null) mTimer.cancel();
        mTimer = new CountDownTimer(MILLIS_IN_FUTURE, COUNT_DOWN_INTERVAL) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division turns milliseconds into whole seconds, so 45300 ms left shows
                // 45. The button stays disabled on every tick and is enabled again only in
                // onFinish.
                mSentCaptcha.setText(millisUntilFinished / 1000 + "s后重新获取");
                mSentCaptcha.setEnabled(false);
            }

            @Override
            public void onFinish() {
                mSentCaptcha.setEnabled(true);
                mSentCaptcha.setText("重新获取");
            }
        };
        mTimer.start();
    }

    /**
     * Only emptiness is checked: any non-empty text passes, while an empty one shows a toast and
     * returns false, so no request is sent.
     */
    private boolean verifyPhone(String phone) {
        boolean vaildFlag = false;
        if (TextUtils.isEmpty(phone)) {
            Toast.makeText(this, R.string.dialog_phone_can_not_empty, Toast.LENGTH_SHORT).show();
        } else {
            vaildFlag = true;
        }
        return vaildFlag;
    }

    private String[] getTextValue() {
        // The country code comes from the country row's second hint, which onActivityResult fills
        // from the chosen location. The other four values are trimmed.
        countryCode = mRegisterCountryText.getText2Hint();
        phone = mRegisterPhoneEt.getText().toString().trim();
        checkCode = mEditRegisterCapture.getText().toString().trim();
        password = mRegisterPasswordEt.getText().toString().trim();
        invitedCode = mRegisterInviteCodeEt.getText().toString().trim();
        return new String[]{countryCode, phone, checkCode, password,invitedCode};
    }

    void updateSubmitBtn() {
        // Country, phone and captcha must be non-empty, and the trimmed password must be at least
        // 6 characters, or the button is disabled again. The invite code is not required.
        if (!TextUtils.isEmpty(getTextValue()[0]) && !TextUtils.isEmpty(getTextValue()[1])
                && !TextUtils.isEmpty(getTextValue()[2]) && !TextUtils.isEmpty(getTextValue()[3])
                && getTextValue()[3].length() >= 6) {
            mBtnSubmit.setEnabled(true);
        } else {
            mBtnSubmit.setEnabled(false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so its ticks no longer update the label once the activity is
        // destroyed.
        if (mTimer != null)
            mTimer.cancel();
    }

    void checkSubmitInfo() {
        // A password over 16 characters shows an error. Otherwise a confirm dialog about the
        // invite code opens, and its confirm handler does nothing.
        if (password.length() > 16) {
            showToast(R.string.please_input_correct_password);
        } else {
            DialogUtils.checkConfirmDialog(this, R.string.dialog_check_invited_code,
                    R.string.dialog_no, R.string.dialog_yes, new DialogUtils.DialogListener() {
                @Override
                public void oKBtn() {
                }
            });
        }
    }

    @SuppressWarnings("ResourceType")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful location pick is handled. The location's country code goes into the
        // first text and into the hint that getTextValue and the captcha request read, and its
        // display name goes into the second text.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case Navigator.REQUEST_CODE_LOCATION:
                    mLocation = (CustomLocation) data.getSerializableExtra(Navigator.EXTRA_OBJECT);
                    mRegisterCountryText.setText1(mLocation.countryCode);
                    mRegisterCountryText.setText2(mLocation.displayName);
                    mRegisterCountryText.setText2Hint(mLocation.countryCode);
                    break;
            }
        }
    }

    @OnClick({R.id.register_country_text, R.id.btn_submit, R.id.sent_captcha})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.register_country_text:
                Navigator.startLocationActivity(this);
                break;
            case R.id.btn_submit:
                // Logs one of two analytics actions, depending on whether the trimmed invite code
                // is empty, before registering.
                if("".equals(getTextValue()[4])){
                    ActionUtils.action(RegisterActivity.this, ActionUtils.MINE_LOGIN_REGISTER_INVITE_CODE);
                }else{
                    ActionUtils.action(RegisterActivity.this, ActionUtils.MINE_LOGIN_REGISTER_HAVE_INVITE_CODE);
                }
                doRegister();
                break;
            case R.id.sent_captcha:
                // count rises by one on each captcha tap and is sent with the event, so the third
                // tap reports "3". The phone is passed untrimmed here, unlike in getTextValue.
                ActionUtils.actionWithMap(RegisterActivity.this, ActionUtils.MINE_LOGIN_REGISTER_CODE, ActionUtils.COUNT, String.valueOf(++count));
                getCaptcha(mRegisterPhoneEt.getText().toString(), mRegisterCountryText.getText2Hint());
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onPageStart here and onPageEnd in onPause use the same page name, so together they
        // bracket one visit.
        MobclickAgent.onPageStart(ActionUtils.SING_IN);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(ActionUtils.SING_IN);
    }
}
