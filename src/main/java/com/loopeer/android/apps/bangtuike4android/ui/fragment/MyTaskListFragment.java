/*
 * Shows one of three task lists chosen by MyTaskType: shared, own or favourited tasks.
 * setMyTaskType must be called before the adapter is created or data is requested, since both read
 * the type. requestData sends the request to the service call for that type. onRequestNetworkError
 * sets a flag that setUpEmptyView reads after every recycler update, to choose between the
 * network-error text, icon and reload button and the type-specific empty text with an action
 * button. Clicks on that action button come back to onClick, which navigates by type. getAdapter
 * hands the task-change-event base class the same adapter created in createRecyclerViewAdapter.
 */
package com.loopeer.android.apps.bangtuike4android.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.laputapp.ui.adapter.RecyclerViewAdapter;
import com.loopeer.android.apps.bangtuike4android.Navigator;
import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.api.ServiceFactory;
import com.loopeer.android.apps.bangtuike4android.api.service.AccountService;
import com.loopeer.android.apps.bangtuike4android.api.service.TaskService;
import com.loopeer.android.apps.bangtuike4android.model.SimpleTask;
import com.loopeer.android.apps.bangtuike4android.model.enums.MyTaskType;
import com.loopeer.android.apps.bangtuike4android.ui.adapter.MyTaskAdapter;
import com.loopeer.android.apps.bangtuike4android.ui.adapter.TaskChangeEventRecyclerViewAdapter;
import com.loopeer.android.apps.bangtuike4android.ui.decorator.DividerItemDecorationWithDrawable;

public class MyTaskListFragment extends TaskChangeEventPagedRecyclerFragment implements View.OnClickListener {

    private TaskService mTaskService;
    private MyTaskType mMyTaskType;
    private AccountService mAccountService;
    private MyTaskAdapter mTaskAdapter;

    /**
     * True from a failed request until the next requestData call clears it.
     */
    private boolean isNetworkError = false;

    private Button mBtnReload;
    private AppCompatButton mMEmptyButton;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The reload button goes into the base class's button container and stays hidden until
        // setUpEmptyView finds a network error; clicking it runs the base class refresh.
        mBtnReload = (Button) LayoutInflater.from(getContext()).inflate(R.layout.btn_reload, getBtnContainerView(), false);
        getBtnContainerView().addView(mBtnReload);
        mBtnReload.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRefresh();
            }
        });
        mBtnReload.setVisibility(View.GONE);

        getRecyclerView().setPadding(0, getResources().getDimensionPixelSize(R.dimen.default_padding), 0, 0);
        // The override shows no divider after the last item: with 5 items, position 4 gets none,
        // while positions 0 to 3 defer to the base decoration.
        getRecyclerView().addItemDecoration(new DividerItemDecorationWithDrawable(getActivity(), LinearLayoutManager.VERTICAL, R.drawable.divider_8dp_with_line){
            @Override
            public boolean shouldShowDividerAt(int position, RecyclerView parent) {
                return position == parent.getAdapter().getItemCount() - 1 ? false : super.shouldShowDividerAt(position, parent);
            }
        });
    }

    @Override
    protected RecyclerViewAdapter<SimpleTask> createRecyclerViewAdapter() {
        // The reference is kept so getAdapter returns this same instance; the current task type is
        // passed in, so it must be set before this runs.
        mTaskAdapter = new MyTaskAdapter(getContext(), mMyTaskType);
        return mTaskAdapter;
    }

    @Override
    public Object getKeyForData(SimpleTask data) {
        return data.id;
    }

    @Override
    protected void updateRecyclerView() {
        super.updateRecyclerView();
        setUpEmptyView();
    }

    @Override
    public void requestData(String start, String count) {
        // A new request clears the last error; a failure sets it again.
        isNetworkError = false;
        // Both services are fetched on every request. mMyTaskType must be set, because a switch on
        // a null enum throws a NullPointerException.
        mTaskService = ServiceFactory.getTaskService();
        mAccountService = ServiceFactory.getAccountService();

        switch (mMyTaskType) {
            case SHARE:
                mTaskService.getTaskShared(start, count, getDataLoader());
                break;
            case MINE:
                mAccountService.getTasks(start, count, getDataLoader());
                break;
            case FAVOR:
                mAccountService.getTaskFavorited(start, count, getDataLoader());
                break;
        }
    }

    @Override
    public void onRequestNetworkError() {
        super.onRequestNetworkError();
        // This flag switches the empty view to the network-error text and icon and shows the
        // reload button, until the next request.
        isNetworkError = true;
    }

    /**
     * Called on every recycler update, so addEmptyBtn has to replace its earlier button rather
     * than add another each time. FAVOR sets only the text and adds no action button.
     */
    protected void setUpEmptyView() {
        int networkErrorString = R.string.network_error;

        switch (mMyTaskType) {
            case SHARE:
                setEmptyText(isNetworkError ? networkErrorString : R.string.empty_shared_task);
                addEmptyBtn(R.string.account_empty_start_share);
                break;
            case MINE:
                setEmptyText(isNetworkError ? networkErrorString : R.string.empty_my_task);
                addEmptyBtn(R.string.account_empty_publish_task);
                break;
            case FAVOR:
                setEmptyText(isNetworkError ? networkErrorString : R.string.empty_favor_task);
                break;
        }
        // For every type the icon and the reload button follow the same flag: the error icon with
        // a visible reload button, or the empty icon with the button hidden.
        setEmptyTopDrawable(isNetworkError ? R.drawable.ic_network_error : R.drawable.ic_empty);
        mBtnReload.setVisibility(isNetworkError ? View.VISIBLE : View.GONE);
    }

    public void setMyTaskType(MyTaskType type) {
        mMyTaskType = type;
    }

    public MyTaskType getMyTaskType() {
        return mMyTaskType;
    }

    /**
     * Replaces the button added last with a full-width button in the button container, whose clicks
     * go to this fragment's onClick.
     */
    private void addEmptyBtn(int btnString) {
        // Removing the previous button first keeps only one action button in the container across
        // repeated updates.
        getBtnContainerView().removeView(mMEmptyButton);
        mMEmptyButton = new AppCompatButton(getContext());
        mMEmptyButton.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams
                .MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mMEmptyButton.setText(btnString);
        mMEmptyButton.setOnClickListener(this);
        getBtnContainerView().addView(mMEmptyButton);
    }

    @Override
    public void onClick(View v) {
        // Only the button stored in mMEmptyButton is handled here. SHARE opens the main
        // activity, MINE opens the publish screen, and other types do nothing.
        if (v == mMEmptyButton) {
            switch (mMyTaskType) {
                case SHARE:
                    Navigator.startMainActivity(getContext(), 1);
                    break;
                case MINE:
                    Navigator.startPublishTaskActivity(getContext());
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Returns null until createRecyclerViewAdapter has run.
     */
    @Override
    public TaskChangeEventRecyclerViewAdapter getAdapter() {
        return mTaskAdapter;
    }
}
