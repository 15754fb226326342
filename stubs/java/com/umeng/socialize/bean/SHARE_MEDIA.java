/* Stand-in for the Umeng social SDK (a service that is not rebuilt): a plain stand-in that lets the app's code run. */
package com.umeng.socialize.bean;

import java.util.Locale;

/**
 * The platforms a share or a login goes to. toString() gives the platform's lower-case name
 * (e.g. "weixin_circle"), which convertToEmun reads back.
 */
public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE, QQ, QZONE, SINA;

    @Override
    public String toString() {
        return name().toLowerCase(Locale.US);
    }

    /** The platform whose name is str (any case), or null. */
    public static SHARE_MEDIA convertToEmun(String str) {
        if (str == null) return null;
        for (SHARE_MEDIA media : values()) {
            if (media.toString().equalsIgnoreCase(str)) return media;
        }
        return null;
    }
}
