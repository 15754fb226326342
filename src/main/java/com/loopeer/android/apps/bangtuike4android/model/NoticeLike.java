/*
 * Like notice whose JSON payload object is decoded into PayloadLike, naming the liker and the
 * liked task.
 */
package com.loopeer.android.apps.bangtuike4android.model;

import com.google.gson.annotations.SerializedName;

public class NoticeLike extends Notice {

    /**
     * Mapped from the payload key; null when absent.
     */
    @SerializedName("payload")
    public PayloadLike mPayloadLike;

    public PayloadLike getPayloadLike() {
        return mPayloadLike;
    }

    /**
     * Field names match the payload keys directly, so no annotations are needed.
     */
    public class PayloadLike {
        public String task_title;
        public String nickname;
        public String avatar;
        public String task_id;
    }
}
