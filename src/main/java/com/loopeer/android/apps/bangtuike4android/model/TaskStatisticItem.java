package com.loopeer.android.apps.bangtuike4android.model;

import com.loopeer.android.apps.bangtuike4android.model.enums.TaskStatisticType;

/**
 * One cell of the home statistic grid: its kind and the text it shows.
 */
public class TaskStatisticItem {

    public TaskStatisticType type;
    public String value;

    public TaskStatisticItem(TaskStatisticType type, String value) {
        this.type = type;
        this.value = value;
    }
}
