/*
 * Logs info messages under one fixed tag; a null message is logged as "null".
 */
package com.loopeer.android.apps.bangtuike4android.util;

import android.util.Log;

public class ALog {

    private static final String TAG = "BangTuiKe";

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }
}
