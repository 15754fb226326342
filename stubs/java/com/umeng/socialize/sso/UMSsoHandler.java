/* Stand-in for the Umeng social SDK (a service that is not rebuilt): a plain stand-in that lets the app's code run. */
package com.umeng.socialize.sso;

import android.content.Intent;

import com.umeng.socialize.bean.SocializeConfig;

/**
 * A platform's sign-on handler, found again by its activity request code. No platform app is
 * started here, so an activity result needs no work.
 */
public abstract class UMSsoHandler {

    private final String mAppId;
    private final String mAppKey;

    protected UMSsoHandler(String appId, String appKey) {
        mAppId = appId;
        mAppKey = appKey;
    }

    public abstract int getRequestCode();

    public void addToSocialSDK() {
        SocializeConfig.getSocializeConfig().setSsoHandler(this);
    }

    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
    }
}
