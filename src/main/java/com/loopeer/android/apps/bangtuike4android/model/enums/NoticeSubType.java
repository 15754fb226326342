/*
 * Enumerates notification subtype codes, where the leading digit groups them: 1x system, 2x
 * comment, 3x like. fromValue turns a code back into its constant through a map filled once at
 * class load.
 */
package com.loopeer.android.apps.bangtuike4android.model.enums;

import com.loopeer.android.apps.bangtuike4android.BangTuiKeApp;

import java.util.HashMap;
import java.util.Map;

public enum NoticeSubType {

    SUBTYPE_SYSTEM_ACCOUNT("11"),
    SUBTYPE_SYSTEM_TASK("12"),
    SUBTYPE_SYSTEM_MESSAGE("13"),

    SUBTYPE_COMMENT_REPLY("21"),
    SUBTYPE_COMMENT_TASK("22"),

    SUBTYPE_LIKE_COMMENT("31"),
    SUBTYPE_LIKE_TASK("32");


    private final String id;

    private static final Map<String, NoticeSubType> STRING_MAPPING = new HashMap<String, NoticeSubType>();

    static {
        NoticeSubType[] type = NoticeSubType.values();
        for (NoticeSubType noticeSubType : type)
            STRING_MAPPING.put(noticeSubType.toString().toUpperCase(), noticeSubType);
    }

    NoticeSubType(String id) {
        this.id = id;
    }

    /**
     * Looks up by code, e.g. "12" gives SUBTYPE_SYSTEM_TASK; unknown codes give null and a null
     * argument throws NullPointerException.
     */
    public static NoticeSubType fromValue(String value) {
        return STRING_MAPPING.get(value.toUpperCase());
    }

    public String toString() {
        return id;
    }

    private static String getString(int resId) {
        return BangTuiKeApp.getAppContext().getString(resId);
    }

}
