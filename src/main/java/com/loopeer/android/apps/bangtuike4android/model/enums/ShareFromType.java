/*
 * Ties the two share forms to the codes "media" and "url": Gson reads and writes them through
 * @SerializedName, toString returns them, and fromValue maps them back.
 */
package com.loopeer.android.apps.bangtuike4android.model.enums;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

/**
 * How a share is built: title, image and link (MEDIA) or the link alone (URL).
 */
public enum ShareFromType {

    @SerializedName("media")
    MEDIA("media"),

    @SerializedName("url")
    URL("url");

    private final String mValue;

    /**
     * Keyed by upper-cased codes ("MEDIA", "URL"), so lookup ignores case; a code not in the table
     * gives null.
     */
    private static final Map<String, ShareFromType> STRING_MAPPING = new HashMap<String, ShareFromType>();

    static {
        ShareFromType[] types = ShareFromType.values();
        for (ShareFromType type : types)
            STRING_MAPPING.put(type.toString().toUpperCase(), type);
    }

    ShareFromType(String value) {
        this.mValue = value;
    }

    public String toString() {
        return mValue;
    }

    public static ShareFromType fromValue(String value) {
        return STRING_MAPPING.get(value.toUpperCase());
    }

}
