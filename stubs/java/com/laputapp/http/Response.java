/* Stand-in for the maker's unpublished laputapp library: a small working replacement written from this app's callers. */
package com.laputapp.http;

import com.google.gson.annotations.SerializedName;
import com.laputapp.model.TipsEntity;

/**
 * JSON envelope of every server answer. The request succeeded iff code is 0.
 */
public class Response<T> {

    @SerializedName("code")
    public int mCode;

    @SerializedName("msg")
    public String mMsg;

    @SerializedName("data")
    public T mData;

    @SerializedName("tips")
    public TipsEntity mTips;

    @SerializedName("total_size")
    public int mTotalSize;

    public boolean isSuccessed() {
        return mCode == 0;
    }
}
