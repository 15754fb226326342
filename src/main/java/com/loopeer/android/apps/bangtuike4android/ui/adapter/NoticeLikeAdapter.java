/*
 * Shows like notices in a RecyclerView with one row layout. Each holder listens to its own row
 * clicks and keeps the notice it last bound. It renders the liker's nickname after an "@" in a
 * highlight colour, followed by ": " and the notice title in default styling. A click runs the
 * base NoticeViewHolder handling and then opens the task detail screen for the liked task.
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
import com.loopeer.android.apps.bangtuike4android.model.NoticeLike;
import com.loopeer.android.apps.bangtuike4android.ui.viewholder.NoticeViewHolder;

public class NoticeLikeAdapter extends RecyclerViewAdapter <NoticeLike> {

    public NoticeLikeAdapter(Context context) {
        super(context);
    }

    @Override
    public void bindView(NoticeLike item, int position, RecyclerView.ViewHolder holder) {
        NoticeLikeVH vh = (NoticeLikeVH) holder;
        vh.bind(item, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = getLayoutInflater().inflate(R.layout.list_item_notif_like, parent, false);
        return new NoticeLikeVH(view);
    }

    static class NoticeLikeVH extends NoticeViewHolder<NoticeLike> implements View.OnClickListener {
        @Bind(R.id.sys_notif_content)
        TextView sysNotifContent;
        @Bind(R.id.sys_notif_time)
        TextView sysNotifTime;

        NoticeLike mNoticeLike;

        public NoticeLikeVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void bind(NoticeLike item, int position) {
            mNoticeLike = item;

            Spannable span = new SpannableString("@" + item.getPayloadLike().nickname);
            span.setSpan(new ForegroundColorSpan(Color.parseColor("#EAA600")), 0, span.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // setText with the span replaces a recycled holder's previous text before the title is
            // appended. Nickname "u1" and title "t" give "@u1: t".
            sysNotifContent.setText(span);
            sysNotifContent.append(": " +item.title);

            // This row shows updatedAt, while the comment and system notice rows show createdAt.
            sysNotifTime.setText(item.updatedAt);
        }

        @Override
        public void onClick(View v) {
            super.onClick(v);
            Navigator.startTaskDetailActivity(v.getContext(), mNoticeLike.getPayloadLike().task_id);
        }

        @Override
        protected String getMessageId() {
            // The base class reads the message id through this hook; it comes from the notice
            // bound last.
            return mNoticeLike.id;
        }
    }
}
