/*
 * Gson target for the custom JSON content of a push message. Each field is filled from the
 * snake_case key in its annotation, and keys that are absent stay null.
 */
package com.loopeer.android.apps.bangtuike4android.model;

import com.google.gson.annotations.SerializedName;

/**
 * Custom content of a push message.
 */
public class BaidupushMoudle {

    @SerializedName("message_id")
    public String messageId;
    @SerializedName("message_type")
    public String messageType;
    @SerializedName("message_sub_type")
    public String messageSubType;
    @SerializedName("task_id")
    public String taskId;
    public String type;
}
