/*
 * Gender codes, each with a Chinese display label. toString gives the server code ("1" or "2")
 * that Gson and the lookup map use, and getName gives the label shown on screen.
 */
package com.loopeer.android.apps.bangtuike4android.model.enums;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

/**
 * Gender codes of an account.
 */
public enum SexType {

    @SerializedName("1")
    MALE("1", "男"),

    @SerializedName("2")
    FEMALE("2", "女");

    private final String mValue;

    private final String mName;

    private static final Map<String, SexType> STRING_MAPPING = new HashMap<String, SexType>();

    static {
        SexType[] types = SexType.values();
        for (SexType type : types)
            STRING_MAPPING.put(type.toString().toUpperCase(), type);
    }

    SexType(String value, String name) {
        this.mValue = value;
        // mName is only for display; lookups never use it.
        this.mName = name;
    }

    public String toString() {
        return mValue;
    }

    /**
     * An unknown code gives null and a null argument throws.
     */
    public static SexType fromValue(String value) {
        // For example, "2" gives FEMALE, while "0" or "" gives null.
        return STRING_MAPPING.get(value.toUpperCase());
    }

    public String getName() {
        return mName;
    }

}
