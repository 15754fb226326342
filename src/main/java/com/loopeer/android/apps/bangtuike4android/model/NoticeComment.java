/*
 * Comment notice whose JSON payload object is decoded into the inner PayloadComment. Its fields
 * use the payload's own snake_case key names, so they need no annotations.
 */
package com.loopeer.android.apps.bangtuike4android.model;

import com.google.gson.annotations.SerializedName;

public class NoticeComment extends Notice {

    /**
     * Mapped from the payload key; stays null when the JSON has none.
     */
    @SerializedName("payload")
    public PayloadComment mPayloadComment;

    public PayloadComment getPayloadComment() {
        return mPayloadComment;
    }

    /**
     * Carries the commenter, the comment id and the related task's id and title.
     */
    public class PayloadComment {
        public String content;
        public String task_title;
        public String task_id;
        public String comment_id;
        public String nickname;
        public String avatar;
    }
}
