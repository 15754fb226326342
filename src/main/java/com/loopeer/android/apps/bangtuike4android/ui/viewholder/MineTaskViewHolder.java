/*
 * Fills one row of the user's own task list from a SimpleTask: image, top and hot badges, title,
 * four counters, time, remaining days and a status badge. It then makes the whole row open that
 * task's detail screen. The status badge is set in stages, each later check overwriting the
 * earlier one, so the final text and background follow a fixed precedence.
 */
package com.loopeer.android.apps.bangtuike4android.ui.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.laputapp.widget.ForegroundLinearLayout;
import com.laputapp.widget.ForegroundRelativeLayout;
import com.loopeer.android.apps.bangtuike4android.Navigator;
import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.model.SimpleTask;
import com.loopeer.android.apps.bangtuike4android.ui.widget.ColorChangeTextView;
import com.loopeer.android.apps.bangtuike4android.util.AccountUtils;
import com.loopeer.android.apps.bangtuike4android.util.ImageDisplayUtils;
import com.loopeer.android.apps.bangtuike4android.util.TimeUtils;

public class MineTaskViewHolder extends RecyclerView.ViewHolder {

    @Bind(R.id.image)
    SimpleDraweeView mImage;
    @Bind(R.id.title)
    TextView mTitle;
    @Bind(R.id.iv_top)
    ImageView mTop;
    @Bind(R.id.iv_hot)
    ImageView mHot;
    @Bind(R.id.ll_top_and_hot)
    LinearLayout mLlTopAndHot;
    @Bind(R.id.tv_reward)
    TextView mTvReward;
    @Bind(R.id.rl_top_extra_hot)
    RelativeLayout mRlTopExtraHot;
    @Bind(R.id.looking_count)
    TextView mLookingCount;
    @Bind(R.id.share_count)
    TextView mShareCount;
    @Bind(R.id.reading_count)
    TextView mReadingCount;
    @Bind(R.id.exposure_count)
    TextView mExposureCount;
    @Bind(R.id.status)
    TextView mStatus;
    @Bind(R.id.remainDay)
    ColorChangeTextView mRemainDay;
    @Bind(R.id.time)
    ColorChangeTextView mTime;
    @Bind(R.id.avatar_container)
    ForegroundRelativeLayout mAvatarContainer;
    @Bind(R.id.layout_normal_task_holder_mine)
    ForegroundLinearLayout mLayoutNormalTaskHolderMine;


    private final Context mContext;

    public MineTaskViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this,itemView);
        mContext = itemView.getContext();
    }

    public void bind(final SimpleTask task){
        ImageDisplayUtils.displayImage(mImage,task.image);

        // Each badge is hidden first and shown only for the flag "1", so a recycled row never
        // keeps the previous task's badge.
        mTop.setVisibility(View.GONE);
        if ("1".equals(task.isTop)){
            mTop.setVisibility(View.VISIBLE);
        }
        mHot.setVisibility(View.GONE);
        if ("1".equals(task.isHot)){
            mHot.setVisibility(View.VISIBLE);
        }

        mTitle.setText(task.title);
        // Each count is shown with a fixed text suffix appended.
        mLookingCount.setText(task.browseCount + "人浏览");
        mReadingCount.setText(task.readCount + "人阅读");
        mShareCount.setText(task.shareCount + "人分享");
        mExposureCount.setText(String.valueOf(task.exposureCount).concat("次曝光"));

        mTime.setText(TimeUtils.formatDefault02(task.createdAt));
        mRemainDay.setText(task.remainDay);

        mStatus.setText(R.string.task_generalize);
        mStatus.setBackgroundResource(R.drawable.shape_rectangle_primary);
        // Needs a current account with a numeric credit string, or Double.valueOf throws. Either
        // the task's remaining credit or the account credit under 5 switches the badge to the
        // insufficient-credit look.
        if (task.creditRemain < 5 || Double.valueOf(AccountUtils.getCurrentAccount().credit) < 5){
            mStatus.setText(R.string.credit_insufficient);
            mStatus.setBackgroundResource(R.drawable.shape_rectangle_orange);
        }

        // A finished remainDay text overrides the credit state.
        if ("已结束".equals(task.remainDay)){
            mStatus.setText(R.string.task_finished);
            mStatus.setBackgroundResource(R.drawable.shape_task_categoty);
        }
        // Status has the last word: DELETE, PAUSED and SUSPEND override everything above, so a
        // finished task that is PAUSED shows the pause badge. Other statuses keep the earlier
        // result. A null status makes the switch throw.
        switch (task.status) {
            case DELETE:
                mStatus.setText(R.string.task_delete);
                mStatus.setBackgroundResource(R.drawable.shape_task_categoty);
                break;

            case PAUSED :
                mStatus.setText(R.string.task_pause);
                mStatus.setBackgroundResource(R.drawable.shape_rectangle_orange);
                break;

            case SUSPEND:
                mStatus.setText(R.string.task_guaji);
                mStatus.setBackgroundResource(R.drawable.shape_rectangle_red);
                break;
        }
        // The listener captures this task, so each rebind replaces it and a tap opens the task
        // last bound.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Navigator.startTaskDetailActivity(mContext,task.id);
            }
        });
    }
}
