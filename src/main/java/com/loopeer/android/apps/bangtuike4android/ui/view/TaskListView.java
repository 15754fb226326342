package com.loopeer.android.apps.bangtuike4android.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.model.SimpleTask;
import com.loopeer.android.apps.bangtuike4android.ui.viewholder.NormalTaskViewNewHolder;

import java.util.List;

/**
 * Short, non-scrolling list of tasks (the related tasks under a task), one task-list row each; a
 * row opens its task.
 */
public class TaskListView extends LinearLayout {

    public TaskListView(Context context) {
        this(context, null);
    }

    public TaskListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setTasks(List<SimpleTask> tasks) {
        removeAllViews();
        if (tasks == null) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (SimpleTask task : tasks) {
            View view = inflater.inflate(R.layout.list_item_normal_task_new, this, false);
            new NormalTaskViewNewHolder(view).bind(task);
            addView(view);
        }
    }
}
