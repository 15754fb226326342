package com.loopeer.android.apps.bangtuike4android.util;

/**
 * App keys of the WeChat and QQ share platforms. Placeholders: the real keys are the maker's and
 * are not part of this source.
 */
public class UmengDataUtils {

    public static String weiXinAppID = "wx_app_id";
    public static String weiXinAppSecret = "wx_app_secret";
    public static String qqAppID = "qq_app_id";
    public static String qqAppSecret = "qq_app_secret";
}
