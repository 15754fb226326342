/*
 * Profile of a signed-in user as decoded from JSON by Gson, adding profile, social-link and
 * counter fields to the library's base account type. Fields without @SerializedName map to keys of
 * the same name; annotated ones map snake_case keys to camelCase fields. getFriendCount derives a
 * total from the three per-platform counts.
 */
package com.loopeer.android.apps.bangtuike4android.model;

import com.google.gson.annotations.SerializedName;
import com.loopeer.android.apps.bangtuike4android.model.enums.SexType;

public class Account extends com.laputapp.model.Account {

    public String wechat;
    public String credit;
    public String email;
    public String nickname;
    public String username;
    public String avatar;
    public String weibo;
    /**
     * Decoded through the SexType enum, so the JSON value must match one of its serialized forms.
     */
    public SexType gender;
    public String birthday;
    public String age;
    public String summary;
    public String address;
    public String country;
    public String province;
    public String city;
    public String area;
    public String district;
    public String status;
    public String label;
    public String topic;
    public String expired_at;
    public String created_at;
    public String updated_at;
    public String name;
    public String company;
    public String industry;
    public String career;
    public String account;
    /**
     * Integer flags and counters default to 0 when the key is absent from the JSON.
     */
    @SerializedName("is_influencer")
    public int isInfluencer;
    @SerializedName("img_uploaded")
    public int imgUploaded;
    @SerializedName("meiqia_client_id")
    public String meiQiaClientId;
    @SerializedName("weibo_openid")
    public String weiboOpenId;
    @SerializedName("wechat_openid")
    public String wechatOpenId;
    @SerializedName("wechat_count")
    public int wechatCount;
    @SerializedName("qq_count")
    public int qqCount;
    @SerializedName("weibo_count")
    public int weiboCount;
    @SerializedName("wechat_public_account")
    public String officialAccount;
    @SerializedName("wechat_public_account_operator")
    public int wechatPublicAccountOperator;
    /**
     * Task, transferable-credit and share counts stay as strings, unlike the integer per-platform
     * counts.
     */
    @SerializedName("task_count")
    public String taskCount;
    @SerializedName("credit_transferable")
    public String creditTransferable;
    @SerializedName("share_count")
    public String shareCount;

    /**
     * Sums the per-platform counts: wechat 3, weibo 2 and qq 1 give 6; absent counts add 0.
     */
    public int getFriendCount() {
        return wechatCount + weiboCount + qqCount;
    }
}
