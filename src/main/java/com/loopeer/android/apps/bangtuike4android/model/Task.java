/*
 * Full task detail as decoded by Gson, adding like, favourite, take and ownership state, credit
 * usage, timestamps and share users to SimpleTask. It also holds the table and column names of the
 * local favourite table, which the database helper and adapter use.
 */
package com.loopeer.android.apps.bangtuike4android.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Task extends SimpleTask{

    /**
     * Flags arrive as strings; the helpers below treat only "1" as true.
     */
    @SerializedName("is_liked")
    public String isLike;
    @SerializedName("is_favourited")
    public String isFavourite;
    @SerializedName("is_taked")
    public String isTake;
    @SerializedName("is_mine")
    public String isMine;
    public String category;
    @SerializedName("comment_count")
    public String commentCount;
    @SerializedName("share_id")
    public String shareId;
    @SerializedName("already_get_credit")
    public double alreadyGetCredit;
    @SerializedName("credit_used")
    public double creditUsed;
    @SerializedName("like_count")
    public String likeCount;
    @SerializedName("favourite_count")
    public String favouriteCount;
    @SerializedName("updated_at")
    public String updatedAt;
    @SerializedName("deleted_at")
    public String deletedAt;
    @SerializedName("paused_at")
    public String pausedAt;
    @SerializedName("resumed_at")
    public String resumedAt;
    public String note;
    @SerializedName("share_url")
    public String shareUrl;
    @SerializedName("share_users")
    public List<ShareUsersEntity> share_users;

    public boolean isMyTask(){
        // Null, "0" or any other value than "1" gives false; isTakeTask works the same way.
        return "1".equals(isMine);
    }

    public boolean isTakeTask(){
        return "1".equals(isTake);
    }

    /**
     * Serializable, so entries can be stored or passed as plain Java objects.
     */
    public static class ShareUsersEntity implements Serializable{
        public int id;
        public String nickname;
        public String avatar;
    }

    /**
     * _id is the row key and task_id the stored task id; changing these names changes the SQL
     * built from them.
     */
    public interface FavouriteTaskTable {
        String TABLE_NAME = "favourite_task";
        String COLUMN_NAME_ID = "_id";
        String COLUMN_NAME_TASK_ID = "task_id";
    }
}
