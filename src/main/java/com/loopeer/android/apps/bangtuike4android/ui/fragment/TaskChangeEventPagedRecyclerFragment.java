package com.loopeer.android.apps.bangtuike4android.ui.fragment;

import android.os.Bundle;

import com.laputapp.ui.PagedRecyclerFragment;
import com.loopeer.android.apps.bangtuike4android.model.SimpleTask;
import com.loopeer.android.apps.bangtuike4android.ui.adapter.TaskChangeEventRecyclerViewAdapter;

import de.greenrobot.event.EventBus;

/**
 * Paged task list that reloads when a task changes: a successful share posts Boolean true on
 * EventBus (ShareUtils), and every list of this kind that is showing its views reloads from the
 * first page.
 */
public abstract class TaskChangeEventPagedRecyclerFragment extends PagedRecyclerFragment<SimpleTask> {

    public abstract TaskChangeEventRecyclerViewAdapter getAdapter();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    public void onEventMainThread(Boolean taskChanged) {
        if (taskChanged != null && taskChanged && getView() != null) {
            onRefresh();
        }
    }
}
