/*
 * Shows task comments in a RecyclerView: onCreateViewHolder inflates one comment row per holder,
 * and bindView fills it and wires a tap that passes the bound Comment to the listener from
 * setOnClickListener. The listener may be set or replaced at any time, because a tap reads the
 * field when it happens.
 */
package com.loopeer.android.apps.bangtuike4android.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.laputapp.ui.adapter.RecyclerViewAdapter;
import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.model.Comment;
import com.loopeer.android.apps.bangtuike4android.ui.viewholder.CommentViewHolder;

/**
 * Comments of a task; a tap on a comment is reported to the listener (to answer it).
 */
public class CommentAdapter extends RecyclerViewAdapter<Comment> {

    private OnClickListener mOnClickListener;

    public CommentAdapter(Context context) {
        super(context);
    }

    public void setOnClickListener(OnClickListener listener) {
        mOnClickListener = listener;
    }

    @Override
    public void bindView(final Comment item, int position, RecyclerView.ViewHolder holder) {
        ((CommentViewHolder) holder).bind(item);
        // A new click listener is set on every bind, so a recycled row reports the comment it
        // shows now; with no listener set, taps do nothing.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnClickListener != null) {
                    mOnClickListener.onClick(item);
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = getLayoutInflater().inflate(R.layout.list_item_comment, parent, false);
        return new CommentViewHolder(view);
    }

    public interface OnClickListener {
        void onClick(Comment comment);
    }
}
