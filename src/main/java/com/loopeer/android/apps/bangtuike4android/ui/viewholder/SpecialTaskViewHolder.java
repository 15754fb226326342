/*
 * Shows a SimpleTask in a list row and opens that task's detail page when the row is tapped. The
 * constructor binds the annotated fields through ButterKnife and keeps the row's Context for
 * navigation. bind(task) writes every field and replaces the row's click listener, so a recycled
 * row always opens the task it shows now. The platform icon is set by bindPlatform, which asks
 * isShowWhitePlatformIcon whether to tint it white; a subclass can override that.
 */
package com.loopeer.android.apps.bangtuike4android.ui.viewholder;

import android.content.Context;
import android.graphics.Color;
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
import com.loopeer.android.apps.bangtuike4android.model.enums.PlatformType;
import com.loopeer.android.apps.bangtuike4android.model.enums.TaskType;
import com.loopeer.android.apps.bangtuike4android.util.ImageDisplayUtils;
import com.loopeer.android.apps.bangtuike4android.util.TimeUtils;

/**
 * Row holder for a special or newbie task (list_item_special_task): a large image with the
 * platform icon and a type badge, then title, category, exposures and date. The badge stays hidden
 * unless the adapter shows it through getType().
 */
public class SpecialTaskViewHolder extends RecyclerView.ViewHolder {

    @Bind(R.id.image)
    SimpleDraweeView mImage;
    @Bind(R.id.type)
    TextView mType;
    @Bind(R.id.platform)
    ImageView mPlatform;
    @Bind(R.id.title)
    TextView mTitle;
    @Bind(R.id.category)
    TextView mCategory;
    @Bind(R.id.exposure_count)
    TextView mExposureCount;
    @Bind(R.id.time)
    TextView mTime;

    private final Context mContext;

    public SpecialTaskViewHolder(View itemView) {
        super(itemView);
        // Must run before any bind() call, because it fills the @Bind fields that bind() writes
        // to.
        ButterKnife.bind(this, itemView);
        mContext = itemView.getContext();
    }

    /**
     * Whether the platform icon is drawn white, for rows where it lies on a dark image.
     */
    protected boolean isShowWhitePlatformIcon() {
        return false;
    }

    public View getType() {
        return mType;
    }

    /**
     * The position is ignored; this overload only forwards to bind(task).
     */
    public void bind(SimpleTask task, int position) {
        bind(task);
    }

    public void bind(final SimpleTask task) {
        ImageDisplayUtils.displayImage(mImage, task.image);
        // Any type other than NEWBIE, null included, gets the special-task label.
        mType.setText(task.type == TaskType.NEWBIE ? R.string.task_newbie : R.string.task_special);
        bindPlatform(task.platform);
        mTitle.setText(task.title);
        mCategory.setText(task.categoryName);
        // The count followed by a fixed suffix, e.g. 12 becomes "12次曝光".
        mExposureCount.setText(String.valueOf(task.exposureCount).concat("次曝光"));
        mTime.setText(TimeUtils.formatDefault02(task.createdAt));
        // Each bind sets a new listener over the previous one; it captures this task, so a tap
        // uses the id of the task bound last.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Navigator.startTaskDetailActivity(mContext, task.id);
            }
        });
    }

    private void bindPlatform(PlatformType platform) {
        // Only WECHAT and WEIBO get an icon; any other value, null included, hides the view and
        // returns before tinting. Because this path sets GONE, the icon branches must set VISIBLE
        // again for recycled rows.
        if (platform == PlatformType.WECHAT) {
            mPlatform.setImageResource(R.drawable.platform_wechat);
        } else if (platform == PlatformType.WEIBO) {
            mPlatform.setImageResource(R.drawable.platform_weibo);
        } else {
            mPlatform.setVisibility(View.GONE);
            return;
        }
        mPlatform.setVisibility(View.VISIBLE);
        // Both branches set the filter explicitly, so the icon's look never depends on what an
        // earlier bind left behind.
        if (isShowWhitePlatformIcon()) {
            mPlatform.setColorFilter(Color.WHITE);
        } else {
            mPlatform.clearColorFilter();
        }
    }
}
