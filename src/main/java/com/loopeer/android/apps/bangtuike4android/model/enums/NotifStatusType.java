/*
 * Maps a switch state to its "1" or "0" code: Gson reads and writes it through @SerializedName,
 * toString returns it, and fromValue finds the state again.
 */
package com.loopeer.android.apps.bangtuike4android.model.enums;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

/**
 * Switch state of a notification channel, as the server stores it.
 */
public enum NotifStatusType {

    @SerializedName("1")
    OPEN("1"),

    @SerializedName("0")
    CLOSE("0");

    private final String mValue;

    private static final Map<String, NotifStatusType> STRING_MAPPING = new HashMap<String, NotifStatusType>();

    static {
        NotifStatusType[] types = NotifStatusType.values();
        for (NotifStatusType type : types)
            STRING_MAPPING.put(type.toString().toUpperCase(), type);
    }

    NotifStatusType(String value) {
        this.mValue = value;
    }

    public String toString() {
        return mValue;
    }

    /**
     * Only "1" and "0" resolve; any other code, such as "2", gives null, and null itself throws.
     */
    public static NotifStatusType fromValue(String value) {
        return STRING_MAPPING.get(value.toUpperCase());
    }

}
