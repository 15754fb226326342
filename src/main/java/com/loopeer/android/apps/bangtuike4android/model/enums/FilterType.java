/*
 * Ties each filter kind to one code used three ways: Gson reads and writes it through
 * @SerializedName, toString returns it, and fromValue maps it back through a table filled once at
 * class load.
 */
package com.loopeer.android.apps.bangtuike4android.model.enums;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

/**
 * Kinds of filter choice: a task category or a bonus level.
 */
public enum FilterType {

    @SerializedName("category")
    CATEGORY("category"),

    @SerializedName("category_default")
    CATEGORY_DEFAULT("category_default"),

    @SerializedName("reward_all")
    REWARD_ALL("reward_all");

    private final String mValue;

    private static final Map<String, FilterType> STRING_MAPPING = new HashMap<String, FilterType>();

    static {
        FilterType[] types = FilterType.values();
        for (FilterType type : types)
            STRING_MAPPING.put(type.toString().toUpperCase(), type);
    }

    FilterType(String value) {
        this.mValue = value;
    }

    public String toString() {
        return mValue;
    }

    /**
     * Upper-cases the input to match the table's keys, so "Category" finds CATEGORY; an unknown
     * code gives null, and a null code throws.
     */
    public static FilterType fromValue(String value) {
        return STRING_MAPPING.get(value.toUpperCase());
    }

}
