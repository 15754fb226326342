/* Stand-in for the Umeng auto-update SDK (a service that is not rebuilt). */
package com.umeng.update;

/**
 * Settings of the update check; only the debug flag is used.
 */
public class UpdateConfig {

    private static boolean sDebug;

    public static void setDebug(boolean debug) {
        sDebug = debug;
    }
}
