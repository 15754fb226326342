/* Stand-in for the maker's unpublished app plugin: a small working replacement written from this app's callers. */
package com.loopeer.android.apps.plugin;

import android.content.Context;

/**
 * Start-up hook of the maker's development plugin. Nothing is attached here; it only remembers
 * the application context so repeated calls are harmless.
 */
public class AppInitializer {

    private static Context sContext;

    public static void init(Context context) {
        if (sContext == null && context != null) {
            sContext = context.getApplicationContext();
        }
    }
}
