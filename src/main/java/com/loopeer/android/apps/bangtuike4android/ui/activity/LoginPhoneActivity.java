/*
 * Logs in with a country code, a phone number and a one-time code. The user picks a country, which
 * comes back through onActivityResult, then requests a code. A response to that request starts a
 * sixty-second countdown that disables the send control. On submit, a successful response stores
 * the account, opens the main screen and finishes this one. getTextValue is the one reader of all
 * three inputs and serves the text watcher, the code request and the submit call.
 */
package com.loopeer.android.apps.bangtuike4android.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import com.loopeer.android.apps.bangtuike4android.api.service.AccountService;
import com.loopeer.android.apps.bangtuike4android.model.Account;
import com.loopeer.android.apps.bangtuike4android.ui.activity.base.BangTuiKeBaseActivity;
import com.loopeer.android.apps.bangtuike4android.ui.indexofscroller.CustomLocation;
import com.loopeer.android.apps.bangtuike4android.ui.view.SeparateListItem;
import com.loopeer.android.apps.bangtuike4android.util.AccountUtils;
import com.loopeer.android.apps.bangtuike4android.util.ActionUtils;
import com.loopeer.android.apps.bangtuike4android.util.PrefUtils;
import com.umeng.analytics.MobclickAgent;

public class LoginPhoneActivity extends BangTuiKeBaseActivity {
    /**
     * 60000 ms in 1000 ms steps gives about sixty ticks. The same interval turns the remaining
     * milliseconds into whole seconds for the label.
     */
    private static final int MILLIS_IN_FUTURE = 60000;
    private static final int COUNT_DOWN_INTERVAL = 1000;
    private static final int CAPTURE_LENGTH = 4;
    AccountService mAccountService;
    @Bind(R.id.register_country_text)
    SeparateListItem mRegisterCountryText;
    @Bind(R.id.login_username_et)
    EditText mLoginUsernameEt;
    @Bind(R.id.capture_edit)
    EditText mEditRegisterCapture;
    @Bind(R.id.sent_captcha)
    TextView mSentCaptcha;
    @Bind(R.id.btn_submit)
    Button mBtnSubmit;

    /**
     * Kept for the asynchronous callbacks, which need a Context to write preferences.
     */
    private Context mContext;

    private String phone, captcha, countryCode;

    /**
     * Only one timer runs at a time: startCountDown cancels the previous one and onDestroy cancels
     * the last.
     */
    private CountDownTimer mTimer;

    private boolean isCaptchaSend;

    /**
     * The last country chosen. Its countryCode fills the row text that getTextValue reads back.
     */
    private  CustomLocation mLocation;
    /**
     * Counts send-code taps during this activity's life and is reported with each tap's analytics
     * event.
     */
    private int count = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_login_phone);
        ButterKnife.bind(this);
        setHomeAsFinish(true);
        init();
        initTextWatcher();
    }

    private void init() {
        mContext = this;
        mAccountService = ServiceFactory.getAccountService();
    }

    private void initTextWatcher() {
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Submit is enabled only while country code, phone and code are all non-empty. The
                // phone and code fields are watched.
                mBtnSubmit.setEnabled(!TextUtils.isEmpty(getTextValue()[0]) && !TextUtils.isEmpty(getTextValue()[1]) && !TextUtils.isEmpty(getTextValue()[2]));
            }
        };
        // The country row is not watched, so picking a country alone does not re-run this check;
        // only the next edit of phone or code does.
        mEditRegisterCapture.addTextChangedListener(watcher);
        mLoginUsernameEt.addTextChangedListener(watcher);
    }

    private void doFastLogin() {
        // Sends the country code, phone and code in that order, with the two extra arguments null.
        mAccountService.doFastLogin(getTextValue()[0], getTextValue()[1], getTextValue()[2], null, null, new BaseHttpCallback<Account>() {
            @Override
            public void onRequestComplete(Response<Account> response) {
                super.onRequestComplete(response);
                // A completed but unsuccessful response stops here. The fast-login preference is
                // set only on success, before the account is stored.
                if (!response.isSuccessed()) return;
                PrefUtils.setPrefLoginFast(mContext, true);
                doLoginSuccess(response.mData);
                showToast(response.mMsg);
            }

            @Override
            public void onRequestFailure(Response<Account> response) {
                super.onRequestFailure(response);
                // Shows a fixed message whatever the server returned.
                showToast(R.string.dialog_input_correct_username_and_password);
            }
        });
    }

    private void doLoginSuccess(Account account) {
        AccountUtils.setCurrentAccount(account);
        AccountUtils.save();

        checkLogin();
    }

    private void checkLogin() {
        // Unlike the password screen, there is no login check: it always opens the main screen
        // with 1 and finishes.
        Navigator.startMainActivity(this, 1);
        finish();
    }

    /**
     * Index 0 is the country code exactly as the row shows it, untrimmed; indexes 1 and 2 are the
     * trimmed phone and code. Each call also refreshes the fields countryCode, phone and captcha.
     */
    private String[] getTextValue() {
        countryCode = mRegisterCountryText.getText1().getText().toString();
        phone = mLoginUsernameEt.getText().toString().trim();
        captcha = mEditRegisterCapture.getText().toString().trim();
        return new String[]{countryCode, phone, captcha};
    }

    private boolean verifyPhone(String mobile) {
        boolean verifyResult = false;
        // Only emptiness is checked. An empty number shows a toast and returns false, and anything
        // else passes unchanged.
        if (TextUtils.isEmpty(mobile)) {
            Toast.makeText(this, R.string.dialog_phone_can_not_empty, Toast.LENGTH_SHORT).show();
        } else {
            verifyResult = true;
        }
        return verifyResult;
    }

    private void getCaptcha(String mobile, String countryCode) {
        if (verifyPhone(mobile)) {
            // Only onRequestComplete starts the countdown and marks a code as sent.
            mAccountService.getCaptcha(mobile, countryCode, new BaseHttpCallback<Account>() {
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
        // Cancelling first stops an older countdown from re-enabling the control while the new one
        // runs.
        if (mTimer != null) {
            mTimer.cancel();
        }
        mTimer = new CountDownTimer(MILLIS_IN_FUTURE, COUNT_DOWN_INTERVAL) {
            @Override
            public void onTick(long millisUntilFinished) {
                // For example, 42500 ms left divides to 42, which is placed before the label text.
                // Each tick also keeps the control disabled.
                mSentCaptcha.setText(millisUntilFinished / COUNT_DOWN_INTERVAL + "s后重新获取");
                mSentCaptcha.setEnabled(false);
            }

            @Override
            public void onFinish() {
                // After the full minute the control is enabled again with retry text.
                mSentCaptcha.setEnabled(true);
                mSentCaptcha.setText("重新获取");
            }
        };
        mTimer.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops further ticks from updating views after the activity is destroyed.
        if (mTimer != null) {
            mTimer.cancel();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick leaves the country unchanged.
        if (resultCode != RESULT_OK) return;
        switch (requestCode) {
            // country chosen in the location screen
            case Navigator.REQUEST_CODE_LOCATION:
                // The chosen location comes back as a Serializable extra. Its code fills the row's
                // first text and its display name the second.
                mLocation = (CustomLocation) data.getSerializableExtra(Navigator.EXTRA_OBJECT);
                mRegisterCountryText.setText1(mLocation.countryCode);
                mRegisterCountryText.setText2(mLocation.displayName);
                break;
        }
    }

    @OnClick({ R.id.register_country_text,  R.id.sent_captcha, R.id.btn_submit})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.register_country_text:
                Navigator.startLocationActivity(this);
                break;
            case R.id.btn_submit:
                doFastLogin();
                break;
            case R.id.sent_captcha:
                // Incremented before the analytics call, so the first tap reports "1".
                count ++;
                ActionUtils.actionWithMap(this,ActionUtils.MINE_LOGIN_FAST_LOGIN_CODE,ActionUtils.COUNT,String.valueOf(count));
                // The phone comes from getTextValue, while the country code is read straight from
                // the row, the same text getTextValue returns at index 0.
                getCaptcha(getTextValue()[1], mRegisterCountryText.getText1().getText().toString());
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page tracking is paired across onResume and onPause under the same ActionUtils key.
        MobclickAgent.onPageStart(ActionUtils.FAST_SIGN_UP);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(ActionUtils.FAST_SIGN_UP);
    }
}
