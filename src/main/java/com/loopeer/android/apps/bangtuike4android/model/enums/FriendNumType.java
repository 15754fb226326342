/*
 * Ties each friend-count channel to one code: Gson reads and writes it through @SerializedName,
 * toString returns it instead of the constant name, and fromValue looks it up again.
 */
package com.loopeer.android.apps.bangtuike4android.model.enums;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

/**
 * Friend-count channels; the code is sent as the channel of a friend check.
 */
public enum FriendNumType {

    @SerializedName("wechat")
    WEIXIN("wechat"),

    @SerializedName("weibo")
    WEIBO("weibo"),

    @SerializedName("qq")
    QQ("qq");

    private final String mValue;

    /**
     * Keyed by the upper-cased code, for example "WECHAT" for WEIXIN, so fromValue must upper-case
     * its input too.
     */
    private static final Map<String, FriendNumType> STRING_MAPPING = new HashMap<String, FriendNumType>();

    static {
        FriendNumType[] types = FriendNumType.values();
        for (FriendNumType type : types)
            STRING_MAPPING.put(type.toString().toUpperCase(), type);
    }

    FriendNumType(String value) {
        this.mValue = value;
    }

    public String toString() {
        return mValue;
    }

    public static FriendNumType fromValue(String value) {
        return STRING_MAPPING.get(value.toUpperCase());
    }

}
