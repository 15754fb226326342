package com.loopeer.android.apps.bangtuike4android.util;

import android.net.Uri;
import android.text.TextUtils;

import com.facebook.drawee.view.SimpleDraweeView;

public class ImageDisplayUtils {

    /**
     * Loads the image at url into the view; a null or empty url clears the view.
     */
    public static void displayImage(SimpleDraweeView view, String url) {
        if (view == null) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            view.setImageURI((Uri) null);
        } else {
            view.setImageURI(Uri.parse(url));
        }
    }
}
