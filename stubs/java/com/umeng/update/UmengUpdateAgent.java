/* Stand-in for the Umeng auto-update SDK (a service that is not rebuilt): it never finds an update. */
package com.umeng.update;

import android.content.Context;

/**
 * Update check that always finds the installed version current, so nothing is shown.
 */
public class UmengUpdateAgent {

    private static boolean sUpdateOnlyWifi;

    public static void update(Context context) {
        // No update server: the installed version is the latest one.
    }

    public static void setUpdateOnlyWifi(boolean onlyWifi) {
        sUpdateOnlyWifi = onlyWifi;
    }
}
