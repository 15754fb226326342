/*
 * Base page of a task detail switcher: it reads the task from its arguments, makes itself the
 * PullSwitchView's pull handler and keeps a detail bar showing the task. setSwitcherHolder must be
 * called before onViewCreated, because the holder and its adapter are used there. On every page
 * change, the adapter's fragment at the new position refreshes its own bar. When the view is
 * destroyed, the root view is removed from its parent before the base teardown.
 */
package com.loopeer.android.apps.bangtuike4android.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.laputapp.ui.BaseFragment;
import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.model.Task;
import com.loopeer.android.apps.bangtuike4android.ui.adapter.SimpleSwitchAdapter;
import com.loopeer.android.apps.bangtuike4android.ui.viewholder.DetailBarViewHolder;
import com.loopeer.android.librarys.PullDefaultHandler;
import com.loopeer.android.librarys.PullHandler;
import com.loopeer.android.librarys.PullSwitchView;
import com.loopeer.android.librarys.SwitchFragmentAdapter;
import com.loopeer.android.librarys.SwitcherHolderImpl;

public class TaskDetailBaseFragment extends BaseFragment implements PullHandler {
    public static final String ARG_TASK = "arg_task";
    @Bind(R.id.switcher)
    PullSwitchView mSwitcher;
    @Nullable
    @Bind(R.id.layout_detail_bar_container)
    RelativeLayout mLayoutDetailBarContainer;
    DetailBarViewHolder mDetailBarViewHolder;
    protected Task mTask;
    private SwitcherHolderImpl mSwitcherHolder;
    private SimpleSwitchAdapter mSimpleSwitchAdapter;
    private View view;


    /**
     * The holder's adapter is cast to SimpleSwitchAdapter, so any other adapter type throws
     * ClassCastException here.
     */
    public void setSwitcherHolder(SwitcherHolderImpl holder) {
        mSwitcherHolder = holder;
        mSimpleSwitchAdapter = (SimpleSwitchAdapter)mSwitcherHolder.getAdapter();
    }

    public SimpleSwitchAdapter getAdapter(){
        return mSimpleSwitchAdapter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments must have been set; if ARG_TASK is missing, mTask stays null and later task
        // access fails.
        mTask = (Task) getArguments().getSerializable(ARG_TASK);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mSwitcher.setPullHandler(this);
        mSwitcher.setSwitcherHolder(mSwitcherHolder);
        updateDetailBar();
        setupAdapter();
    }

    @Override
    public void onDestroyView() {
        view = getView();
        // The cast assumes the root view's parent is a ViewGroup.
        if (view != null) {
            ((ViewGroup)view.getParent()).removeView(view);
        }
        super.onDestroyView();
    }

    private void setupAdapter() {
        mSimpleSwitchAdapter.setOnPageChangeListener(new SwitchFragmentAdapter.OnPageChangeListener() {
            @Override
            public void onPageChange(int position) {
                // Every adapter item is assumed to be a TaskDetailBaseFragment, so that the page
                // shown at the new position can redraw its bar.
                TaskDetailBaseFragment currentFragment = (TaskDetailBaseFragment)mSimpleSwitchAdapter
                        .getItem(position);
                currentFragment.updateDetailBar();
            }
        });
    }

    /** Shows a reloaded task on this page's bar, now or when the page is built. */
    public void setTask(Task task) {
        // The task is written back into the arguments as well, so that a later onCreate reads this
        // task and not the original one.
        getArguments().putSerializable(ARG_TASK, task);
        mTask = task;
        updateDetailBar();
    }

    /**
     * Pages whose layout has no bar container do nothing. The view holder is built once with the
     * task current at that moment, and later calls only rebind it with the newest mTask.
     */
    public void updateDetailBar() {
        if (mLayoutDetailBarContainer != null) {
            if (mDetailBarViewHolder == null) {
                mDetailBarViewHolder = new DetailBarViewHolder(mLayoutDetailBarContainer, mTask);
            }
            mDetailBarViewHolder.bind(mTask);
        }
    }

    @Override
    public boolean checkCanDoPullDown(View content) {
        // Both pull checks use the library's default tests on the content view; subclasses may
        // override either one.
        return PullDefaultHandler.checkContentCanBePulledDown(content);
    }

    @Override
    public boolean checkCanDoPullUp(View content) {
        return PullDefaultHandler.checkContentCanBePulledUp(content);
    }
}
