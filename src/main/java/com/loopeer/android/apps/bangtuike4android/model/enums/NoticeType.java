/*
 * Names the message-center categories, each with a lowercase id and a tab title read from string
 * resources when the class loads, which needs the application context ready. fromValue maps an id
 * back to its constant.
 */
package com.loopeer.android.apps.bangtuike4android.model.enums;

import com.loopeer.android.apps.bangtuike4android.BangTuiKeApp;
import com.loopeer.android.apps.bangtuike4android.R;

import java.util.HashMap;
import java.util.Map;

public enum NoticeType {

    COMMENT("comment", getString(R.string.tab_title_comment_me)),

    LIKE("like", getString(R.string.tab_title_favor_me)),

    SYSTEM("system", getString(R.string.tab_title_sys_notif)),

    /**
     * Shares its title resource with SYSTEM.
     */
    UNREAD("unread", getString(R.string.tab_title_sys_notif)),

    MEIQIA("meiqia", getString(R.string.tab_title_task_about));

    private static final Map<String, NoticeType> STRING_MAPPING = new HashMap<String, NoticeType>();

    static {
        NoticeType[] type = NoticeType.values();
        for (NoticeType notifType : type)
            STRING_MAPPING.put(notifType.toString().toUpperCase(), notifType);
    }

    private final String id;

    private final String name;

    NoticeType(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /**
     * Keys and input are both upper-cased, so matching ignores case: "Like" becomes "LIKE" and
     * finds LIKE; unknown ids give null.
     */
    public static NoticeType fromValue(String value) {
        return STRING_MAPPING.get(value.toUpperCase());
    }

    public String toString() {
        return id;
    }

    private static String getString(int resId) {
        return BangTuiKeApp.getAppContext().getString(resId);
    }

}
