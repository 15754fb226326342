package com.loopeer.android.apps.bangtuike4android.ui.adapter;

import android.content.Context;

import com.laputapp.ui.adapter.RecyclerViewAdapter;
import com.loopeer.android.apps.bangtuike4android.model.SimpleTask;

/**
 * Base of the task list adapters whose lists reload when a task changes (see
 * TaskChangeEventPagedRecyclerFragment, which owns the reload).
 */
public abstract class TaskChangeEventRecyclerViewAdapter extends RecyclerViewAdapter<SimpleTask> {

    public TaskChangeEventRecyclerViewAdapter(Context context) {
        super(context);
    }
}
