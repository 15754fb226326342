/*
 * System notice whose JSON payload object is decoded into PayloadSystem, which may name a channel,
 * a count, a task and a comment.
 */
package com.loopeer.android.apps.bangtuike4android.model;

import com.google.gson.annotations.SerializedName;

public class NoticeSystem extends Notice {
    /**
     * Mapped from the payload key; null when the notice carries no payload.
     */
    @SerializedName("payload")
    public PayloadSystem mPayloadSystem;

    public PayloadSystem getPayloadSystem() {
        return mPayloadSystem;
    }

    /**
     * Snake_case fields match payload keys directly; count is kept as a string.
     */
    public class PayloadSystem {
        public String content;
        public String nickname;
        public String channel;
        public String task_id;
        public String count;
        public String comment_id;
        public String avatar;
    }

}
