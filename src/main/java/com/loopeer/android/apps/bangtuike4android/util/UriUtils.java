package com.loopeer.android.apps.bangtuike4android.util;

import android.net.Uri;
import android.text.TextUtils;

import com.facebook.common.util.UriUtil;

public class UriUtils {

    /**
     * Null for a null or empty string.
     */
    public static Uri setUriParse(String uri) {
        return TextUtils.isEmpty(uri) ? null : Uri.parse(uri);
    }

    /**
     * A "res:" Uri of a drawable of this app, for image views that take a Uri.
     */
    public static Uri getUriByLocalDrawable(int resId) {
        return UriUtil.getUriForResourceId(resId);
    }
}
