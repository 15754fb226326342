package com.loopeer.android.apps.bangtuike4android.model;

import com.google.gson.annotations.SerializedName;
import com.laputapp.model.BaseModel;

/**
 * One credit transaction row. createdAt is "yyyy-MM-dd HH:mm:ss".
 */
public class DetailTransaction extends BaseModel {

    public String title;
    public double credit;
    @SerializedName("created_at")
    public String createdAt;

    /**
     * "yyyy-MM-dd".
     */
    public String date() {
        return createdAt == null || createdAt.length() < 10 ? "" : createdAt.substring(0, 10);
    }

    /**
     * "HH:mm", starting with the two-digit hour.
     */
    public String time() {
        return createdAt == null || createdAt.length() < 16 ? "00:00" : createdAt.substring(11, 16);
    }
}
