/*
 * Lists like notices page by page: the paged base fragment calls requestData with start and count,
 * which asks the account service for LIKE notices and hands them to the base fragment's data
 * loader, with each notice keyed by its id. It also pads and divides the list and times the page
 * for analytics.
 */
package com.loopeer.android.apps.bangtuike4android.ui.fragment;

import android.os.Bundle;
import android.view.View;

import com.laputapp.ui.PagedRecyclerFragment;
import com.laputapp.ui.adapter.RecyclerViewAdapter;
import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.api.ServiceFactory;
import com.loopeer.android.apps.bangtuike4android.model.NoticeLike;
import com.loopeer.android.apps.bangtuike4android.model.enums.NoticeType;
import com.loopeer.android.apps.bangtuike4android.ui.adapter.NoticeLikeAdapter;
import com.loopeer.android.apps.bangtuike4android.ui.decorator.DividerItemDecoration;
import com.loopeer.android.apps.bangtuike4android.util.ActionUtils;
import com.umeng.analytics.MobclickAgent;

/**
 * Paged list of like notices, the second tab of the message center.
 */
public class FavorMeFragment extends PagedRecyclerFragment<NoticeLike> {

    @Override
    protected RecyclerViewAdapter createRecyclerViewAdapter() {
        return new NoticeLikeAdapter(getContext());
    }

    @Override
    public Object getKeyForData(NoticeLike data) {
        return data.id;
    }

    @Override
    public void requestData(String start, String count) {
        ServiceFactory.getAccountService().getLikeNotif(NoticeType.LIKE.toString(),
                start, count, getDataLoader());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // setPadding takes pixels, so this 32-pixel top gap changes with screen density; left,
        // right and bottom padding are set to zero.
        getRecyclerView().setPadding(0, 32, 0, 0);
        getRecyclerView().addItemDecoration(new DividerItemDecoration(getContext()));
        setEmptyText(R.string.empty_notif_like);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Start and end are paired across onResume and onPause, so each visible stint is timed
        // under MESSAGE_LIKE.
        MobclickAgent.onPageStart(ActionUtils.MESSAGE_LIKE);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(ActionUtils.MESSAGE_LIKE);
    }
}
