package com.loopeer.android.apps.bangtuike4android.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.laputapp.http.Response;
import com.laputapp.model.TipsEntity;
import com.loopeer.android.apps.bangtuike4android.Navigator;
import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.api.ServiceFactory;
import com.loopeer.android.apps.bangtuike4android.api.callback.BaseHttpCallback;
import com.loopeer.android.apps.bangtuike4android.model.Product;
import com.loopeer.android.apps.bangtuike4android.model.Task;
import com.loopeer.android.apps.bangtuike4android.ui.activity.base.BangTuiKeBaseActivity;
import com.loopeer.android.apps.bangtuike4android.ui.adapter.SimpleSwitchAdapter;
import com.loopeer.android.apps.bangtuike4android.ui.fragment.TaskDetailBaseFragment;
import com.loopeer.android.apps.bangtuike4android.ui.fragment.TaskDetailBottomFragment;
import com.loopeer.android.apps.bangtuike4android.ui.fragment.TaskDetailChartPagerFragment;
import com.loopeer.android.apps.bangtuike4android.ui.fragment.TaskDetailTopFragment;
import com.loopeer.android.apps.bangtuike4android.util.ActionUtils;
import com.loopeer.android.librarys.SwitcherHolderImpl;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

/**
 * Task detail for the task id under EXTRA_ID. The task is loaded, then shown as pages switched by
 * pulling: the top page (header and article), the bottom page (comments and related tasks) and,
 * for my own or a taken task, the data pages above the top page. Each page carries the
 * DetailBarViewHolder bar (like, favourite, report, share or edit). Tips under EXTRA_TIPS (after
 * publishing) are handed to PopupService and shown over this screen once.
 */
public class TaskDetailActivity extends BangTuiKeBaseActivity {

    private String mTaskId;
    private TipsEntity mTips;
    private SwitcherHolderImpl mSwitcherHolder;
    private SimpleSwitchAdapter mSwitchAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The pages need their switcher holder before their views exist, which a restored fragment
        // would not have, so no fragment state is restored: the task is loaded again instead.
        super.onCreate(null);
        setContentView(R.layout.activity_task_detail);
        setHomeAsFinish(true);
        setTitle("任务详情");
        mTaskId = getIntent().getStringExtra(Navigator.EXTRA_ID);
        mTips = (TipsEntity) getIntent().getSerializableExtra(Navigator.EXTRA_TIPS);
        getTaskDetail();
    }

    private void getTaskDetail() {
        showProgressLoading("");
        ServiceFactory.getTaskService().getTaskDetail(mTaskId, new BaseHttpCallback<Task>(TaskDetailActivity.this) {
            @Override
            public void onRequestComplete(Response<Task> response) {
                super.onRequestComplete(response);
                if (isFinishing() || !response.isSuccessed() || response.mData == null) return;
                setUpPages(response.mData);
            }
        });
    }

    private void setUpPages(Task task) {
        if (mSwitchAdapter != null) {
            // A reload hands the pages built before the new task.
            for (int i = 0; i < mSwitchAdapter.getCount(); i++) ((TaskDetailBaseFragment) mSwitchAdapter.getItem(i)).setTask(task);
            return;
        }
        TaskDetailBaseFragment top = withTask(new TaskDetailTopFragment(), task);
        TaskDetailBaseFragment bottom = withTask(new TaskDetailBottomFragment(), task);
        int startPage;
        if (task.isMyTask() || task.isTakeTask()) {
            TaskDetailBaseFragment chart = withTask(new TaskDetailChartPagerFragment(), task);
            mSwitchAdapter = new SimpleSwitchAdapter(getSupportFragmentManager(), chart, top, bottom);
            startPage = 1;
        } else {
            mSwitchAdapter = new SimpleSwitchAdapter(getSupportFragmentManager(), top, bottom);
            startPage = 0;
        }
        mSwitcherHolder = new SwitcherHolderImpl(mSwitchAdapter, R.id.task_detail_container);
        for (int i = 0; i < mSwitchAdapter.getCount(); i++) {
            ((TaskDetailBaseFragment) mSwitchAdapter.getItem(i)).setSwitcherHolder(mSwitcherHolder);
        }
        mSwitcherHolder.setCurrentItem(startPage);
    }

    private static TaskDetailBaseFragment withTask(TaskDetailBaseFragment fragment, Task task) {
        Bundle args = new Bundle();
        args.putSerializable(TaskDetailBaseFragment.ARG_TASK, task);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An uploaded screenshot changes the task's share state: the task is loaded again.
        if (requestCode == Navigator.REQUEST_CODE_TASK_UPLOAD_IMAGE && resultCode == RESULT_OK) getTaskDetail();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(ActionUtils.TASK_DETAIL);
        showTips();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(ActionUtils.TASK_DETAIL);
    }

    /**
     * PopupService builds its dialog from a Response carrying tips and shows it on a Product
     * event, over the current activity, which is this one once it is resumed.
     */
    private void showTips() {
        if (mTips == null) return;
        Response<Object> response = new Response<>();
        response.mTips = mTips;
        mTips = null;
        EventBus.getDefault().post(response);
        EventBus.getDefault().post(new Product());
    }

    @Override
    public void onBackPressed() {
        if (mSwitcherHolder != null && mSwitcherHolder.getCurrentItem() >= 0) {
            Fragment current = mSwitchAdapter.getItem(mSwitcherHolder.getCurrentItem());
            if (current instanceof TaskDetailBottomFragment && current.isAdded()
                    && ((TaskDetailBottomFragment) current).onBack()) {
                return;
            }
        }
        super.onBackPressed();
    }
}
