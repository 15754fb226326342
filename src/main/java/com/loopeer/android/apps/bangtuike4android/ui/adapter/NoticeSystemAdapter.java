/*
 * Shows system notices in a RecyclerView with one row layout. Each holder fills the title, content
 * and time from the bound notice and tints unread rows. On click it runs the base NoticeViewHolder
 * handling, then opens a screen chosen by the notice's subtype.
 */
package com.loopeer.android.apps.bangtuike4android.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.laputapp.ui.adapter.RecyclerViewAdapter;
import com.loopeer.android.apps.bangtuike4android.Navigator;
import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.model.NoticeSystem;
import com.loopeer.android.apps.bangtuike4android.model.enums.NoticeSubType;
import com.loopeer.android.apps.bangtuike4android.ui.viewholder.NoticeViewHolder;

public class NoticeSystemAdapter extends RecyclerViewAdapter <NoticeSystem> {

    public NoticeSystemAdapter(Context context) {
        super(context);
    }

    @Override
    public void bindView(NoticeSystem item, int position, RecyclerView.ViewHolder holder) {
        NoticeSysVH vh = (NoticeSysVH) holder;
        vh.bind(item, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = getLayoutInflater().inflate(R.layout.list_item_notif_sys, parent, false);
        return new NoticeSysVH(view);
    }

    static class NoticeSysVH extends NoticeViewHolder<NoticeSystem> implements View.OnClickListener {
        @Bind(R.id.sys_notif_title)
        TextView sysNotifTitle;
        @Bind(R.id.sys_notif_content)
        TextView sysNotifContent;
        @Bind(R.id.sys_notif_time)
        TextView sysNotifTime;
        NoticeSystem mNoticeSystem;

        /**
         * The same view as itemView, kept so bind can set the row background.
         */
        View mItemView;

        public NoticeSysVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
            mItemView = itemView;
        }

        @Override
        public void bind(NoticeSystem item, int position) {
            mNoticeSystem = item;
            sysNotifTitle.setText(item.title);
            sysNotifContent.setText(item.content);
            sysNotifTime.setText(item.createdAt);

            // The background is set on every bind so a recycled row never keeps another notice's
            // tint. isRead "0" gets the notice colour, and any other value gets plain white.
            mItemView.setBackgroundResource(item.isRead.equals("0") ? R.color.notice_bg : android.R.color.white);
        }

        @Override
        public void onClick(View v) {
            super.onClick(v);
            // Account notices open the friend-number screen, task notices open the task detail for
            // the payload's task_id, and message notices open the credits detail. Any other
            // subtype does nothing beyond the base click handling.
            switch (NoticeSubType.fromValue(mNoticeSystem.subType)) {
                case SUBTYPE_SYSTEM_ACCOUNT:
                    Navigator.startFriendNumber(v.getContext());
                    break;
                case SUBTYPE_SYSTEM_TASK:
                    Navigator.startTaskDetailActivity(v.getContext(), mNoticeSystem.mPayloadSystem.task_id);
                    break;
                case SUBTYPE_SYSTEM_MESSAGE:
                    Navigator.startCreditsDetailActivity(v.getContext());
                    break;
            }
        }

        @Override
        protected String getMessageId() {
            // Taken from the notice bound last, so the base class acts on the notice the row
            // currently shows.
            return mNoticeSystem.id;
        }
    }
}
