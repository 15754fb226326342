package com.loopeer.android.apps.bangtuike4android.model;

import com.google.gson.annotations.SerializedName;
import com.laputapp.model.BaseModel;

/**
 * A notice list item, also the summary root of /account/notices (unread) and the push payload
 * (notice_type). Subclasses map their own "payload", so it is not declared here.
 */
public class Notice extends BaseModel {

    public String title;
    public String content;
    @SerializedName("created_at")
    public String createdAt;
    @SerializedName("updated_at")
    public String updatedAt;
    /**
     * "0" means unread.
     */
    @SerializedName("is_read")
    public String isRead;
    @SerializedName("sub_type")
    public String subType;
    @SerializedName("notice_type")
    public String noticeType;
    public int unread;
}
