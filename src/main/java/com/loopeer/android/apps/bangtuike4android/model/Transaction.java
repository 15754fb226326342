/*
 * One credit change with its creation time string, which Gson maps from created_at.
 */
package com.loopeer.android.apps.bangtuike4android.model;

import com.google.gson.annotations.SerializedName;
import com.laputapp.model.BaseModel;

public class Transaction extends BaseModel {

    public double credit;
    @SerializedName("created_at")
    public String createdAt;
}
