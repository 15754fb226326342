/*
 * Runs one form in two modes, chosen by the PasswordType in the launching intent: resetting a
 * password or binding a phone number. A text watcher on the phone, captcha and new-password fields
 * enables submit only when all four inputs are filled and the password is at least six characters;
 * the fourth input is the country code shown in the country item. getTextValue is the single
 * reader of the inputs, and every request rereads it. The captcha button starts a 60-second
 * countdown once its request completes. Submit calls the reset or bind endpoint for the current
 * mode.
 */
package com.loopeer.android.apps.bangtuike4android.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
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
import com.loopeer.android.apps.bangtuike4android.api.service.AccountService;
import com.loopeer.android.apps.bangtuike4android.model.Account;
import com.loopeer.android.apps.bangtuike4android.model.enums.PasswordType;
import com.loopeer.android.apps.bangtuike4android.ui.activity.base.BangTuiKeBaseActivity;
import com.loopeer.android.apps.bangtuike4android.ui.indexofscroller.CustomLocation;
import com.loopeer.android.apps.bangtuike4android.ui.listener.TextWatcherAfterChanged;
import com.loopeer.android.apps.bangtuike4android.ui.view.SeparateListItem;
import com.loopeer.android.apps.bangtuike4android.util.AccountUtils;
import com.loopeer.android.apps.bangtuike4android.util.ActionUtils;
import com.loopeer.android.apps.bangtuike4android.util.InputLengthFilterUtils;
import com.umeng.analytics.MobclickAgent;

public class PasswordFindActivity extends BangTuiKeBaseActivity {

    @Bind(R.id.country_text)
    SeparateListItem mCountryText;
    @Bind(R.id.username_et)
    EditText mUsernameEt;
    @Bind(R.id.capture_edit)
    EditText mCaptureEdit;
    @Bind(R.id.sent_captcha)
    TextView mSentCaptcha;
    @Bind(R.id.new_password_et)
    EditText mNewPasswordEt;
    @Bind(R.id.btn_submit)
    Button mBtnSubmit;
    @Bind(R.id.tv_bind_phone_alert)
    TextView mTvBindPhoneAlert;
    private Object mTextValue;
    /**
     * Holds the running captcha countdown, so a new countdown can cancel it and onDestroy can stop
     * it.
     */
    private CountDownTimer mTimer;

    /**
     * Countdown length and tick spacing in milliseconds: a 60-second countdown whose label updates
     * about once per second.
     */
    private static final int MILLIS_IN_FUTURE = 60 * 1000;
    private static final int COUNT_DOWN_INTERVAL = 1 * 1000;


    private PasswordType mPasswordType;
    private static final int CAPTURE_LENGTH = 4;

    /**
     * Last values read by getTextValue; each call overwrites them.
     */
    private String phone;
    private String capture;
    private String newPassword;
    private boolean isCaptchaSend;

    private CustomLocation mLocation;

    private String countryCode;

    AccountService mAccountService;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_passwrod_find);
        ButterKnife.bind(this);
        setHomeAsFinish(true);
        parseIntent();
        setToolbar();
        init();
        initView();
        initTextWatcher();
    }

    private void parseIntent() {
        mPasswordType = (PasswordType) getIntent().getSerializableExtra(Navigator.EXTRA_PASSWORD_TYPE);
    }

    private void setToolbar() {
        // The intent must carry a PasswordType, since a switch on a null enum throws
        // NullPointerException. Only the two listed modes get a title.
        switch (mPasswordType) {
            case PASSWORD_FIND:
                getSupportActionBar().setTitle(R.string.find_password);
                break;
            case PHONE_BIND:
                getSupportActionBar().setTitle(R.string.account_binding_phone);
                break;
        }
    }

    private void init() {
        mAccountService = ServiceFactory.getAccountService();
    }

    private void initView() {
        // The phone-binding notice shows only in PHONE_BIND mode.
        mTvBindPhoneAlert.setVisibility(mPasswordType.equals(PasswordType.PHONE_BIND) ? View.VISIBLE : View.GONE);
    }

    private void initTextWatcher() {
        // setFilters replaces any filters declared in the layout, so the password field keeps only
        // an InputLengthFilterUtils built with 16.
        mNewPasswordEt.setFilters(new InputFilter[]{new InputLengthFilterUtils(16)});
        EditText[] edits = new EditText[]{
                mUsernameEt,
                mCaptureEdit,
                mNewPasswordEt
        };
        for (int i = 0, length = edits.length; i < length; i++) {
            EditText editText = edits[i];
            // Every text change in any of the three fields re-evaluates the submit button.
            editText.addTextChangedListener(new TextWatcherAfterChanged() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    textWatchUpdateBtn();
                }
            });
        }
    }

    private void textWatchUpdateBtn() {
        // Refreshes the cached fields before the button check reads the inputs again.
        getTextValue();
        updateSubmitBtn();
    }


    /**
     * Incomplete input disables the button. Example: a password of "  abc12 " trims to 5
     * characters, so the button is disabled.
     */
    private void updateSubmitBtn() {
        // Index 0 is the country code, 1 the phone, 2 the captcha and 3 the new password. Each
        // getTextValue call rereads the views, so an empty country code also disables the button.
        if (TextUtils.isEmpty(getTextValue()[0])
                || TextUtils.isEmpty(getTextValue()[1])
                || TextUtils.isEmpty(getTextValue()[2])
                || TextUtils.isEmpty(getTextValue()[3])
                || getTextValue()[3].length() < 6) {
            mBtnSubmit.setEnabled(false);
            return;
        }

        mBtnSubmit.setEnabled(true);
    }

    public String[] getTextValue() {
        // The country code is taken as shown in the country item's first text and is not trimmed,
        // unlike the three typed fields. For example, a phone typed as " 13800 " is stored as
        // "13800".
        countryCode = mCountryText.getText1().getText().toString();
        phone = mUsernameEt.getText().toString().trim();
        capture = mCaptureEdit.getText().toString().trim();
        newPassword = mNewPasswordEt.getText().toString().trim();
        return new String[]{
                countryCode,
                phone,
                capture,
                newPassword};
    }


    /**
     * An empty or null phone shows a toast and returns false. Any other text passes, with no
     * format check.
     */
    private boolean verifyPhone(String phone) {
        boolean result = false;
        if (TextUtils.isEmpty(phone)) {
            Toast.makeText(this, R.string.dialog_phone_can_not_empty, Toast.LENGTH_SHORT).show();
        } else {
            result = true;
        }
        return result;
    }

    private void getCaptcha(String phone, String code) {
        // The country code is read straight from the country item, the same text that getTextValue
        // puts at index 0.
        if (verifyPhone(phone))
            mAccountService.getCaptcha(phone, code, new BaseHttpCallback<Account>() {
                @Override
                public void onRequestComplete(Response<Account> response) {
                    super.onRequestComplete(response);
                    // The countdown starts once the request completes; the response content is not
                    // examined here.
                    startCountDown();
                    isCaptchaSend = true;
                }
            });
    }


    private void startCountDown() {
        // Cancelling the previous timer keeps two countdowns from writing the label at the same
        // time.
        if (mTimer != null) {
            mTimer.cancel();
        }
        mTimer = new CountDownTimer(MILLIS_IN_FUTURE, COUNT_DOWN_INTERVAL) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates, so 42,700 ms left shows as 42 followed by the retry
                // label. The button stays disabled until onFinish.
                mSentCaptcha.setText((millisUntilFinished / 1000) + "s后重新获取");
                mSentCaptcha.setEnabled(false);
            }

            @Override
            public void onFinish() {
                // When the countdown ends, the button is enabled again and its label switches to
                // the request-again text.
                mSentCaptcha.setEnabled(true);
                mSentCaptcha.setText("重新获取");
            }
        };
        mTimer.start();
    }


    private void doFindPassword() {
        // The arguments go in this order: country code, phone, captcha, new password.
        mAccountService.doFindPassowrd(getTextValue()[0], getTextValue()[1], getTextValue()[2], getTextValue()[3], new BaseHttpCallback<Account>() {
            @Override
            public void onRequestComplete(Response<Account> response) {
                super.onRequestComplete(response);
                // An unsuccessful response stops here. On success the main activity opens and the
                // server message is shown, and this screen is not finished.
                if (!response.isSuccessed()) return;
                toMainActivity();
                showToast(response.mMsg);
            }

            @Override
            public void onRequestFailure(Response<Account> response) {
                super.onRequestFailure(response);
                // Any failure shows a fixed wrong-credentials message rather than the server's
                // message.
                showToast(R.string.dialog_input_correct_username_and_password);
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so its callbacks no longer touch the views once the activity is
        // destroyed.
        if(mTimer != null){
            mTimer.cancel();
        }
    }

    private void doBindPhone() {
        mAccountService.doBindPhone(getTextValue()[0], getTextValue()[1], getTextValue()[2], getTextValue()[3], new BaseHttpCallback<Account>() {
            @Override
            public void onRequestComplete(Response<Account> response) {
                super.onRequestComplete(response);
                // Only a live activity with a successful response saves the returned account,
                // reports RESULT_OK to its caller and closes.
                if (!isFinishing() && response != null && response.isSuccessed()) {
                    showToast(response.mMsg);
                    saveAccount(response.mData);
                    setResult(RESULT_OK);
                    finish();
                }
            }

            @Override
            public void onRequestFailure(Response<Account> response) {
                super.onRequestFailure(response);
                // On failure the server's own message from the response is shown.
                showToast(response.mMsg);
            }
        });
    }

    private void saveAccount(Account account) {
        // The account from the bind response becomes the current account before save() is called.
        AccountUtils.setCurrentAccount(account);
        AccountUtils.save();
    }

    private void toMainActivity() {
        Navigator.startMainActivity(this, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK location result is handled; any other result leaves the country item
        // unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case Navigator.REQUEST_CODE_LOCATION:
                    mLocation = (CustomLocation) data.getSerializableExtra(Navigator.EXTRA_OBJECT);
                    // The country code goes into text1, which getTextValue and the captcha request
                    // read back.
                    mCountryText.setText1(mLocation.countryCode);
                    mCountryText.setText2(mLocation.displayName);
                    break;
            }
        }
    }

    @OnClick({R.id.btn_submit, R.id.country_text, R.id.sent_captcha})
    public void onClick(View view) {
        // Submit dispatches on mPasswordType. The country item opens the location picker, and
        // onActivityResult fills the country item from a REQUEST_CODE_LOCATION result. The captcha
        // button sends the trimmed phone together with the shown country code.
        switch (view.getId()) {
            case R.id.btn_submit:
                switch (mPasswordType) {
                    case PASSWORD_FIND:
                        doFindPassword();
                        break;
                    case PHONE_BIND:
                        doBindPhone();
                        break;
                }
                break;
            case R.id.country_text:
                Navigator.startLocationActivity(this);
                break;
            case R.id.sent_captcha:
                getCaptcha(getTextValue()[1], mCountryText.getText1().getText().toString());
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page is reported under FIND_PASSWORD in both modes. onPause ends the same page, so
        // the start and end calls stay paired.
        MobclickAgent.onPageStart(ActionUtils.FIND_PASSWORD);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(ActionUtils.FIND_PASSWORD);
    }
}
