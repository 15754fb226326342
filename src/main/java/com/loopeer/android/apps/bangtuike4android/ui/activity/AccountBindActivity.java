/*
 * Shows which sign-in channels are linked to the current account and lets the user link or unlink
 * them. onCreate reads the cached account into per-channel flags and row states, and onPostCreate
 * builds the social-login helper that the wechat row and onActivityResult rely on. Tapping an
 * unlinked wechat row starts a social login, whose success flows through onLoginSuccess into
 * doBindSocial. Tapping a linked one goes through a confirmation dialog into doUnBindSocial, and
 * both requests update the row and the flag only when the server reports success. Unlinked phone
 * and email rows hand off to other screens.
 */
package com.loopeer.android.apps.bangtuike4android.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import com.laputapp.http.Response;
import com.loopeer.android.apps.bangtuike4android.Navigator;
import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.api.ServiceFactory;
import com.loopeer.android.apps.bangtuike4android.api.callback.BaseHttpCallback;
import com.loopeer.android.apps.bangtuike4android.api.params.QuickLoginParams;
import com.loopeer.android.apps.bangtuike4android.api.service.AccountService;
import com.loopeer.android.apps.bangtuike4android.model.Account;
import com.loopeer.android.apps.bangtuike4android.model.enums.PasswordType;
import com.loopeer.android.apps.bangtuike4android.model.enums.SocialWayType;
import com.loopeer.android.apps.bangtuike4android.ui.activity.base.BangTuiKeBaseActivity;
import com.loopeer.android.apps.bangtuike4android.ui.view.AccountBindView;
import com.loopeer.android.apps.bangtuike4android.util.AccountUtils;
import com.loopeer.android.apps.bangtuike4android.util.ActionUtils;
import com.loopeer.android.apps.bangtuike4android.util.UMSocialHelper;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.sso.UMSsoHandler;

public class AccountBindActivity extends BangTuiKeBaseActivity implements UMSocialHelper.Callbacks {

    @Bind(R.id.wechat_bind)
    AccountBindView wechatBind;
    @Bind(R.id.phone_bind)
    AccountBindView phoneBind;
    @Bind(R.id.mail_bind)
    AccountBindView mailBind;


    /**
     * These flags mirror what the rows show; onClick reads them to choose between linking and
     * unlinking, and the request callbacks flip them when the server confirms a change.
     */
    private boolean isWeiboBinded;
    private boolean isWechatBinded;
    private boolean isPhoneBinded;
    private boolean isMallBinded;

    private Account mAccount;
    private UMSocialHelper socialHelper;

    private AccountService mAccountService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_connect);
        setHomeAsFinish(true);
        init();
        setUpBindView();
    }

    private void init() {
        mAccountService = ServiceFactory.getAccountService();
    }

    /**
     * A channel counts as linked when the account's weibo or wechat field is exactly "1", or when
     * its phone or email is non-empty. For example, a wechat value of "0" or null leaves the
     * wechat row unbound. The weibo flag has no row on this screen and is only tracked.
     */
    private void setUpBindView() {
        mAccount = AccountUtils.getCurrentAccount();
        isWeiboBinded = "1".equals(mAccount.weibo);
        isWechatBinded = "1".equals(mAccount.wechat);
        isPhoneBinded = !TextUtils.isEmpty(mAccount.phone);
        isMallBinded = !TextUtils.isEmpty(mAccount.email);

        wechatBind.setBinded(isWechatBinded);
        phoneBind.setBinded(isPhoneBinded);
        mailBind.setBinded(isMallBinded);

    }

    /**
     * The helper is created here, after onCreate, so it stays null until this runs, while the
     * wechat click path and onActivityResult both dereference it.
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        socialHelper = new UMSocialHelper(this, this);
    }

    /**
     * All three rows share this handler and are told apart by view id. An already linked phone or
     * email row is just disabled, so later taps do nothing; an unlinked one opens the matching
     * binding screen.
     */
    @OnClick({R.id.wechat_bind, R.id.phone_bind, R.id.mail_bind})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.wechat_bind:
                ActionUtils.action(this, ActionUtils.MINE_BIND_WECHAT);
                if (isWechatBinded) {
                    showUnbindConfirmDialog(SocialWayType.WECHAT);
                } else {
                    socialHelper.doLogin(SHARE_MEDIA.WEIXIN);
                }
                break;
            case R.id.phone_bind:
                if (isPhoneBinded) {
                    phoneBind.setEnabled(false);
                } else {
                    Navigator.startPasswordFindActivity(this, PasswordType.PHONE_BIND);
                }
                break;
            case R.id.mail_bind:
                ActionUtils.action(this, ActionUtils.MINE_BIND_EMAIL);
                if (isMallBinded) {
                    mailBind.setEnabled(false);
                } else {
                    Navigator.startMailBindActivity(this);
                }
                break;
        }
    }

    /**
     * Only the positive button triggers doUnBindSocial; cancel just closes the dialog. The title
     * is formatted with the channel's display name.
     */
    private void showUnbindConfirmDialog(final SocialWayType socialWayType) {
        new AlertDialog.Builder(this)
                .setTitle(getString(R.string.dialog_account_unbind, socialWayType.getName()))
                .setPositiveButton(R.string.dialog_confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (socialWayType) {
                            default:
                                doUnBindSocial(socialWayType);
                        }
                    }
                })
                .setNegativeButton(R.string.dialog_cancel, null)
                .show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results from the social SDK's single sign-on are routed first: if the request code
        // belongs to an SSO handler, that handler receives the result whatever the result code is.
        UMSsoHandler ssoHandler = socialHelper.getUMSocialService().getConfig().getSsoHandler(requestCode);
        if (ssoHandler != null) {
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
        // A successful phone-binding screen marks the phone row linked without reloading the
        // account.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case Navigator.REQUEST_CODE_ACCOUNT_BINDING_PHONE:
                    phoneBind.setBinded(true);
                    isPhoneBinded = !isPhoneBinded;
                    break;
            }
        }
    }

    @Override
    public void onLoginSuccess(final QuickLoginParams quickLoginParams) {
        // Login results with no params or no unionId are ignored, so no bind request is sent. The
        // login's registerWay is reused as the bindWay that the request and the callback switch
        // on.
        if (quickLoginParams == null || quickLoginParams.unionId == null) return;
        quickLoginParams.bindWay = quickLoginParams.registerWay;
        doBindSocial(quickLoginParams);
    }

    /**
     * Login failures are dropped silently and the rows stay as they were.
     */
    @Override
    public void onLoginFailure(String message) {

    }

    private void doBindSocial(final QuickLoginParams quickLoginParams) {
        mAccountService.doBindSocial(quickLoginParams, new BaseHttpCallback<Account>() {
            @Override
            public void onRequestComplete(Response<Account> response) {
                super.onRequestComplete(response);
                // If the screen is closing when the reply arrives, nothing is shown or changed.
                // Otherwise the server message is toasted even on failure, but rows and flags
                // change only on success.
                if (isFinishing()) return;
                showToast(response.mMsg);
                if (!response.isSuccessed()) return;
                switch (quickLoginParams.bindWay) {
                    case WEICHAT:
                        wechatBind.setBinded(true);
                        isWechatBinded = !isWechatBinded;
                        break;
                    case SINA:
                        isWeiboBinded = !isWeiboBinded;
                        break;
                }
            }
        });
    }

    private void doUnBindSocial(final SocialWayType socialWayType) {
        // The progress indicator is dismissed as soon as onRequestComplete runs, before the
        // success check, so it also closes on an unsuccessful response.
        showProgressLoading("");
        // The channel is sent to the service in its toString form.
        mAccountService.doUnBindSocial(socialWayType.toString(), new BaseHttpCallback<String>(this) {
            @Override
            public void onRequestComplete(Response<String> response) {
                super.onRequestComplete(response);
                dismissProgressLoading();
                if (!response.isSuccessed()) return;
                switch (socialWayType) {
                    case WECHAT:
                        wechatBind.setBinded(false);
                        isWechatBinded = !isWechatBinded;
                        break;
                    case WEIBO:
                        isWeiboBinded = !isWeiboBinded;
                        break;
                }
            }
        });

    }

    /**
     * Page start and end are reported in onResume and onPause so the analytics SDK tracks time
     * spent on this screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(ActionUtils.ACCOUNT_BIND);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(ActionUtils.ACCOUNT_BIND);
    }

}
