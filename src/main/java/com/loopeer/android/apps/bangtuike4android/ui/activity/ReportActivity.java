package com.loopeer.android.apps.bangtuike4android.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;

import butterknife.Bind;

import com.laputapp.http.Response;
import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.api.ServiceFactory;
import com.loopeer.android.apps.bangtuike4android.api.callback.BaseHttpCallback;
import com.loopeer.android.apps.bangtuike4android.model.ReportType;
import com.loopeer.android.apps.bangtuike4android.ui.activity.base.BangTuiKeBaseActivity;
import com.loopeer.android.apps.bangtuike4android.ui.adapter.ReportAdapter;
import com.loopeer.android.apps.bangtuike4android.util.ActionUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

/**
 * Reports the task whose id comes under the literal key "taskId". The reasons come from the
 * server; the last one lets the user type the reason. "提交" sends the chosen reason's id as type
 * and, for the last reason, the typed text as other.
 */
public class ReportActivity extends BangTuiKeBaseActivity implements ReportAdapter.ReportCallBack {

    private static final int MENU_SUBMIT = 1;

    @Bind(R.id.recycler_report)
    RecyclerView mRecyclerView;

    private ReportAdapter mAdapter;
    private final ArrayList<ReportType> mReportTypes = new ArrayList<>();
    private String mTaskId;
    private String mContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report);
        setHomeAsFinish(true);
        setTitle("举报");
        mTaskId = getIntent().getStringExtra("taskId");
        mAdapter = new ReportAdapter(this, this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        getReportTypes();
    }

    private void getReportTypes() {
        showProgressLoading("");
        ServiceFactory.getCommonService().getReportType(new BaseHttpCallback<ArrayList<ReportType>>() {
            @Override
            public void onRequestComplete(Response<ArrayList<ReportType>> response) {
                super.onRequestComplete(response);
                if (isFinishing() || response.mData == null) return;
                mReportTypes.clear();
                ArrayList<String> names = new ArrayList<>();
                for (ReportType type : response.mData) {
                    mReportTypes.add(type);
                    names.add(type.name);
                }
                mAdapter.updateData(names);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dismissProgressLoading();
            }
        });
    }

    @Override
    public void onContentBack(String content) {
        mContent = content;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(Menu.NONE, MENU_SUBMIT, Menu.NONE, "提交").setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == MENU_SUBMIT) {
            submit();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void submit() {
        if (mReportTypes.isEmpty()) return;
        String type = null;
        String other = null;
        if (mAdapter.isInputType()) {
            if (TextUtils.isEmpty(mContent) || mContent.trim().isEmpty()) {
                showToast("请填写举报原因");
                return;
            }
            type = mReportTypes.get(mReportTypes.size() - 1).id;
            other = mContent.trim();
        } else {
            for (ReportType reportType : mReportTypes) {
                if (reportType.name != null && reportType.name.equals(mContent)) {
                    type = reportType.id;
                    break;
                }
            }
            if (type == null) {
                showToast("请选择举报原因");
                return;
            }
        }
        ActionUtils.action(this, ActionUtils.TASK_DETAIL_ABUSE);
        showProgressLoading("");
        ServiceFactory.getTaskService().doReport(mTaskId, type, other, new BaseHttpCallback(ReportActivity.this) {
            @Override
            public void onRequestComplete(Response response) {
                super.onRequestComplete(response);
                if (!response.isSuccessed()) return;
                showToast(TextUtils.isEmpty(response.mMsg) ? "举报成功" : response.mMsg);
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(ActionUtils.ABUSE_REASON);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(ActionUtils.ABUSE_REASON);
    }
}
