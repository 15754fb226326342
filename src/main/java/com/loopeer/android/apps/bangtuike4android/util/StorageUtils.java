package com.loopeer.android.apps.bangtuike4android.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * App-owned folders; each exists when returned.
 */
public class StorageUtils {

    /**
     * The app's pictures folder on external storage, or its internal files folder when there is
     * no external storage.
     */
    public static File getExternalStorageDirectory(Context context) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        dir.mkdirs();
        return dir;
    }

    /**
     * The app's external cache folder, or its internal one.
     */
    public static File getCacheDirectory(Context context) {
        File dir = context.getExternalCacheDir();
        if (dir == null) {
            dir = context.getCacheDir();
        }
        dir.mkdirs();
        return dir;
    }
}
