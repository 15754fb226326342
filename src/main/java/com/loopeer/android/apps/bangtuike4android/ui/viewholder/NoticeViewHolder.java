/*
 * Base row for notices that marks the notice as read on the server when the row is tapped. The
 * constructor makes the holder the row's click listener, and onClick sends getMessageId to the
 * account service with an empty callback.
 */
package com.loopeer.android.apps.bangtuike4android.ui.viewholder;

import android.view.View;

import com.laputapp.ui.adapter.RecyclerAdapter;
import com.loopeer.android.apps.bangtuike4android.api.ServiceFactory;
import com.loopeer.android.apps.bangtuike4android.api.callback.BaseHttpCallback;
import com.loopeer.android.apps.bangtuike4android.api.service.AccountService;

public abstract class NoticeViewHolder<T> extends RecyclerAdapter.ViewHolder<T> implements View.OnClickListener {
    AccountService mAccountService;

    public NoticeViewHolder(View itemView) {
        super(itemView);
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        mAccountService = ServiceFactory.getAccountService();
        mAccountService.setNoticeRead(getMessageId(), new BaseHttpCallback<String>() {
        });
    }

    /**
     * Subclasses supply the id of the notice to mark as read.
     */
    protected abstract String getMessageId();
}
