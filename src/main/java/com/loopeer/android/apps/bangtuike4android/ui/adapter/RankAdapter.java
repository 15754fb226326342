/*
 * Lists tasks as a ranking for one RankType fixed at construction. The adapter passes that type to
 * every holder it creates. Each holder sets the type's icon once and, on bind, shows the task
 * title, its 1-based place and the count that matches the type. Tapping a row opens the task
 * detail for the bound task.
 */
package com.loopeer.android.apps.bangtuike4android.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.laputapp.ui.adapter.RecyclerViewAdapter;
import com.loopeer.android.apps.bangtuike4android.Navigator;
import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.model.SimpleTask;
import com.loopeer.android.apps.bangtuike4android.model.enums.RankType;

public class RankAdapter extends RecyclerViewAdapter<SimpleTask> {

    private RankType mType;

    public RankAdapter(Context context, RankType type) {
        super(context);
        mType = type;
    }

    @Override
    public void bindView(SimpleTask item, int position, RecyclerView.ViewHolder holder) {
        RankVH vh = (RankVH) holder;
        vh.bind(item, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = getLayoutInflater().inflate(R.layout.list_item_rank, parent, false);
        // Each holder gets the type when it is created, since it chooses both the icon and the
        // count from it.
        return new RankVH(view, mType);
    }

    static class RankVH extends RecyclerView.ViewHolder {
        TextView mRankTitle;
        TextView mRankCount;
        TextView mRank;
        ImageView mRankIcon;

        private RankType mType;

        public RankVH(View itemView, RankType type) {
            super(itemView);
            mType = type;
            mRankTitle = (TextView) itemView.findViewById(R.id.task_title);
            mRankCount = (TextView) itemView.findViewById(R.id.rank_count);
            mRank = (TextView) itemView.findViewById(R.id.rank);
            mRankIcon = (ImageView) itemView.findViewById(R.id.iv_rank_count);

            // The icon depends only on the type, which never changes for this holder, so it is set
            // here instead of on every bind.
            mRankIcon.setBackgroundResource(mType.getIconRes());
        }

        public void bind(final SimpleTask task, int position) {
            mRankTitle.setText(task.title);
            setRankCount(task);
            // Position is zero-based, so the first row shows 1.
            mRank.setText(String.valueOf(position + 1));

            // A fresh listener on each bind captures the current task, so a recycled row opens the
            // task it now shows.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Navigator.startTaskDetailActivity(itemView.getContext(), task.id);
                }
            });
        }

        private void setRankCount(SimpleTask task) {
            // A type not listed in the switch leaves the count at 0.
            int ranking = 0;
            switch (mType) {
                case SHARE:
                    ranking = task.shareCount;
                    break;
                case READ:
                    ranking = task.readCount;
                    break;
                case PUBLIC:
                    ranking = task.exposureCount;
                    break;
            }

            mRankCount.setText(String.valueOf(ranking));
        }
    }
}
