/*
 * Chooses the row layout from the tab type alone: getItemViewType returns a layout resource id,
 * onCreateViewHolder inflates that id and picks the holder class from it, and bindView dispatches
 * on the holder class. All rows of one adapter therefore share a single view type.
 */
package com.loopeer.android.apps.bangtuike4android.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.model.SimpleTask;
import com.loopeer.android.apps.bangtuike4android.model.enums.MyTaskType;
import com.loopeer.android.apps.bangtuike4android.ui.viewholder.MineTaskViewHolder;
import com.loopeer.android.apps.bangtuike4android.ui.viewholder.NormalTaskViewNewHolder;

/**
 * Rows of one "my tasks" tab: my published tasks (MINE) show their status and counts, my shares
 * (SHARE) their share status, my favourites (FAVOR) the normal task row.
 */
public class MyTaskAdapter extends TaskChangeEventRecyclerViewAdapter {

    private final MyTaskType mType;

    public MyTaskAdapter(Context context, MyTaskType type) {
        super(context);
        mType = type;
    }

    @Override
    public void bindView(SimpleTask item, int position, RecyclerView.ViewHolder holder) {
        if (holder instanceof MineTaskViewHolder) {
            ((MineTaskViewHolder) holder).bind(item);
        } else if (holder instanceof NormalTaskViewNewHolder) {
            // Only the SHARE tab passes its type on to the holder; FAVOR rows use the one-argument
            // bind.
            if (mType == MyTaskType.SHARE) {
                ((NormalTaskViewNewHolder) holder).bind(item, mType);
            } else {
                ((NormalTaskViewNewHolder) holder).bind(item);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is itself a layout id, so it can be inflated directly; a MINE adapter gets
        // MineTaskViewHolder, while SHARE and FAVOR get NormalTaskViewNewHolder.
        View view = getLayoutInflater().inflate(viewType, parent, false);
        if (viewType == R.layout.list_item_normal_task_mine) {
            return new MineTaskViewHolder(view);
        }
        return new NormalTaskViewNewHolder(view);
    }

    @Override
    public int getItemViewType(int position) {
        // MINE maps to list_item_normal_task_mine; SHARE and FAVOR map to
        // list_item_normal_task_new.
        return mType == MyTaskType.MINE ? R.layout.list_item_normal_task_mine : R.layout.list_item_normal_task_new;
    }
}
