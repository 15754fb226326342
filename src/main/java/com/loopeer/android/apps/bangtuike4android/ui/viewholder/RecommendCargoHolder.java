/*
 * Fills a recommended-task row with the image, title, top badge, author, creation time, a combined
 * read count and the exposure count. The constructor binds the views and keeps the Context, and
 * bind must run for each row. Tapping the row opens the task detail.
 */
package com.loopeer.android.apps.bangtuike4android.ui.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.loopeer.android.apps.bangtuike4android.Navigator;
import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.model.SimpleTask;
import com.loopeer.android.apps.bangtuike4android.ui.widget.ColorChangeTextView;
import com.loopeer.android.apps.bangtuike4android.util.ImageDisplayUtils;
import com.loopeer.android.apps.bangtuike4android.util.TimeUtils;

public class RecommendCargoHolder extends RecyclerView.ViewHolder {

    @Bind(R.id.image)
    SimpleDraweeView mImage;
    @Bind(R.id.title)
    TextView mTitle;
    @Bind(R.id.iv_top)
    ImageView mTop;
    @Bind(R.id.category)
    TextView mCategory;
    @Bind(R.id.avatar)
    SimpleDraweeView mAvatar;
    @Bind(R.id.name)
    ColorChangeTextView mName;
    @Bind(R.id.time)
    ColorChangeTextView mTime;
    @Bind(R.id.exposure_count)
    TextView mExposureCount;
    private final Context mContext;


    public RecommendCargoHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        mContext = itemView.getContext();
    }

    public void bind(final SimpleTask task) {
        ImageDisplayUtils.displayImage(mImage, task.image);
        mTop.setVisibility(View.GONE);
        // The top flag comes from task.pivot rather than from the task itself, so bind needs pivot
        // to be present.
        if (1 == task.pivot.isTop) {
            mTop.setVisibility(View.VISIBLE);
        }
        mTitle.setText(task.title);
        ImageDisplayUtils.displayImage(mAvatar, task.avatar);
        mTime.setText(TimeUtils.formatDefault02(task.createdAt));
        mName.setText(task.nickname);
        // The category view shows reads plus browses, for example readCount 30 and browseCount 12
        // gives "42已读".
        mCategory.setText(String.valueOf(task.readCount + task.browseCount).concat("已读"));
        mExposureCount.setText(String.valueOf(task.exposureCount).concat("次曝光"));
        // The listener is replaced on every bind so that a recycled row opens the task it
        // currently shows.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Navigator.startTaskDetailActivity(mContext, task.id);
            }
        });
    }
}
