/*
 * Shows comment notices in a RecyclerView with a single row layout and holder type. Each holder
 * registers itself once as its row's click listener and records the notice it is bound to. It
 * builds a styled line from the commented text, the commenter's nickname and the reply. A click
 * first runs the base NoticeViewHolder handling, then opens the comment screen for the notice's
 * task. getMessageId hands the base class the bound notice's id.
 */
package com.loopeer.android.apps.bangtuike4android.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.laputapp.ui.adapter.RecyclerViewAdapter;
import com.loopeer.android.apps.bangtuike4android.Navigator;
import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.model.NoticeComment;
import com.loopeer.android.apps.bangtuike4android.ui.viewholder.NoticeViewHolder;

public class NoticeCommentAdapter extends RecyclerViewAdapter <NoticeComment> {

    public NoticeCommentAdapter(Context context) {
        super(context);
    }

    @Override
    public void bindView(NoticeComment item, int position, RecyclerView.ViewHolder holder) {
        NotifCommentVH vh = (NotifCommentVH) holder;
        vh.bind(item, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = getLayoutInflater().inflate(R.layout.list_item_notif_comment, parent, false);
        return new NotifCommentVH(view);
    }

    static class NotifCommentVH extends NoticeViewHolder<NoticeComment> implements View.OnClickListener {
        @Bind(R.id.sys_notif_content)
        TextView sysNotifContent;
        @Bind(R.id.sys_notif_time)
        TextView sysNotifTime;

        /**
         * Set on every bind; onClick and getMessageId read it, so both act on the notice the row
         * currently shows.
         */
        NoticeComment mNoticeComment;

        public NotifCommentVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void bind(NoticeComment item, int position) {
            mNoticeComment = item;
            // setText clears whatever a recycled holder showed before the appends below. With
            // content "hi", nickname "u1" and reply "ok", the line reads "hi//@u1: ok".
            sysNotifContent.setText(item.getPayloadComment().content + "//");
            Spannable span = new SpannableString("@" + item.getPayloadComment().nickname);
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps the colour from spreading onto text appended after
            // it.
            span.setSpan(new ForegroundColorSpan(Color.parseColor("#EAA600")), 0, span.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            sysNotifContent.append(span);

            // The reply, with its colon prefix, gets its own colour, distinct from the nickname's.
            Spannable spanEnd = new SpannableString(": " + item.content);
            spanEnd.setSpan(new ForegroundColorSpan(Color.parseColor("#CBCBCB")), 0, spanEnd.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            sysNotifContent.append(spanEnd);

            sysNotifTime.setText(item.createdAt);
        }

        @Override
        public void onClick(View v) {
            super.onClick(v);
            Navigator.startCommentActivity(v.getContext(), mNoticeComment.getPayloadComment().task_id);
        }

        @Override
        protected String getMessageId() {
            return mNoticeComment.id;
        }
    }
}
