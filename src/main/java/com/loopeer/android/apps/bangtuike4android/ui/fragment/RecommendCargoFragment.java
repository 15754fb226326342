/*
 * Paged list of tasks from the common service, filtered by a tag id set through setTagId. It
 * tracks whether the last request failed: requestData clears the flag, onRequestNetworkError sets
 * it, and updateRecyclerView reads it to choose the empty text and whether the reload button
 * shows. The adapter made in createRecyclerViewAdapter is kept so getAdapter returns the same
 * instance to the task-change-event base class. The analytics page name is a fixed prefix joined
 * with the tag id.
 */
package com.loopeer.android.apps.bangtuike4android.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.laputapp.ui.adapter.RecyclerViewAdapter;
import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.api.ServiceFactory;
import com.loopeer.android.apps.bangtuike4android.api.service.CommonService;
import com.loopeer.android.apps.bangtuike4android.model.SimpleTask;
import com.loopeer.android.apps.bangtuike4android.ui.adapter.RecommendCargoAdapter;
import com.loopeer.android.apps.bangtuike4android.ui.adapter.TaskChangeEventRecyclerViewAdapter;
import com.loopeer.android.apps.bangtuike4android.ui.decorator.DividerItemDecorationWithDrawable;
import com.loopeer.android.apps.bangtuike4android.util.ActionUtils;
import com.umeng.analytics.MobclickAgent;

public class RecommendCargoFragment extends TaskChangeEventPagedRecyclerFragment implements View.OnClickListener {

    private CommonService mCommonService;
    private RecommendCargoAdapter mTaskAdapter;
    private String mTagId;

    private Button mBtnReload;
    private boolean isNetworkError = false;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initRefreshButton();
    }

    /**
     * Adds a hidden reload button to the base class's button container and sets the list's top
     * padding and divider; it runs from onViewCreated after super, once the container and recycler
     * view exist.
     */
    private void initRefreshButton() {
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
        getRecyclerView().addItemDecoration(new DividerItemDecorationWithDrawable(getActivity(), LinearLayoutManager.VERTICAL, R.drawable.divider_8dp_with_line) {
            @Override
            public boolean shouldShowDividerAt(int position, RecyclerView parent) {
                // With 5 items, position 4 gets no divider and positions 0 to 3 defer to the base
                // decoration.
                return  position == parent.getAdapter().getItemCount() - 1 ? false : super.shouldShowDividerAt(position, parent);
            }
        });
    }

    @Override
    public void onRequestNetworkError() {
        super.onRequestNetworkError();
        // Read by updateRecyclerView to switch to the error text and show the reload button.
        isNetworkError = true;
    }

    @Override
    protected void updateRecyclerView() {
        // The base update runs first; the text and button are then set to match the error flag.
        super.updateRecyclerView();
        // Only after a network error are the network-error text and the reload button shown.
        setEmptyText(isNetworkError ? R.string.network_error : R.string.empty_dry_good);
        mBtnReload.setVisibility(isNetworkError ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public TaskChangeEventRecyclerViewAdapter getAdapter() {
        return mTaskAdapter;
    }

    @Override
    protected RecyclerViewAdapter<SimpleTask> createRecyclerViewAdapter() {
        // The reference is kept so getAdapter returns this same instance, which is null until this
        // runs.
        mTaskAdapter = new RecommendCargoAdapter(getContext());
        return mTaskAdapter;
    }

    @Override
    public Object getKeyForData(SimpleTask data) {
        return data.id;
    }

    @Override
    public void requestData(String start, String count) {
        // A new request clears the last error; a failure sets it again.
        isNetworkError = false;
        // The tag id is passed as stored, so it is null if setTagId was never called.
        ServiceFactory.getCommonService().getDryGood(mTagId, start, count, getDataLoader());
    }

    public void setTagId(String tagId) {
        mTagId = tagId;
    }

    @Override
    public void onResume() {
        super.onResume();
        // setTagId must be called before the fragment resumes, because String.concat throws a
        // NullPointerException when given null. onPause builds the same name, so start and end are
        // paired.
        MobclickAgent.onPageStart(ActionUtils.HOME_PURE_FEED.concat(mTagId));
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(ActionUtils.HOME_PURE_FEED.concat(mTagId));
    }

}
