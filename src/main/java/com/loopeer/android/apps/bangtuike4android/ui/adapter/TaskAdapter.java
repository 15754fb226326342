/*
 * Shows SimpleTask items in two layouts and uses the layout resource id itself as the view type.
 * getItemViewType picks the special layout for SPECIAL and NEWBIE tasks and the normal layout for
 * every other type. onCreateViewHolder inflates that same layout and builds the matching holder,
 * and bindView uses instanceof to tell which holder it has before filling it.
 */
package com.loopeer.android.apps.bangtuike4android.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.model.SimpleTask;
import com.loopeer.android.apps.bangtuike4android.ui.viewholder.NormalTaskViewNewHolder;
import com.loopeer.android.apps.bangtuike4android.ui.viewholder.SpecialTaskViewHolder;

public class TaskAdapter extends TaskChangeEventRecyclerViewAdapter {

    public TaskAdapter(Context context) {
        super(context);
    }

    @Override
    public void bindView(SimpleTask item, int position, RecyclerView.ViewHolder viewHolder) {
        // The white background is set on each bind, so a recycled normal row always shows it.
        if (viewHolder instanceof NormalTaskViewNewHolder) {
            ((NormalTaskViewNewHolder)viewHolder).bind(item);
            viewHolder.itemView.setBackgroundResource(R.color.color_white);
        }

        // The type label is made visible on each bind, before the holder fills in the task.
        if (viewHolder instanceof SpecialTaskViewHolder) {
            ((SpecialTaskViewHolder)viewHolder).getType().setVisibility(View.VISIBLE);
            ((SpecialTaskViewHolder)viewHolder).bind(item);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = null;
        RecyclerView.ViewHolder holder = null;
        // The cases match the two layout ids that getItemViewType returns.
        switch (viewType) {
            case R.layout.list_item_normal_task_new:

                view = LayoutInflater.from(getContext()).inflate(R.layout.list_item_normal_task_new, viewGroup, false);
                holder = new NormalTaskViewNewHolder(view);
                break;
            case R.layout.list_item_special_task:
                view = LayoutInflater.from(getContext()).inflate(R.layout.list_item_special_task, viewGroup, false);
                holder = new SpecialTaskViewHolder(view);
                break;
        }

        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        // Switching on an enum needs a non-null type, so every task must have one.
        SimpleTask simpleTask = getItem(position);
        switch (simpleTask.type) {
            case SPECIAL:
            case NEWBIE:// Newbie and special tasks share the special task layout
                return R.layout.list_item_special_task;
        }

        return R.layout.list_item_normal_task_new;
    }
}
