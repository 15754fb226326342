/* Stand-in for the Umeng social SDK (a service that is not rebuilt): a plain stand-in that lets the app's code run. */
package com.umeng.socialize.weixin.controller;

import android.content.Context;

import com.umeng.socialize.sso.UMSsoHandler;

/**
 * WeChat handler; with setToCircle(true) it stands for WeChat moments.
 */
public class UMWXHandler extends UMSsoHandler {

    private boolean mToCircle;
    private boolean mShowCompressToast = true;

    public UMWXHandler(Context context, String appId, String appSecret) {
        super(appId, appSecret);
    }

    public void showCompressToast(boolean show) {
        mShowCompressToast = show;
    }

    public void setToCircle(boolean toCircle) {
        mToCircle = toCircle;
    }

    @Override
    public int getRequestCode() {
        return mToCircle ? 10087 : 10086;
    }
}
