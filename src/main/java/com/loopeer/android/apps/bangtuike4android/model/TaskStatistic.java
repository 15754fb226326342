/*
 * Gson model of the task statistics answer. Credit amounts are doubles and counts are ints, each
 * mapped from the snake_case key in its annotation, and a missing key leaves 0.
 */
package com.loopeer.android.apps.bangtuike4android.model;

import com.google.gson.annotations.SerializedName;

/**
 * The home screen's six statistic cells.
 */
public class TaskStatistic {

    @SerializedName("credit_get")
    public double creditGet;
    @SerializedName("credit_used")
    public double creditUsed;
    @SerializedName("finish_task")
    public int finishTask;
    @SerializedName("share_read")
    public int shareRead;
    @SerializedName("share_get")
    public int shareGet;
    @SerializedName("read_get")
    public int readGet;
}
