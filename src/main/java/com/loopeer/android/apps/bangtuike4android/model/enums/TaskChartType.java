/*
 * Enumerates task chart metrics by server code "0" to "6", each with a display label. Gson maps
 * codes through @SerializedName, and fromValue does the same for plain strings via a map built at
 * class load.
 */
package com.loopeer.android.apps.bangtuike4android.model.enums;

import com.google.gson.annotations.SerializedName;
import com.loopeer.android.apps.bangtuike4android.BangTuiKeApp;
import com.loopeer.android.apps.bangtuike4android.R;

import java.util.HashMap;
import java.util.Map;

public enum TaskChartType {

    @SerializedName("0")
    READ("0", getString(R.string.chart_read_count)),

    @SerializedName("1")
    SHARE("1", "分享人数"),

    @SerializedName("2")
    EXPOSURE("2", "曝光数"),

    @SerializedName("3")
    BROWSE("3", "浏览数"),

    @SerializedName("4")
    CREDIT_USE("4", "影响力消耗数"),

    @SerializedName("5")
    CREDIT_GET("5", "影响力获取数"),

    @SerializedName("6")
    DETAIL("6", "数据简报");

    private final String mValue;

    private static final Map<String, TaskChartType> STRING_MAPPING = new HashMap<String, TaskChartType>();

    static {
        TaskChartType[] types = TaskChartType.values();
        for (TaskChartType type : types)
            STRING_MAPPING.put(type.toString().toUpperCase(), type);
    }

    private final String mName;

    TaskChartType(String value, String name) {
        this.mValue = value;
        this.mName = name;
    }

    public String toString() {
        return mValue;
    }

    public static TaskChartType fromValue(String value) {
        return STRING_MAPPING.get(value.toUpperCase());
    }

    public String getName() {
        return mName;
    }

    private static String getString(int resId) {
        return BangTuiKeApp.getAppContext().getString(resId);
    }

}
