package com.loopeer.android.apps.bangtuike4android.util;

import android.os.Build;

/**
 * Device details sent with device-token and heartbeat requests.
 */
public class DeviceUtils {

    /**
     * Maker and model, e.g. "Google Pixel 7".
     */
    public static String getDeviceModel() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    /**
     * e.g. "Android 15".
     */
    public static String getDeviceOS() {
        return "Android " + Build.VERSION.RELEASE;
    }
}
