/*
 * Ties each task kind to a digit code that Gson uses through @SerializedName and that toString and
 * fromValue also share.
 */
package com.loopeer.android.apps.bangtuike4android.model.enums;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

/**
 * Task kinds keyed by server code. Ordinary tasks are NORMAL.
 */
public enum TaskType {

    @SerializedName("0")
    NORMAL("0"),

    @SerializedName("1")
    SPECIAL("1"),

    @SerializedName("2")
    NEWBIE("2");

    private final String mValue;

    private static final Map<String, TaskType> STRING_MAPPING = new HashMap<String, TaskType>();

    static {
        TaskType[] types = TaskType.values();
        for (TaskType type : types)
            STRING_MAPPING.put(type.toString().toUpperCase(), type);
    }

    TaskType(String value) {
        this.mValue = value;
    }

    public String toString() {
        return mValue;
    }

    /**
     * Digits do not change when upper-cased, so lookup is exact: "2" gives NEWBIE, "3" gives null,
     * and null throws.
     */
    public static TaskType fromValue(String value) {
        return STRING_MAPPING.get(value.toUpperCase());
    }

}
