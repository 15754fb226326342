/*
 * Pairs each bindable social account with its wire code and a Chinese display label; the code goes
 * through Gson, toString and fromValue, while getName gives the label.
 */
package com.loopeer.android.apps.bangtuike4android.model.enums;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

/**
 * Social accounts that can be bound; the code is sent as bind_way.
 */
public enum SocialWayType {

    @SerializedName("wechat")
    WECHAT("wechat", "微信"),

    @SerializedName("weibo")
    WEIBO("weibo", "微博");

    private final String mValue;

    private final String mName;

    private static final Map<String, SocialWayType> STRING_MAPPING = new HashMap<String, SocialWayType>();

    static {
        SocialWayType[] types = SocialWayType.values();
        for (SocialWayType type : types)
            STRING_MAPPING.put(type.toString().toUpperCase(), type);
    }

    SocialWayType(String value, String name) {
        this.mValue = value;
        this.mName = name;
    }

    public String toString() {
        return mValue;
    }

    public static SocialWayType fromValue(String value) {
        // Upper-cases before lookup, so "WeChat" finds WECHAT; unknown codes give null, and null
        // throws.
        return STRING_MAPPING.get(value.toUpperCase());
    }

    /**
     * The label shown to users, never the code sent to the server.
     */
    public String getName() {
        return mName;
    }

}
