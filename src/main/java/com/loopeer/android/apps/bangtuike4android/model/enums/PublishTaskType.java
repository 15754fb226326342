/*
 * Ties the create and edit modes to the codes "new" and "edit", which Gson uses through
 * @SerializedName and which toString and fromValue also share.
 */
package com.loopeer.android.apps.bangtuike4android.model.enums;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

/**
 * Whether the publish screen creates a task or edits one.
 */
public enum PublishTaskType {

    @SerializedName("new")
    NEW("new"),

    @SerializedName("edit")
    EDIT("edit");

    private final String mValue;

    private static final Map<String, PublishTaskType> STRING_MAPPING = new HashMap<String, PublishTaskType>();

    static {
        PublishTaskType[] types = PublishTaskType.values();
        for (PublishTaskType type : types)
            STRING_MAPPING.put(type.toString().toUpperCase(), type);
    }

    PublishTaskType(String value) {
        this.mValue = value;
    }

    public String toString() {
        return mValue;
    }

    /**
     * Upper-cases the input to match the table's keys, so "Edit" gives EDIT; an unknown code gives
     * null, and a null one throws.
     */
    public static PublishTaskType fromValue(String value) {
        return STRING_MAPPING.get(value.toUpperCase());
    }

}
