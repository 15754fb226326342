/*
 * Non-paged list of ranked tasks for one RankType. setRankType must be called before the adapter
 * is created and data is requested, since both read the type. requestData ignores the paging
 * window and fetches the whole ranking from the task service, with items keyed by task id.
 */
package com.loopeer.android.apps.bangtuike4android.ui.fragment;

import com.laputapp.ui.RecyclerFragment;
import com.laputapp.ui.adapter.RecyclerViewAdapter;
import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.api.ServiceFactory;
import com.loopeer.android.apps.bangtuike4android.api.service.TaskService;
import com.loopeer.android.apps.bangtuike4android.model.SimpleTask;
import com.loopeer.android.apps.bangtuike4android.model.enums.RankType;
import com.loopeer.android.apps.bangtuike4android.ui.adapter.RankAdapter;
import com.loopeer.android.apps.bangtuike4android.ui.decorator.DividerItemDecoration;

public class RankFragment extends RecyclerFragment<SimpleTask> {
    private TaskService mService;
    private RankType mType;

    @Override
    protected RecyclerViewAdapter createRecyclerViewAdapter() {
        return new RankAdapter(getContext(), getRankType());
    }

    @Override
    public void requestData(String start, String count) {
        mService = ServiceFactory.getTaskService();
        // start and count are not used; the enum's string form selects the ranking, and a null
        // type throws a NullPointerException here.
        mService.getTaskRank(mType.toString(), getDataLoader());
    }

    public void setRankType(RankType type) {
        mType = type;
    }

    public RankType getRankType() {
        return mType;
    }

    @Override
    public Object getKeyForData(SimpleTask data) {
        return data.id;
    }

    @Override
    public void setupRefreshLayout() {
        // The divider and padding are set before the base class sets up the refresh layout.
        // getDimensionPixelOffset truncates the dimension to whole pixels.
        getRecyclerView().addItemDecoration(new DividerItemDecoration(getContext()));
        getRecyclerView().setPadding(0, getResources().getDimensionPixelOffset(R.dimen.default_padding), 0, 0);
        super.setupRefreshLayout();
    }
}
