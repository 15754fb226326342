/*
 * Ties each task list to a digit code that Gson, toString and fromValue all share; the constant
 * order matches the codes 0, 1, 2.
 */
package com.loopeer.android.apps.bangtuike4android.model.enums;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

/**
 * My task lists. The code is also the tab index of the list screen: MINE "0", SHARE "1", FAVOR "2".
 */
public enum MyTaskType {

    @SerializedName("0")
    MINE("0"),

    @SerializedName("1")
    SHARE("1"),

    @SerializedName("2")
    FAVOR("2");

    private final String mValue;

    private static final Map<String, MyTaskType> STRING_MAPPING = new HashMap<String, MyTaskType>();

    static {
        MyTaskType[] types = MyTaskType.values();
        for (MyTaskType type : types)
            STRING_MAPPING.put(type.toString().toUpperCase(), type);
    }

    MyTaskType(String value) {
        this.mValue = value;
    }

    public String toString() {
        return mValue;
    }

    /**
     * Digit codes are unchanged by upper-casing, so lookup is exact: "1" gives SHARE, "3" gives
     * null, and a null argument throws.
     */
    public static MyTaskType fromValue(String value) {
        return STRING_MAPPING.get(value.toUpperCase());
    }

}
