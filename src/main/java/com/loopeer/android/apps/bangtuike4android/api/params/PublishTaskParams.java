package com.loopeer.android.apps.bangtuike4android.api.params;

import android.text.TextUtils;
import android.webkit.URLUtil;

import com.google.gson.annotations.SerializedName;
import com.loopeer.android.apps.bangtuike4android.model.FilterItem;
import com.loopeer.android.apps.bangtuike4android.model.enums.BonusType;

/**
 * A task to publish or update, posted as the JSON body of /task/submit and /task/update. category
 * holds the category name and bonus a BonusType code. Times are "yyyy-MM-dd HH:mm".
 */
public class PublishTaskParams {

    @SerializedName("task_id")
    public String taskId;
    public String url;
    public String category;
    public String bonus;
    @SerializedName("credit_limit")
    public String creditLimit;
    @SerializedName("share_limit")
    public String shareLimit;
    @SerializedName("start_at")
    public String startTime;
    @SerializedName("end_at")
    public String endTime;
    public String note;

    public String getCategory() {
        return category;
    }

    /**
     * The bonus label such as "30%", or the raw value when it is no BonusType code.
     */
    public String getBonus() {
        if (bonus == null) {
            return null;
        }
        BonusType type = BonusType.fromValue(bonus);
        return type == null ? bonus : type.getName();
    }

    public void setCategory(FilterItem item) {
        category = item.name;
    }

    public void setBonus(FilterItem item) {
        bonus = item.id;
    }

    /**
     * True when the link is a valid URL, a category is chosen, the credit limit is a number above
     * zero and both times are set.
     */
    public boolean isBtnEnable() {
        return URLUtil.isValidUrl(url)
                && !TextUtils.isEmpty(category)
                && !TextUtils.isEmpty(creditLimit) && Double.valueOf(creditLimit) > 0
                && !TextUtils.isEmpty(startTime)
                && !TextUtils.isEmpty(endTime);
    }
}
