/*
 * Share progress codes "0" to "4", each with a Chinese label for display. Gson reads and writes
 * the code through SerializedName. fromValue turns a code received elsewhere into its constant
 * through a map filled once when the enum loads.
 */
package com.loopeer.android.apps.bangtuike4android.model.enums;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

/**
 * Share states of a task taken by the current user, keyed by server code.
 */
public enum ShareStatus {

    @SerializedName("0")
    NO_SHARE("0", "未分享"),

    @SerializedName("1")
    UPLOAD_SCREENSHOT("1", "待上传截图"),

    @SerializedName("2")
    WAIT_VERIFY("2", "审核中"),

    @SerializedName("3")
    VERIFY_SUCCESS("3", "审核通过"),

    @SerializedName("4")
    VERIFY_FAIL("4", "审核未通过");

    private final String mValue;

    private final String mName;

    private static final Map<String, ShareStatus> STRING_MAPPING = new HashMap<String, ShareStatus>();

    static {
        ShareStatus[] types = ShareStatus.values();
        // Each constant's toString is its code, so the map is keyed by "0" to "4".
        for (ShareStatus type : types)
            STRING_MAPPING.put(type.toString().toUpperCase(), type);
    }

    ShareStatus(String value, String name) {
        this.mValue = value;
        this.mName = name;
    }

    public String toString() {
        return mValue;
    }

    /**
     * An unknown code gives null and a null argument throws.
     */
    public static ShareStatus fromValue(String value) {
        // For example, "3" gives VERIFY_SUCCESS, whose getName is its label. An unknown code such
        // as "5" gives null, so the caller has to check the result.
        return STRING_MAPPING.get(value.toUpperCase());
    }

    public String getName() {
        return mName;
    }

}
