/*
 * Paged list of system notifications. Each page request asks the account service for notices of
 * the SYSTEM type, with items keyed by notice id. Padding, divider and empty text are set once the
 * view exists, and page visibility is reported to the analytics agent on resume and pause.
 */
package com.loopeer.android.apps.bangtuike4android.ui.fragment;

import android.os.Bundle;
import android.view.View;

import com.laputapp.ui.PagedRecyclerFragment;
import com.laputapp.ui.adapter.RecyclerViewAdapter;
import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.api.ServiceFactory;
import com.loopeer.android.apps.bangtuike4android.model.NoticeSystem;
import com.loopeer.android.apps.bangtuike4android.model.enums.NoticeType;
import com.loopeer.android.apps.bangtuike4android.ui.adapter.NoticeSystemAdapter;
import com.loopeer.android.apps.bangtuike4android.ui.decorator.DividerItemDecoration;
import com.loopeer.android.apps.bangtuike4android.util.ActionUtils;
import com.umeng.analytics.MobclickAgent;

public class SysNotifFragment extends PagedRecyclerFragment<NoticeSystem> {

    @Override
    protected RecyclerViewAdapter createRecyclerViewAdapter() {
        return new NoticeSystemAdapter(getContext());
    }

    @Override
    public void requestData(String start, String count) {
        // The type string limits the result to system notices; start and count come from the base
        // class.
        ServiceFactory.getAccountService().getSysNotif(NoticeType.SYSTEM.toString(), start,
                count, getDataLoader());
    }

    @Override
    public Object getKeyForData(NoticeSystem data) {
        return data.id;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The top padding of 32 is in raw pixels, not dp.
        getRecyclerView().setPadding(0, 32, 0, 0);
        getRecyclerView().addItemDecoration(new DividerItemDecoration(getContext()));

        // The empty text is set once here because this fragment tracks no error state that would
        // change it.
        setEmptyText(R.string.empty_notif_notif);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The same key is used in onPageEnd, so the pair brackets the time the page is visible.
        MobclickAgent.onPageStart(ActionUtils.MESSAGE_SYSTEM_NOTIFICATION);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(ActionUtils.MESSAGE_SYSTEM_NOTIFICATION);
    }
}
