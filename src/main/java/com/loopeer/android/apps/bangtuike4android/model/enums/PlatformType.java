/*
 * Server codes "0" to "2" for the platform a task is published on. toString returns the code, so
 * the code is both what Gson writes and the key of the lookup map.
 */
package com.loopeer.android.apps.bangtuike4android.model.enums;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

/**
 * Platform a task's article is published on.
 */
public enum PlatformType {

    @SerializedName("0")
    WECHAT("0"),

    @SerializedName("1")
    WEIBO("1"),

    @SerializedName("2")
    OTHER("2");

    private final String mValue;

    private static final Map<String, PlatformType> STRING_MAPPING = new HashMap<String, PlatformType>();

    static {
        PlatformType[] types = PlatformType.values();
        // Upper-casing does not change these digit codes, but it keeps the lookup in step with
        // fromValue.
        for (PlatformType type : types)
            STRING_MAPPING.put(type.toString().toUpperCase(), type);
    }

    PlatformType(String value) {
        this.mValue = value;
    }

    public String toString() {
        return mValue;
    }

    /**
     * An unknown code gives null and a null argument throws.
     */
    public static PlatformType fromValue(String value) {
        // For example, fromValue("1") gives WEIBO and fromValue("3") gives null.
        return STRING_MAPPING.get(value.toUpperCase());
    }

}
