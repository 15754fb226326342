package com.loopeer.android.apps.bangtuike4android.api.params;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Identity given by a social login, posted as the JSON body of /account/oauth and
 * /account/bindSocial. unionId null means the social login gave nothing usable.
 */
public class QuickLoginParams implements Serializable {

    @SerializedName("union_id")
    public String unionId;
    @SerializedName("access_token")
    public String accessToken;
    @SerializedName("register_way")
    public SocialWay registerWay;
    @SerializedName("bind_way")
    public SocialWay bindWay;

    /**
     * Social platforms, with the same codes as SocialWayType.
     */
    public enum SocialWay {
        @SerializedName("wechat")
        WEICHAT,

        @SerializedName("weibo")
        SINA
    }
}
