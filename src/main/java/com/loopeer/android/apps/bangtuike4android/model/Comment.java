/*
 * Comment on a task as decoded by Gson, holding its author, text, like state and timestamps plus
 * copies of the parent comment's content, nickname and avatar. Snake_case keys map onto camelCase
 * fields through @SerializedName.
 */
package com.loopeer.android.apps.bangtuike4android.model;

import com.google.gson.annotations.SerializedName;
import com.laputapp.model.BaseModel;

public class Comment extends BaseModel {

    @SerializedName("task_id")
    public String taskId;
    @SerializedName("user_id")
    public String userId;
    /**
     * The parent_* fields describe the comment named by parentId, so a reply can show its target
     * without a second lookup.
     */
    @SerializedName("parent_id")
    public String parentId;
    public String content;
    @SerializedName("parent_content")
    public String parentContent;
    @SerializedName("parent_nickname")
    public String parentNickname;
    @SerializedName("parent_avatar")
    public String parentAvatar;
    public String avatar;
    /**
     * Like count and like flag are kept as strings as received.
     */
    @SerializedName("like_count")
    public String likeCount;
    public String nickname;
    @SerializedName("deleted_at")
    public String deletedAt;
    @SerializedName("created_at")
    public String createdAt;
    @SerializedName("updated_at")
    public String updatedAt;
    public String title;
    @SerializedName("is_liked")
    public String isLike;

}
