/*
 * Maps task status codes from the server to constants, including the negative "-1" and the
 * out-of-sequence "100". Gson uses the @SerializedName codes; fromValue uses a map keyed by code
 * and returns null for unknown codes, so fromValue("100") gives SUSPEND.
 */
package com.loopeer.android.apps.bangtuike4android.model.enums;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public enum TaskStatus {

    @SerializedName("-1")
    DELETE("-1"),

    @SerializedName("0")
    PENDING("0"),

    @SerializedName("1")
    NORMAL("1"),

    @SerializedName("2")
    FINISHED("2"),

    @SerializedName("3")
    PAUSED("3"),

    @SerializedName("100")
    SUSPEND("100");

    private final String mValue;

    private static final Map<String, TaskStatus> STRING_MAPPING = new HashMap<String, TaskStatus>();

    static {
        TaskStatus[] statuses = TaskStatus.values();
        for (TaskStatus status : statuses)
            STRING_MAPPING.put(status.toString().toUpperCase(), status);
    }

    TaskStatus(String value) {
        this.mValue = value;
    }

    public String toString() {
        return mValue;
    }

    public static TaskStatus fromValue(String value) {
        return STRING_MAPPING.get(value.toUpperCase());
    }

}
