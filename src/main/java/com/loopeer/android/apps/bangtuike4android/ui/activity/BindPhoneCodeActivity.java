/*
 * Runs the phone verification step, requesting an SMS code for the phone given in the intent as
 * soon as the screen opens. Depending on the intent flags, it then submits the code to bind the
 * phone and log in, to register a new account with a password, or to log in with the code alone.
 * Each path that ends with account data stores it, reports the device push channel and opens the
 * main screen. Two text watchers keep the submit button enabled only for valid input, and a
 * 60-second CountDownTimer locks the resend control between code requests.
 */
package com.loopeer.android.apps.bangtuike4android.ui.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.preference.PreferenceManager;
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
import com.loopeer.android.apps.bangtuike4android.api.params.QuickLoginParams;
import com.loopeer.android.apps.bangtuike4android.api.service.AccountService;
import com.loopeer.android.apps.bangtuike4android.model.Account;
import com.loopeer.android.apps.bangtuike4android.ui.activity.base.BangTuiKeBaseActivity;
import com.loopeer.android.apps.bangtuike4android.util.AccountUtils;
import com.loopeer.android.apps.bangtuike4android.util.ActionUtils;
import com.loopeer.android.apps.bangtuike4android.util.DeviceUtils;
import com.loopeer.android.apps.bangtuike4android.util.PrefUtils;
import com.loopeer.android.apps.bangtuike4android.util.UMAnalyzeUtils;
import com.umeng.analytics.MobclickAgent;

public class BindPhoneCodeActivity extends BangTuiKeBaseActivity {

    /**
     * 60,000 ms of lockout after each code request, ticking once per 1,000 ms; the label shows the
     * whole seconds left.
     */
    private static final int MILLIS_IN_FUTURE = 60 * 1000;
    private static final int COUNT_DOWN_INTERVAL = 1000;
    private static final int CAPTURE_LENGTH = 4;

    @Bind(R.id.capture_edit)
    EditText bindPhoneCode;
    @Bind(R.id.register_password_et)
    EditText registerPasswordEt;
    @Bind(R.id.btn_submit)
    Button btnSubmit;
    @Bind(R.id.sent_captcha)
    TextView sentCaptcha;
    private AccountService mAccountService;
    private CountDownTimer mTimer;
    private QuickLoginParams quickLoginParams;
    /**
     * 1, which is also the default when the intent omits it, means the password field is shown and
     * required; any other value hides it.
     */
    private int isShowPassword;
    private String phone, countryCode;
    private String code, password;
    /**
     * 0 binds the phone to an existing account and then logs in; any other value, including the
     * default 1, registers a new account.
     */
    private int fromCode;
    private boolean isCaptchaSend = false;
    /**
     * Starts at 1 to cover the automatic request in onCreate, so the first manual resend reports
     * 2.
     */
    private int count = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_phone_code);
        ButterKnife.bind(this);
        setHomeAsFinish(true);
        // parseIntent must run before initView and getCaptcha, which read isShowPassword, phone
        // and countryCode.
        parseIntent();
        initService();
        initView();
        initWatchText();
        // The first code is requested without any user action; an empty phone only shows a toast.
        getCaptcha(phone, countryCode);
    }

    private void initService() {
        mAccountService = ServiceFactory.getAccountService();
    }

    /**
     * Copies the field texts into code and password just before a request. Outside password mode,
     * password is never assigned and stays null, because the mode only changes in parseIntent.
     */
    private void setDate() {
        if (showPassword()) {
            code = bindPhoneCode.getText().toString();
            password = registerPasswordEt.getText().toString();
        } else {
            code = bindPhoneCode.getText().toString();
        }
    }

    private void initWatchText() {
        bindPhoneCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Re-evaluated after every edit so that the button state tracks both fields.
                updateBtn();
            }
        });
        registerPasswordEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateBtn();
            }
        });
    }

    /**
     * In password mode the code must be non-empty and the password at least 6 characters long. For
     * example, code "1234" with password "abc12" (5 characters) leaves submit disabled, while
     * "abc123" enables it. Otherwise only a non-empty code is needed.
     */
    private void updateBtn() {
        if (showPassword()) {
            btnSubmit.setEnabled(!(TextUtils.isEmpty(bindPhoneCode.getText())
                    || TextUtils.isEmpty(registerPasswordEt.getText()) ||
                    registerPasswordEt.getText().length() < 6));
        } else {
            btnSubmit.setEnabled(!TextUtils.isEmpty(bindPhoneCode.getText()));
        }
    }

    private void parseIntent() {
        quickLoginParams = (QuickLoginParams) getIntent().getSerializableExtra(Navigator.EXTRA_QUICKLOGIN_PARAMS);
        // Missing extras default to 1, which selects password mode and the register path.
        isShowPassword = getIntent().getIntExtra(Navigator.EXTRA_SHOW_PASSWORD, 1);
        phone = getIntent().getStringExtra(Navigator.EXTRA_PHONE);
        countryCode = getIntent().getStringExtra(Navigator.EXTRA_PHONE_COUNTRY);
        fromCode = getIntent().getIntExtra(Navigator.EXTRA_FROM_CODE, 1);
    }

    private void initView() {
        // GONE rather than INVISIBLE, so the field takes no space in code-only mode.
        if (showPassword()) {
            registerPasswordEt.setVisibility(View.VISIBLE);
        } else {
            registerPasswordEt.setVisibility(View.GONE);
        }
    }

    public boolean showPassword() {
        return isShowPassword == 1;
    }

    @OnClick({R.id.btn_submit, R.id.sent_captcha})
    public void onClick(View view) {
        // Runs for both controls, so the latest field text is captured even before a resend.
        setDate();
        if (view.getId() == R.id.btn_submit) {
            if (showPassword()) {
                // Bind path: once the bind request completes, doLogin signs in with the same phone
                // and password.
                if (fromCode == 0) {
                    mAccountService.doBindPhone(countryCode, phone, code, password, new BaseHttpCallback<Account>() {
                        @Override
                        public void onRequestComplete(Response<Account> response) {
                            super.onRequestComplete(response);
                            doLogin();
                        }
                    });
                } else {
                    // The register path sends the third-party unionId and accessToken from
                    // quickLoginParams along with the new password.
                    mAccountService.doRegister(countryCode, phone, code, password, null,
                            quickLoginParams.unionId, quickLoginParams.accessToken, new BaseHttpCallback<Account>() {
                                @Override
                                public void onRequestComplete(Response<Account> response) {
                                    super.onRequestComplete(response);
                                    // On failure nothing is saved and the screen stays open. On
                                    // success the account is stored and tracked, and the main
                                    // screen is started before the server message is shown.
                                    if (!response.isSuccessed()) return;
                                    saveAccount(response.mData);
                                    UMAnalyzeUtils.umengUser(quickLoginParams, response.mData);
                                    PrefUtils.setUMSingIn(BindPhoneCodeActivity.this, true);
                                    Navigator.startMainActivity(BindPhoneCodeActivity.this, true);
                                    showToast(response.mMsg);
                                }
                            });
                }
            } else {
                // Code-only path: logs in with the code plus the third-party identity, without any
                // password.
                mAccountService.doFastLogin(countryCode, phone, code, quickLoginParams.unionId,
                        quickLoginParams.accessToken, new BaseHttpCallback<Account>() {
                            @Override
                            public void onRequestComplete(Response<Account> response) {
                                super.onRequestComplete(response);
                                if (response != null && response.isSuccessed()) {
                                    saveAccount(response.mData);
                                    UMAnalyzeUtils.umengUser(quickLoginParams, response.mData);
                                    PrefUtils.setUMSingIn(BindPhoneCodeActivity.this, true);
                                    Navigator.startMainActivity(BindPhoneCodeActivity.this, true);
                                    showToast(response.mMsg);
                                }
                            }
                        });
            }
        } else {
            // Incremented before reporting, so the analytics event receives the running count of
            // code requests.
            count ++;
            ActionUtils.actionWithMap(BindPhoneCodeActivity.this, ActionUtils.MINE_LOGIN_SOCIAL_LOGIN_BIND_PHONE_CODE,
                    ActionUtils.COUNT, String.valueOf(count));
            getCaptcha(phone, countryCode);
        }
    }

    /**
     * Logs in with phone and password, and proceeds only when the response carries account data.
     */
    private void doLogin() {
        mAccountService.doLogin(phone, password, new BaseHttpCallback<Account>() {
            @Override
            public void onRequestComplete(Response<Account> response) {
                super.onRequestComplete(response);
                if (response.mData != null) {
                    saveAccount(response.mData);
                    Navigator.startMainActivity(BindPhoneCodeActivity.this, true);
                }
            }
        });
    }

    /**
     * Reads the push channel id stored under "push_channelId", sending an empty string if none is
     * stored, along with the device model and OS. The response is not used further.
     */
    private void postDeviceToken() {
        String channelId = PreferenceManager.getDefaultSharedPreferences(this).getString("push_channelId", "");

        mAccountService.postDeviceToken("3", channelId
                , DeviceUtils.getDeviceModel(), DeviceUtils.getDeviceOS(), new BaseHttpCallback<String>() {
                    @Override
                    public void onRequestComplete(Response<String> response) {
                        super.onRequestComplete(response);
                    }
                });
    }

    /**
     * Sends the request only for a non-empty phone; once it completes, the countdown starts and
     * isCaptchaSend is set.
     */
    private void getCaptcha(String phone, String countryCode) {
        if (verifyPhone(phone)) {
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

    private boolean verifyPhone(String phone) {
        boolean result = false;
        if (TextUtils.isEmpty(phone)) {
            Toast.makeText(this, R.string.dialog_phone_can_not_empty, Toast.LENGTH_SHORT).show();
        } else {
            result = true;
        }
        return result;
    }

    /**
     * Cancels any running timer first, so two timers never write the label at once, for example
     * after a quick resend.
     */
    private void startCountDown() {
        if (mTimer != null) {
            mTimer.cancel();
        }
        mTimer = new CountDownTimer(MILLIS_IN_FUTURE, COUNT_DOWN_INTERVAL) {
            @Override
            public void onTick(long millisUntilFinished) {

                // Integer division turns the remaining milliseconds into whole seconds, so 45,300
                // ms shows 45. The control stays disabled on every tick.
                BindPhoneCodeActivity.this.sentCaptcha.setText(millisUntilFinished / COUNT_DOWN_INTERVAL + "s后重新获取");
                BindPhoneCodeActivity.this.sentCaptcha.setEnabled(false);
            }

            @Override
            public void onFinish() {
                // After the full 60 seconds the control is enabled again and shows its retry
                // label.
                BindPhoneCodeActivity.this.sentCaptcha.setEnabled(true);
                BindPhoneCodeActivity.this.sentCaptcha.setText("重新获取");
            }
        };
        mTimer.start();

    }

    /**
     * The account becomes current and is persisted before the device token is posted.
     */
    private void saveAccount(Account account) {
        AccountUtils.setCurrentAccount(account);
        AccountUtils.save();
        postDeviceToken();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the timer so that its callbacks do not keep updating the label after the activity
        // is gone.
        if (mTimer != null) {
            mTimer.cancel();
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Analytics page start and end are paired across onResume and onPause.
        MobclickAgent.onPageStart(ActionUtils.BIND_PHONE_VERIFY);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(ActionUtils.BIND_PHONE_VERIFY);
    }
}
