/*
 * Quota counters for a task, with total, used and remaining counts as integers.
 */
package com.loopeer.android.apps.bangtuike4android.model;

import com.google.gson.annotations.SerializedName;
import com.laputapp.model.BaseModel;

public class TaskRemain extends BaseModel{


    @SerializedName("total")
    public int total;

    @SerializedName("used")
    public int used;

    @SerializedName("remain")
    public int remain;


}
