/*
 * Task summary as decoded by Gson, carrying owner, credit budget, counters, schedule, flags and
 * several enum-typed states. Annotated fields map snake_case JSON keys onto camelCase names, and
 * unannotated ones match by name. Task extends this with detail fields.
 */
package com.loopeer.android.apps.bangtuike4android.model;

import com.google.gson.annotations.SerializedName;
import com.laputapp.model.BaseModel;
import com.loopeer.android.apps.bangtuike4android.model.enums.BonusType;
import com.loopeer.android.apps.bangtuike4android.model.enums.PlatformType;
import com.loopeer.android.apps.bangtuike4android.model.enums.ShareStatus;
import com.loopeer.android.apps.bangtuike4android.model.enums.TaskStatus;
import com.loopeer.android.apps.bangtuike4android.model.enums.TaskType;

public class SimpleTask extends BaseModel {

    public String nickname;
    public String avatar;
    public String title;
    @SerializedName("category_name")
    public String categoryName;
    /**
     * Decoded through BonusType; the other enum fields below likewise need JSON values their enums
     * recognise.
     */
    public BonusType bonus;
    /**
     * 0/1-style integer flag, like isHot and isTop; absent keys leave 0.
     */
    @SerializedName("is_owner")
    public int isOwner;
    public String image;
    public String url;
    @SerializedName("remain_day")
    public String remainDay;
    /**
     * Credit amounts are doubles, so fractional credit survives decoding.
     */
    @SerializedName("credit_limit")
    public double creditLimit;
    @SerializedName("credit_remain")
    public double creditRemain;
    @SerializedName("credit_expect")
    public double creditExpect;
    /**
     * Counters are ints, while the share_result, share_limit and share_read_count values below
     * stay strings.
     */
    @SerializedName("share_count")
    public int shareCount;
    @SerializedName("read_count")
    public int readCount;
    @SerializedName("browse_count")
    public int browseCount;
    @SerializedName("exposure_count")
    public int exposureCount;
    @SerializedName("is_influencer")
    public int isInfluencer;
    @SerializedName("img_uploaded")
    public int imageUploaded;
    @SerializedName("created_at")
    public String createdAt;
    @SerializedName("start_at")
    public String startTime;
    @SerializedName("end_at")
    public String endTime;
    @SerializedName("is_hot")
    public int isHot;
    @SerializedName("user_id")
    public String userId;
    @SerializedName("is_top")
    public int isTop;
    @SerializedName("share_status")
    public ShareStatus shareStatus;
    public TaskStatus status;
    public TaskType type;
    public PlatformType platform;
    @SerializedName("share_result")
    public String shareResult;
    @SerializedName("share_limit")
    public String shareLimit;
    @SerializedName("share_read_count")
    public String shareReadCount;
    @SerializedName("wechat_public_account_operator")
    public int wechatPublicAccountOperator;
    /**
     * Nested object holding its own is_top flag, separate from the task-level isTop.
     */
    @SerializedName("pivot")
    public Pivot pivot;

    public class Pivot {
        @SerializedName("is_top")
        public int isTop;
    }
}
