package com.loopeer.android.apps.bangtuike4android.model;

import com.google.gson.annotations.SerializedName;
import com.laputapp.model.BaseModel;

/**
 * The few public details of the account that credits are transferred to.
 */
public class AccountForTransfer extends BaseModel {

    @SerializedName("nickname")
    public String nickName;
    public String avatar;
    public String account;
}
