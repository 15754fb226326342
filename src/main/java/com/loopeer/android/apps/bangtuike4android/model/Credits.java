/*
 * Gson model of a user's credit balance, with the latest and total gains and consumptions. A
 * missing key leaves its field at 0.
 */
package com.loopeer.android.apps.bangtuike4android.model;

import com.google.gson.annotations.SerializedName;

public class Credits {

    public double current;
    @SerializedName("latest_gain")
    public double latestGain;
    @SerializedName("total_gain")
    public double totalGain;
    @SerializedName("latest_consume")
    public double latestConsume;
    @SerializedName("total_consume")
    public double totalConsume;
}
