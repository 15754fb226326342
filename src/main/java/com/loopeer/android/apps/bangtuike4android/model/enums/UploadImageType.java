/*
 * Defines the help-page kinds, each with a lowercase code. Gson reads the code through
 * @SerializedName, and toString returns it. Lookup goes through a static map keyed by the
 * upper-cased code, so fromValue("FRIEND_NUM") and fromValue("friend_num") both return FRIEND_NUM.
 */
package com.loopeer.android.apps.bangtuike4android.model.enums;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

/**
 * Which help page an upload help screen shows.
 */
public enum UploadImageType {

    /**
     * Each annotation string must match its constructor argument, so JSON and toString give the
     * same code.
     */
    @SerializedName("url")
    URL("url"),

    @SerializedName("friend_num")
    FRIEND_NUM("friend_num"),

    @SerializedName("share")
    SHARE("share"),

    @SerializedName("credit")
    CREDIT("credit");

    private final String mValue;

    private static final Map<String, UploadImageType> STRING_MAPPING = new HashMap<String, UploadImageType>();

    static {
        UploadImageType[] types = UploadImageType.values();
        // Filled once when the class loads, after every constant exists. Two constants with the
        // same code would leave only the later one in the map.
        for (UploadImageType type : types)
            STRING_MAPPING.put(type.toString().toUpperCase(), type);
    }

    UploadImageType(String value) {
        this.mValue = value;
    }

    public String toString() {
        return mValue;
    }

    /**
     * An unknown code gives null and a null argument throws.
     */
    public static UploadImageType fromValue(String value) {
        return STRING_MAPPING.get(value.toUpperCase());
    }

}
