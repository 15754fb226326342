/*
 * Maps region-list codes to constants. Gson uses the SerializedName values. fromValue looks a code
 * up in a map built once in the static block, keyed by the upper-cased code that toString returns.
 */
package com.loopeer.android.apps.bangtuike4android.model.enums;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

/**
 * Row kinds of the region list.
 */
public enum AreaType {

    @SerializedName("area")
    AREA("area"),

    @SerializedName("city")
    CITY("city");

    private final String mValue;

    private static final Map<String, AreaType> STRING_MAPPING = new HashMap<String, AreaType>();

    static {
        AreaType[] types = AreaType.values();
        // Keys are upper-cased here and the argument is upper-cased in fromValue, so lookup
        // ignores case: "City" gives CITY.
        for (AreaType type : types)
            STRING_MAPPING.put(type.toString().toUpperCase(), type);
    }

    AreaType(String value) {
        this.mValue = value;
    }

    public String toString() {
        return mValue;
    }

    /**
     * An unknown code gives null and a null argument throws.
     */
    public static AreaType fromValue(String value) {
        return STRING_MAPPING.get(value.toUpperCase());
    }

}
