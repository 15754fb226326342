/*
 * Paged list of comment notifications. Each page request asks the account service for notices of
 * the COMMENT type and hands the result to the base class's data loader, with items keyed by
 * notice id. After every completed request clearRed is called. Page visibility is reported to the
 * analytics agent on resume and pause.
 */
package com.loopeer.android.apps.bangtuike4android.ui.fragment;

import android.os.Bundle;
import android.view.View;

import com.laputapp.http.Response;
import com.laputapp.ui.PagedRecyclerFragment;
import com.laputapp.ui.adapter.RecyclerViewAdapter;
import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.api.ServiceFactory;
import com.loopeer.android.apps.bangtuike4android.model.NoticeComment;
import com.loopeer.android.apps.bangtuike4android.model.enums.NoticeType;
import com.loopeer.android.apps.bangtuike4android.ui.adapter.NoticeCommentAdapter;
import com.loopeer.android.apps.bangtuike4android.ui.decorator.DividerItemDecoration;
import com.loopeer.android.apps.bangtuike4android.util.ActionUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class CommentNotifFragment extends PagedRecyclerFragment<NoticeComment> {

    @Override
    protected RecyclerViewAdapter createRecyclerViewAdapter() {
        return new NoticeCommentAdapter(getContext());
    }

    @Override
    public Object getKeyForData(NoticeComment data) {
        return data.id;
    }

    @Override
    public void requestData(String start, String count) {
        // start and count are the paging window supplied by the base class; the type string limits
        // the result to comment notices.
        ServiceFactory.getAccountService().getCommentNotif(NoticeType.COMMENT.toString(),
                start, count, getDataLoader());
    }

    public void clearRed() {

    }

    /**
     * super runs first so the base class has handled the response before clearRed is called.
     */
    @Override
    public void onRequestComplete(Response<ArrayList<NoticeComment>> response) {
        super.onRequestComplete(response);
        clearRed();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The top padding of 32 is in raw pixels, not dp, so its visible size depends on screen
        // density.
        getRecyclerView().setPadding(0, 32, 0, 0);
        getRecyclerView().addItemDecoration(new DividerItemDecoration(getContext()));

        setEmptyText(R.string.empty_notif_comment);
    }

    @Override
    public void onResume() {
        super.onResume();
        // onPageStart here and onPageEnd in onPause use the same key, so the pair brackets the
        // time the page is visible.
        MobclickAgent.onPageStart(ActionUtils.MESSAGE_COMMENT);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(ActionUtils.MESSAGE_COMMENT);
    }
}
