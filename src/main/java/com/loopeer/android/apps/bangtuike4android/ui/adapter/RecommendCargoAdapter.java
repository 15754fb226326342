/*
 * Lists recommended articles with one view type: each row inflates the task row layout and is
 * bound from its SimpleTask by RecommendCargoHolder.
 */
package com.loopeer.android.apps.bangtuike4android.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.model.SimpleTask;
import com.loopeer.android.apps.bangtuike4android.ui.viewholder.RecommendCargoHolder;

/**
 * Recommended articles of one tag, shown with the task row layout.
 */
public class RecommendCargoAdapter extends TaskChangeEventRecyclerViewAdapter {

    public RecommendCargoAdapter(Context context) {
        super(context);
    }

    @Override
    public void bindView(SimpleTask item, int position, RecyclerView.ViewHolder holder) {
        ((RecommendCargoHolder) holder).bind(item);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // MyTaskAdapter inflates this same layout for shares and favourites with another holder,
        // so a change to the layout must suit both holders.
        View view = getLayoutInflater().inflate(R.layout.list_item_normal_task_new, parent, false);
        return new RecommendCargoHolder(view);
    }
}
