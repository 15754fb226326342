/*
 * Drives the login screen for account and password, plus two social logins. onCreate binds the
 * views, registers the activity as the toolbar menu listener, fetches the account service and
 * installs a watcher that gates the submit button. onPostCreate then builds the UMSocialHelper,
 * which the social buttons and onActivityResult rely on. Password login and social quick login
 * both end either in doLoginSuccess or on the bind-phone screen, depending on whether the returned
 * Account has a phone. doLoginSuccess saves the account and leaves for the main screen once
 * AccountUtils reports a login.
 */
package com.loopeer.android.apps.bangtuike4android.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.laputapp.http.Response;
import com.laputapp.widget.ForegroundImageView;
import com.loopeer.android.apps.bangtuike4android.Navigator;
import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.api.ServiceFactory;
import com.loopeer.android.apps.bangtuike4android.api.callback.BaseHttpCallback;
import com.loopeer.android.apps.bangtuike4android.api.params.QuickLoginParams;
import com.loopeer.android.apps.bangtuike4android.api.service.AccountService;
import com.loopeer.android.apps.bangtuike4android.model.Account;
import com.loopeer.android.apps.bangtuike4android.model.enums.PasswordType;
import com.loopeer.android.apps.bangtuike4android.ui.activity.base.BaseToolbarActivity;
import com.loopeer.android.apps.bangtuike4android.util.AccountUtils;
import com.loopeer.android.apps.bangtuike4android.util.ActionUtils;
import com.loopeer.android.apps.bangtuike4android.util.DeviceUtils;
import com.loopeer.android.apps.bangtuike4android.util.PrefUtils;
import com.loopeer.android.apps.bangtuike4android.util.UMAnalyzeUtils;
import com.loopeer.android.apps.bangtuike4android.util.UMSocialHelper;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.sso.UMSsoHandler;

public class LoginActivity extends BaseToolbarActivity implements BaseToolbarActivity.MenuListener, UMSocialHelper.Callbacks {

    private static final String TAG = LoginActivity.class.getName();

    /**
     * Created in onPostCreate rather than onCreate, so it is null until then, yet onClick and
     * onActivityResult dereference it.
     */
    private UMSocialHelper socialHelper;

    /**
     * Fetched once in init. The password login, the quick login and the device-token post all go
     * through it.
     */
    private AccountService mAccountService;

    @Bind(R.id.login_username_et)
    EditText mLoginUsernameEt;
    @Bind(R.id.login_password_ed)
    EditText mLoginPasswordEd;
    @Bind(R.id.btn_submit)
    Button mBtnSubmit;
    @Bind(R.id.find_login_tv)
    TextView mFindLoginTv;
    @Bind(R.id.login_fast_login_tv)
    TextView mLoginFastLoginTv;
    @Bind(R.id.third_login_wechat)
    ForegroundImageView mThirdLoginWechat;
    @Bind(R.id.third_login_weibo)
    ForegroundImageView mThirdLoginWeibo;

    /**
     * Overwritten by every getTextValue call, so they hold the most recently read trimmed inputs.
     */
    String userName;
    String passWord;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        // The activity answers the toolbar callbacks itself: getRightTitle supplies the register
        // label and doActionSave opens registration.
        setOnMenuClickListener(this);
        init();
        // The watcher is installed after ButterKnife.bind, so the EditText fields it touches are
        // already non-null.
        initTextWatcher();
    }

    private void init() {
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
                // Submit is enabled only while both trimmed values are non-empty. Both fields are
                // watched.
                mBtnSubmit.setEnabled(!TextUtils.isEmpty(getTextValue()[0]) && !TextUtils.isEmpty(getTextValue()[1]));
            }
        };
        // One watcher serves both fields, so editing either one re-checks both. For example,
        // username " bob " and password "   " trim to "bob" and "", which leaves submit disabled.
        mLoginPasswordEd.addTextChangedListener(watcher);
        mLoginUsernameEt.addTextChangedListener(watcher);
    }

    @OnClick({R.id.btn_submit, R.id.find_login_tv, R.id.login_fast_login_tv, R.id.third_login_wechat, R.id.third_login_weibo})
    public void onClick(View view) {
        // Each case matches one listener set up by the binder. Any other id falls through without
        // action.
        switch (view.getId()) {
            case R.id.btn_submit:
                doLogin();
                break;
            case R.id.find_login_tv:
                Navigator.startPasswordFindActivity(this, PasswordType.PASSWORD_FIND);
                break;
            case R.id.login_fast_login_tv:
                // An analytics action is recorded before navigating to the code-based login
                // screen.
                ActionUtils.action(this ,ActionUtils.MINE_LOGIN_FAST_LOGIN);
                Navigator.startLoginFastActivity(this);
                break;
            case R.id.third_login_wechat:
                // Social login is asynchronous, and its result returns through onLoginSuccess or
                // onLoginFailure.
                socialHelper.doLogin(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.third_login_weibo:
                socialHelper.doLogin(SHARE_MEDIA.SINA);
                break;
        }
    }

    /**
     * Reads and trims both fields on each call and also stores them in userName and passWord.
     * Index 0 is the username and index 1 the password.
     */
    private String[] getTextValue() {
        userName = mLoginUsernameEt.getText().toString().trim();
        passWord = mLoginPasswordEd.getText().toString().trim();
        return new String[]{userName, passWord};
    }

    private void doLogin() {
        // Sends the trimmed username and password. The callback then decides between finishing the
        // login and asking for a phone binding.
        mAccountService.doLogin(getTextValue()[0], getTextValue()[1], new BaseHttpCallback<Account>() {
            @Override
            public void onRequestComplete(Response<Account> response) {
                super.onRequestComplete(response);
                // A completed response without account data ends here with nothing saved.
                if (response.mData == null) {
                    return;
                }

                // Analytics and the sign-in flag are recorded before the branch, so both outcomes
                // record them.
                UMAnalyzeUtils.umengOldUser(response.mData);
                PrefUtils.setUMSingIn(LoginActivity.this, true);

                // An account without a phone is stored and saved, then sent to phone binding with
                // null params and mode 0, and no main-screen check runs. An account with a phone
                // goes through doLoginSuccess and shows the server message.
                if (response.mData.phone == null) {
                    AccountUtils.setCurrentAccount(response.mData);
                    AccountUtils.save();
                    Navigator.startBindPhoneActivity(LoginActivity.this, null, 0);
                } else {
                    doLoginSuccess(response.mData);
                    showToast(response.mMsg);
                    logToken();
                }
                // The device token is posted on both branches, after the account has been stored.
                postDeviceToken();
            }

            @Override
            public void onRequestFailure(Response<Account> response) {
                super.onRequestFailure(response);
                // Shows a fixed credential message whatever the server returned.
                showToast(R.string.dialog_input_correct_username_and_password);
            }
        });

    }

    private void postDeviceToken() {
        // The push channel id is read from default preferences. A missing key yields an empty
        // string, which is still posted along with the device model and OS.
        String channelId = PreferenceManager.getDefaultSharedPreferences(this).getString("push_channelId", "");
        mAccountService.postDeviceToken("3", channelId, DeviceUtils.getDeviceModel(), DeviceUtils.getDeviceOS(), new BaseHttpCallback<String>() {
            @Override
            public void onRequestComplete(Response<String> response) {
                super.onRequestComplete(response);
            }
        });
    }

    private void logToken() {
        // Logs only whether a token exists, never its value.
        Log.d(TAG, "authorization token present: " + (AccountUtils.getAccountToken() != null));
    }

    private void checkLogin() {
        // Navigates only when AccountUtils reports a login after the save in doLoginSuccess.
        // Otherwise the screen stays open.
        if (AccountUtils.isLoggedIn()) {
            Navigator.startMainActivity(this, true);
            finish();
        }
    }

    @Override
    public void doActionSave() {
        Navigator.startRegisterActivity(this);
    }

    @Override
    public String getRightTitle() {
        return getString(R.string.label_register);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Built after onCreate, with this activity as both the context and the receiver of login
        // callbacks.
        socialHelper = new UMSocialHelper(this, this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Hands the result to the social handler registered for this request code. Request codes
        // with no handler are ignored here.
        UMSsoHandler ssoHandler = socialHelper.getUMSocialService().getConfig().getSsoHandler(requestCode);
        if (ssoHandler != null) {
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }

    @Override
    public void onLoginSuccess(final QuickLoginParams quickLoginParams) {
        // Results with no params or no unionId are dropped, so quick login starts only with an
        // identifier.
        if (quickLoginParams == null || quickLoginParams.unionId == null) return;
        doQuickLogin(quickLoginParams);
    }

    private void doQuickLogin(final QuickLoginParams quickLoginParams) {
        mAccountService.doQuickLogin(quickLoginParams, new BaseHttpCallback<Account>() {
            @Override
            public void onRequestComplete(Response<Account> response) {
                super.onRequestComplete(response);
                // The activity may finish while the request is in flight; in that case no account
                // is stored and no navigation happens.
                if (isFinishing()) return;
                if (response.mData == null) return;
                AccountUtils.setCurrentAccount(response.mData);
                AccountUtils.save();
                // Unlike password login, the account is stored before the check, and
                // TextUtils.isEmpty also treats an empty phone as missing. Binding receives the
                // quick-login params with mode 0.
                if (TextUtils.isEmpty(response.mData.phone)) {
                    Navigator.startBindPhoneActivity(LoginActivity.this, quickLoginParams , 0);
                } else {
                    doLoginSuccess(response.mData);

                    // Here analytics and the sign-in flag are recorded only on the phone-present
                    // path, after doLoginSuccess.
                    UMAnalyzeUtils.umengOldUser(response.mData);
                    PrefUtils.setUMSingIn(LoginActivity.this,true);

                    showToast(response.mMsg);
                }
            }

            @Override
            public void onRequestFailure(Response<Account> response) {
                if (isFinishing()) return;
                // Only response code 1 leads anywhere: the bind-phone screen with the same params
                // and mode 1. Other failures end silently.
                if (response.mCode == 1) {
                    Navigator.startBindPhoneActivity(LoginActivity.this, quickLoginParams , 1);
                }
            }
        });
    }

    /**
     * Shared end of both login paths: it persists the account, then checkLogin decides whether to
     * leave.
     */
    private void doLoginSuccess(Account account) {
        AccountUtils.setCurrentAccount(account);
        AccountUtils.save();

        checkLogin();
    }

    @Override
    public void onLoginFailure(String message) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page tracking is paired across onResume and onPause under the same ActionUtils key.
        MobclickAgent.onPageStart(ActionUtils.SIGN_UP);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(ActionUtils.SIGN_UP);
    }
}
