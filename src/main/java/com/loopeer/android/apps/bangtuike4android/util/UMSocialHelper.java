/*
 * Drives an OAuth login through the Umeng social SDK. The constructor registers the WeChat
 * handler, doLogin starts authorization for a platform, and the listener turns the returned bundle
 * into QuickLoginParams for Callbacks.onLoginSuccess. Errors and a null bundle show a toast and
 * call onLoginFailure, while a cancellation calls onLoginFailure without a toast.
 */
package com.loopeer.android.apps.bangtuike4android.util;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.loopeer.android.apps.bangtuike4android.api.params.QuickLoginParams;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.exception.SocializeException;
import com.umeng.socialize.weixin.controller.UMWXHandler;

/**
 * Logs in through WeChat or Weibo and hands the identity to the screen as QuickLoginParams. The
 * screen passes its activity results to getUMSocialService().getConfig().getSsoHandler(...).
 */
public class UMSocialHelper {

    private final Activity mActivity;
    private final Callbacks mCallbacks;
    /**
     * The controller is exposed through getUMSocialService so the screen can route its activity
     * results to the SSO handler.
     */
    private final UMSocialService mController = UMServiceFactory.getUMSocialService("com.umeng.login");

    public interface Callbacks {
        void onLoginSuccess(QuickLoginParams quickLoginParams);

        void onLoginFailure(String message);
    }

    public UMSocialHelper(Activity activity, Callbacks callbacks) {
        mActivity = activity;
        mCallbacks = callbacks;
        // The WeChat handler must be added to the SDK before doLogin is called with WEIXIN. It
        // takes its keys from the static fields of UmengDataUtils.
        new UMWXHandler(activity, UmengDataUtils.weiXinAppID, UmengDataUtils.weiXinAppSecret).addToSocialSDK();
    }

    public UMSocialService getUMSocialService() {
        return mController;
    }

    /**
     * WeChat identifies the user by its unionid, Weibo by its uid.
     */
    public void doLogin(SHARE_MEDIA platform) {
        mController.doOauthVerify(mActivity, platform, new SocializeListeners.UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {
            }

            @Override
            public void onComplete(Bundle value, SHARE_MEDIA platform) {
                if (value == null) {
                    fail("授权失败");
                    return;
                }
                QuickLoginParams params = new QuickLoginParams();
                // Only WeChat reads unionid. When it is empty, or the platform is another one, uid
                // is used, so a Weibo bundle with uid "123" gives unionId "123".
                params.unionId = platform == SHARE_MEDIA.WEIXIN ? value.getString("unionid") : null;
                if (TextUtils.isEmpty(params.unionId)) {
                    params.unionId = value.getString("uid");
                }
                params.accessToken = value.getString("access_token");
                // Every platform other than SINA, QQ included, is reported as WEICHAT.
                params.registerWay = platform == SHARE_MEDIA.SINA
                        ? QuickLoginParams.SocialWay.SINA : QuickLoginParams.SocialWay.WEICHAT;
                mCallbacks.onLoginSuccess(params);
            }

            @Override
            public void onError(SocializeException e, SHARE_MEDIA platform) {
                // The SDK's message is preferred when it has text, otherwise the fixed failure
                // text is used.
                fail(e != null && !TextUtils.isEmpty(e.getMessage()) ? e.getMessage() : "授权失败");
            }

            @Override
            public void onCancel(SHARE_MEDIA platform) {
                // Cancelling calls the callback directly, so no toast is shown.
                mCallbacks.onLoginFailure("授权已取消");
            }
        });
    }

    /**
     * Shows the message as a short toast first, then hands the same text to onLoginFailure.
     */
    private void fail(String message) {
        Toast.makeText(mActivity, message, Toast.LENGTH_SHORT).show();
        mCallbacks.onLoginFailure(message);
    }
}
