/*
 * Defines the statistic kinds whose lowercase codes go to the server. Each code appears twice, as
 * @SerializedName for Gson and as the constructor argument returned by toString. A static map
 * keyed by the upper-cased code lets fromValue ignore case: "Share_Read" becomes "SHARE_READ" and
 * finds SHARE_READ.
 */
package com.loopeer.android.apps.bangtuike4android.model.enums;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

/**
 * Statistic kinds; the code is sent as the type query of the transaction requests.
 */
public enum TaskStatisticType {

    @SerializedName("credit_get")
    CREDIT_GET("credit_get"),

    @SerializedName("credit_used")
    CREDIT_USED("credit_used"),

    @SerializedName("finish_task")
    FINISH_TASK("finish_task"),

    @SerializedName("share_read")
    SHARE_READ("share_read"),

    @SerializedName("share_get")
    SHARE_GET("share_get"),

    @SerializedName("read_get")
    READ_GET("read_get");

    private final String mValue;

    private static final Map<String, TaskStatisticType> STRING_MAPPING = new HashMap<String, TaskStatisticType>();

    static {
        TaskStatisticType[] types = TaskStatisticType.values();
        // Enum constants are created before this block runs, so values() is complete. The keys
        // come from toString, so they are the codes, not the constant names.
        for (TaskStatisticType type : types)
            STRING_MAPPING.put(type.toString().toUpperCase(), type);
    }

    TaskStatisticType(String value) {
        this.mValue = value;
    }

    /**
     * Returns the server code rather than the constant name. The lookup map and any string built
     * from a type use this value.
     */
    public String toString() {
        return mValue;
    }

    /**
     * An unknown code gives null and a null argument throws.
     */
    public static TaskStatisticType fromValue(String value) {
        return STRING_MAPPING.get(value.toUpperCase());
    }

}
