/* Stand-in for the Umeng social SDK (a service that is not rebuilt): a plain stand-in that lets the app's code run. */
package com.umeng.socialize.bean;

import android.util.SparseArray;

import com.umeng.socialize.sso.UMSsoHandler;

/**
 * Shared settings of the social services: the platform handlers by request code and the toast
 * switch.
 */
public class SocializeConfig {

    private static final SocializeConfig sInstance = new SocializeConfig();

    private final SparseArray<UMSsoHandler> mSsoHandlers = new SparseArray<>();
    private boolean mShowToast = true;

    public static SocializeConfig getSocializeConfig() {
        return sInstance;
    }

    public void closeToast() {
        mShowToast = false;
    }

    public void setSsoHandler(UMSsoHandler handler) {
        mSsoHandlers.put(handler.getRequestCode(), handler);
    }

    /** The handler whose activity results use requestCode, or null. */
    public UMSsoHandler getSsoHandler(int requestCode) {
        return mSsoHandlers.get(requestCode);
    }
}
