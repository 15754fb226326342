/*
 * Builds its screen by nesting the base class's list view inside fragment_task, then binds the
 * filter views. Each filter handler writes one of four fields (mKeyword, mCategory, mReward,
 * mOrder) and calls onRefresh(). requestData() reads all four on every page request, so these
 * fields are the only state shared between the controls and the loader. Choices arrive
 * asynchronously: category and bonus through onActivityResult, and the order list through a
 * network callback that then opens a dialog.
 */
package com.loopeer.android.apps.bangtuike4android.ui.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.laputapp.http.Response;
import com.laputapp.ui.adapter.RecyclerViewAdapter;
import com.loopeer.android.apps.bangtuike4android.BangTuiKeApp;
import com.loopeer.android.apps.bangtuike4android.Navigator;
import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.api.ServiceFactory;
import com.loopeer.android.apps.bangtuike4android.api.callback.BaseHttpCallback;
import com.loopeer.android.apps.bangtuike4android.model.FilterItem;
import com.loopeer.android.apps.bangtuike4android.model.SimpleTask;
import com.loopeer.android.apps.bangtuike4android.model.TaskOrders;
import com.loopeer.android.apps.bangtuike4android.model.enums.FilterType;
import com.loopeer.android.apps.bangtuike4android.ui.adapter.TaskAdapter;
import com.loopeer.android.apps.bangtuike4android.ui.adapter.TaskChangeEventRecyclerViewAdapter;
import com.loopeer.android.apps.bangtuike4android.util.ActionUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * Task tab: the paged task list (TaskAdapter) under a search box, a category choice and a bonus
 * choice (both in TaskFilterActivity, answered here under REQUEST_CODE_FILTER), an order choice
 * (the server's orders) and a link to the rules. Every change reloads the list from the first
 * page with the keyword, category id, bonus code and order id.
 */
public class TaskFragment extends TaskChangeEventPagedRecyclerFragment {

    @Bind(R.id.edit_task_search)
    EditText mEditSearch;
    @Bind(R.id.text_task_category)
    TextView mTextCategory;
    @Bind(R.id.text_task_reward)
    TextView mTextReward;
    @Bind(R.id.text_task_order)
    TextView mTextOrder;

    /**
     * The same instance createRecyclerViewAdapter() returned, kept so getAdapter() can hand it
     * out; it is null until that method has run.
     */
    private TaskAdapter mTaskAdapter;
    /**
     * Search keyword after trimming; null when the box was empty, so requestData passes null
     * instead of an empty string.
     */
    private String mKeyword;
    /**
     * FilterItem id of the chosen category; null when no category is chosen or the picker returned
     * the all-categories item.
     */
    private String mCategory;
    /**
     * FilterItem id of the chosen bonus; null until a bonus has been picked.
     */
    private String mReward;
    /**
     * Id of the chosen server order; null for the default entry at dialog position 0.
     */
    private String mOrder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class still creates the list view; this method only moves that view into a slot
        // of the fragment_task layout.
        View list = super.onCreateView(inflater, container, savedInstanceState);
        ViewGroup root = (ViewGroup) inflater.inflate(R.layout.fragment_task, container, false);
        ViewGroup listContainer = (ViewGroup) root.findViewById(R.id.layout_task_list);
        // A view may have only one parent, and addView throws if it already has one, so it is
        // detached first.
        if (list.getParent() != null) {
            ((ViewGroup) list.getParent()).removeView(list);
        }
        listContainer.addView(list, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // The outer layout is returned, so onViewCreated receives it and ButterKnife finds the
        // filter views there.
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding runs after super so the list is already set up; the listener below needs
        // mEditSearch, which is null before this call.
        ButterKnife.bind(this, view);
        mEditSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Covers the search and done keyboard actions, plus a hardware Enter key that
                // arrives with some other action id. Returning true consumes the event so the
                // keyboard does not handle it again.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    search();
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    protected RecyclerViewAdapter<SimpleTask> createRecyclerViewAdapter() {
        // getContext() is only valid while the fragment is attached, so this must be called from
        // the lifecycle, not at construction.
        mTaskAdapter = new TaskAdapter(getContext());
        return mTaskAdapter;
    }

    @Override
    public TaskChangeEventRecyclerViewAdapter getAdapter() {
        return mTaskAdapter;
    }

    @Override
    public Object getKeyForData(SimpleTask data) {
        // Returns the task id as the row's key.
        return data.id;
    }

    @Override
    public void requestData(String start, String count) {
        // The two nulls are task list filters that this screen never sets. Start and count come
        // from the base class's paging, and results go to its data loader.
        ServiceFactory.getTaskService().getTaskList(mKeyword, mCategory, null, null, mReward, mOrder,
                start, count, getDataLoader());
    }

    private void search() {
        String keyword = mEditSearch.getText().toString().trim();
        // An all-space entry trims to "" and becomes null, which clears an earlier keyword.
        mKeyword = TextUtils.isEmpty(keyword) ? null : keyword;
        ActionUtils.action(getContext(), ActionUtils.TASKLIST_SEARCH);
        // The keyboard is hidden before reloading so the list is not left covered. A null manager
        // just skips that step.
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(android.content.Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(mEditSearch.getWindowToken(), 0);
        }
        onRefresh();
    }

    /**
     * One handler serves the four views and branches on the id. The bonus branch, unlike the
     * others, logs no action.
     */
    @OnClick({R.id.text_task_category, R.id.text_task_reward, R.id.text_task_order, R.id.text_task_rule})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.text_task_category:
                ActionUtils.action(getContext(), ActionUtils.TASKLIST_CATEGORY);
                // The blur background is refreshed from the current screen before the filter
                // screen opens, presumably so the filter screen can draw it behind itself.
                BangTuiKeApp.getInstance().getBlurImageObservable().updateBg(getView());
                Navigator.startTaskFilterActivityForResult(this, FilterType.CATEGORY);
                break;
            case R.id.text_task_reward:
                BangTuiKeApp.getInstance().getBlurImageObservable().updateBg(getView());
                Navigator.startTaskFilterActivityForResult(this, FilterType.REWARD_ALL);
                break;
            case R.id.text_task_order:
                ActionUtils.action(getContext(), ActionUtils.TASKLIST_SORT);
                // The orders are not cached; each tap asks the server again and builds a new
                // dialog.
                showOrders();
                break;
            case R.id.text_task_rule:
                ActionUtils.action(getContext(), ActionUtils.TASKLIST_RULE);
                Navigator.startRuleDescriptionActivity(getContext());
                break;
        }
    }

    private void showOrders() {
        ServiceFactory.getTaskService().getTaskOrders(new BaseHttpCallback<List<TaskOrders>>() {
            @Override
            public void onRequestComplete(Response<List<TaskOrders>> response) {
                super.onRequestComplete(response);
                // Returns if the fragment has lost its view while the request was running, or if
                // the server sent no orders; in both cases no dialog appears.
                if (getView() == null || response.mData == null || response.mData.isEmpty()) return;
                final List<TaskOrders> orders = response.mData;
                // One extra slot holds the default entry at position 0, so dialog position n maps
                // to orders.get(n - 1). For example, with orders [A, B] the names are [default, A,
                // B], and tapping position 2 picks B.
                String[] names = new String[orders.size() + 1];
                names[0] = "默认排序";
                for (int i = 0; i < orders.size(); i++) {
                    names[i + 1] = orders.get(i).name;
                }
                new AlertDialog.Builder(getContext())
                        .setItems(names, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (which == 0) {
                                    // The default entry clears the order id and restores the
                                    // label; no sort action is logged for it.
                                    mOrder = null;
                                    mTextOrder.setText("默认排序");
                                } else {
                                    TaskOrders order = orders.get(which - 1);
                                    mOrder = order.id;
                                    mTextOrder.setText(order.name);
                                    ActionUtils.actionWithMap(getContext(), ActionUtils.TASKLIST_SORT,
                                            ActionUtils.ORDER, order.name);
                                }
                                onRefresh();
                            }
                        })
                        .show();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes are left to super; only the filter screen's answer is handled here.
        if (requestCode != Navigator.REQUEST_CODE_FILTER) return;
        // Back-out or a missing intent counts as a cancel: it is logged, and the list is not
        // reloaded.
        if (resultCode != Activity.RESULT_OK || data == null) {
            ActionUtils.action(getContext(), ActionUtils.TASKLIST_FILTER_CANCEL);
            return;
        }
        FilterItem item = (FilterItem) data.getSerializableExtra(Navigator.EXTRA_FILTER_CONTENT);
        // A result without an item or a type is ignored, and the list is not reloaded.
        if (item == null || item.filterType == null) return;
        switch (item.filterType) {
            case CATEGORY:
            // Both category types write the same field. A null id means the all-categories choice,
            // so the label is fixed text instead of the item's name.
            case CATEGORY_DEFAULT:
                mCategory = item.id;
                mTextCategory.setText(item.id == null ? "全部分类" : item.name);
                break;
            case REWARD_ALL:
                mReward = item.id;
                mTextReward.setText(item.name);
                break;
        }
        // Reached for any filter type, including ones the switch does not match; those reload with
        // unchanged filters.
        onRefresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts the page timing that onPause() ends under the same key, so each visible period is
        // counted once.
        MobclickAgent.onPageStart(ActionUtils.TASK_LIST);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(ActionUtils.TASK_LIST);
    }
}
