package com.loopeer.android.apps.bangtuike4android.util;

import android.graphics.drawable.Drawable;

/**
 * Holds the last blurred background, for the screens shown over a blurred copy of the previous
 * one.
 */
public class BlurImageStore {

    private static BlurImageStore sInstance;

    private Drawable mDrawable;

    public static synchronized BlurImageStore getInstance() {
        if (sInstance == null) {
            sInstance = new BlurImageStore();
        }
        return sInstance;
    }

    public Drawable getDrawable() {
        return mDrawable;
    }

    public void setDrawable(Drawable drawable) {
        mDrawable = drawable;
    }
}
