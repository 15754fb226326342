/*
 * Fills one task row in a RecyclerView: its image, title, top and hot badges, author, category,
 * exposure or browse count, extra reward, and a status label (mBonus). The label's text, colour
 * and background depend on login state, ownership, credit and share status. The constructor binds
 * the views through the generated binder and keeps the row's Context. One of the two bind
 * overloads must then run for each row; both store the task in mTask, which onClick reads to open
 * the author's profile or the task detail. bind(task) serves general task lists, while bind(task,
 * type) shows the user's shared tasks and hands the label to mySharedTaskSet.
 */
package com.loopeer.android.apps.bangtuike4android.ui.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.laputapp.widget.ForegroundLinearLayout;
import com.laputapp.widget.ForegroundRelativeLayout;
import com.loopeer.android.apps.bangtuike4android.Navigator;
import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.model.SimpleTask;
import com.loopeer.android.apps.bangtuike4android.model.enums.BonusType;
import com.loopeer.android.apps.bangtuike4android.model.enums.MyTaskType;
import com.loopeer.android.apps.bangtuike4android.model.enums.ShareStatus;
import com.loopeer.android.apps.bangtuike4android.ui.widget.ColorChangeTextView;
import com.loopeer.android.apps.bangtuike4android.util.AccountUtils;
import com.loopeer.android.apps.bangtuike4android.util.ActionUtils;
import com.loopeer.android.apps.bangtuike4android.util.ImageDisplayUtils;
import com.loopeer.android.apps.bangtuike4android.util.StringUtils;
import com.loopeer.android.apps.bangtuike4android.util.TimeUtils;

public class NormalTaskViewNewHolder extends RecyclerView.ViewHolder {
    /**
     * Context of the item view, used for strings, colours, navigation and event logging.
     */
    private Context mContext;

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
    @Bind(R.id.avatar_container)
    ForegroundRelativeLayout mAvatarContainer;
    @Bind(R.id.layout_normal_task_holder_new)
    ForegroundLinearLayout mLayoutNormalTaskHolderNew;
    @Bind(R.id.iv_expose)
    ImageView mExpose;
    @Bind(R.id.tv_reward)
    TextView mReward;
    @Bind(R.id.tv_bouns)
    TextView mBonus;
    @Bind(R.id.iv_hot)
    ImageView mHot;
    @Bind(R.id.account_wx_offical)
    ImageView mIVAccountWxOffical;
    @Bind(R.id.avatar_influence)
    ImageView mAvatarInfluence;
    @Bind(R.id.ll_top_and_hot)
    LinearLayout llTopAndHot;
    @Bind(R.id.rl_top_extra_hot)
    RelativeLayout rlTopExtraHot;

    /**
     * The task shown most recently. It is set by each bind and read by onClick, so clicks are only
     * valid after a bind.
     */
    private SimpleTask mTask;

    public NormalTaskViewNewHolder(View itemView) {
        super(itemView);
        // Runs the generated binder, which fills the view fields and attaches the click listeners
        // for the avatar container and mBonus.
        ButterKnife.bind(this, itemView);
        mContext = itemView.getContext();
    }

    /**
     * Fills the row for a general task list. The mBonus label is chosen by login state, then by
     * ownership or share status, then by credit.
     */
    public void bind(final SimpleTask task) {
        mTask = task;
        ImageDisplayUtils.displayImage(mImage, task.image);
        // Holders are recycled, so each badge is reset to GONE before being shown; without the
        // reset, a badge from an earlier row would stay visible.
        mTop.setVisibility(View.GONE);
        if (1 == task.isTop) {
            mTop.setVisibility(View.VISIBLE);
        }
        mHot.setVisibility(View.GONE);
        if (1 == task.isHot) {
            mHot.setVisibility(View.VISIBLE);
        }
        mTitle.setText(task.title);

        if (AccountUtils.isLoggedIn()) {
            // The current user created this task. Expected credit that is still positive shows
            // either the bonus or a low-credit warning; otherwise the task is shown as sold out.
            if (1 == task.isOwner) {
                if (task.creditExpect > 0) {
                    // A remaining credit below 5 shows the orange credit-insufficient label. For
                    // example, creditExpect 3.0 with creditRemain 4 warns, while creditRemain 5
                    // shows the bonus.
                    if (task.creditRemain < 5) {
                        mBonus.setVisibility(View.VISIBLE);
                        mBonus.setText(R.string.credit_insufficient);
                        mBonus.setTextColor(Color.WHITE);
                        mBonus.setBackgroundResource(R.drawable.shape_rectangle_orange);
                    } else {
                        mBonus.setVisibility(View.VISIBLE);
                        mBonus.setText(mContext.getString(R.string.bonus, StringUtils.formatDouble(task.creditExpect)));
                        mBonus.setTextColor(Color.WHITE);
                        mBonus.setBackgroundResource(R.drawable.shape_rectangle_primary);
                    }
                } else {
                    mBonus.setText(R.string.sell_out);
                    mBonus.setTextColor(mContext.getResources().getColor(R.color.color_898989));
                    mBonus.setBackgroundResource(R.drawable.shape_task_categoty);
                }
            } else if (task.shareStatus != ShareStatus.NO_SHARE && "1".equals(task.shareResult)) {
                switch (task.shareStatus) {
                    case UPLOAD_SCREENSHOT:
                    case WAIT_VERIFY:
                        mBonus.setTextColor(Color.WHITE);
                        mBonus.setText(mContext.getString(R.string.settle_ing));
                        mBonus.setBackgroundResource(R.drawable.shape_rectangle_blue);
                        break;
                    case VERIFY_SUCCESS:
                        mBonus.setVisibility(View.VISIBLE);
                        mBonus.setText(mContext.getString(R.string.credit_arrive));
                        mBonus.setTextColor(Color.WHITE);
                        mBonus.setBackgroundResource(R.drawable.shape_rectangle_logo_half);
                        break;
                    case VERIFY_FAIL:
                        mBonus.setText(mContext.getString(R.string.settle_ed));
                        mBonus.setTextColor(mContext.getResources().getColor(R.color.color_898989));
                        mBonus.setBackgroundResource(R.drawable.shape_task_categoty);
                        break;
                }
            } else {
                // Not shared yet: the bonus is shown when the expected credit is at least 2.0 or
                // the account has no WeChat count. For example, creditExpect 1.5 with wechatCount
                // 3 falls through to sold out if shareCount is 1, or to task missed if shareCount
                // is 0.
                if (task.creditExpect >= 2.0 || AccountUtils.getCurrentAccount().wechatCount == 0) {
                    mBonus.setVisibility(View.VISIBLE);
                    mBonus.setText(mContext.getString(R.string.bonus, StringUtils.formatDouble(task.creditExpect)));
                    mBonus.setTextColor(Color.WHITE);
                    mBonus.setBackgroundResource(R.drawable.shape_rectangle_primary);
                } else {
                    if (task.shareCount > 0) {
                        mBonus.setText(R.string.sell_out);
                        mBonus.setTextColor(mContext.getResources().getColor(R.color.color_898989));
                        mBonus.setBackgroundResource(R.drawable.shape_task_categoty);
                    } else {
                        mBonus.setText(R.string.task_missed);
                        mBonus.setTextColor(mContext.getResources().getColor(R.color.color_898989));
                        mBonus.setBackgroundResource(R.drawable.shape_task_categoty);
                    }
                }
            }
        } else {
            // Logged-out users see a fixed "1.00" bonus while credit remains and remainDay is not
            // the end-marker literal.
            if (task.creditRemain > 0 && !"已结束".equals(task.remainDay)) {
                mBonus.setText(mContext.getString(R.string.bonus, "1.00"));
                mBonus.setTextColor(Color.WHITE);
                mBonus.setBackgroundResource(R.drawable.shape_rectangle_primary);
            } else {
                // Only a task with no shares whose remainDay equals the end marker counts as
                // missed; every other case here shows sold out. For example, creditRemain 0 with
                // remainDay not ended shows sold out.
                if (task.shareCount > 0 || !"已结束".equals(task.remainDay)) {
                    mBonus.setText(R.string.sell_out);
                    mBonus.setTextColor(mContext.getResources().getColor(R.color.color_898989));
                    mBonus.setBackgroundResource(R.drawable.shape_task_categoty);
                } else {
                    mBonus.setText(R.string.task_missed);
                    mBonus.setTextColor(mContext.getResources().getColor(R.color.color_898989));
                    mBonus.setBackgroundResource(R.drawable.shape_task_categoty);
                }
            }
        }


        ImageDisplayUtils.displayImage(mAvatar, task.avatar);
        mCategory.setText(task.categoryName);
        // Exposure count wins when positive; otherwise a positive browse count is shown with the
        // browsing icon. For example, exposure 0 and browse 12 gives "12次浏览". When neither is
        // positive, the exposure count is shown anyway.
        if (task.exposureCount > 0) {
            mExposureCount.setText(String.valueOf(task.exposureCount).concat("次曝光"));
            mExpose.setBackgroundResource(R.drawable.ic_task_expose);
        } else {
            if (task.browseCount > 0) {
                mExposureCount.setText(String.valueOf(task.browseCount).concat("次浏览"));
                mExpose.setBackgroundResource(R.drawable.ic_looking_count);
            } else {
                mExposureCount.setText(String.valueOf(task.exposureCount).concat("次曝光"));
                mExpose.setBackgroundResource(R.drawable.ic_task_expose);
            }
        }

        // The extra reward line is hidden only for BonusType.ZERO; any other value is shown by its
        // name in the bonus_add string.
        if (task.bonus == BonusType.ZERO) {
            mReward.setVisibility(View.GONE);
        } else {
            mReward.setVisibility(View.VISIBLE);
            mReward.setText(mContext.getString(R.string.bonus_add, task.bonus.getName()));
        }
        // This overload shows the creation time, while the shared-task overload shows remainDay in
        // the same view.
        mTime.setText(TimeUtils.formatDefault02(task.createdAt));

        mName.setText(task.nickname);
        // Both badges use a 0 flag as hidden and any other value as visible.
        mIVAccountWxOffical.setVisibility(task.wechatPublicAccountOperator == 0 ? View.GONE : View.VISIBLE);
        mAvatarInfluence.setVisibility(task.isInfluencer == 0 ? View.GONE : View.VISIBLE);
        // The listener is replaced on every bind and captures this task, so a recycled row opens
        // the task it currently shows.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Navigator.startTaskDetailActivity(mContext, task.id);
            }
        });
    }

    /**
     * Fills the row for the user's shared tasks. The label shows the missed state or the share
     * progress instead of credit.
     */
    public void bind(final SimpleTask task, MyTaskType mType) {
        mTask = task;
        mTop.setVisibility(View.GONE);
        if (1 == task.isTop) {
            mTop.setVisibility(View.VISIBLE);
        }
        mHot.setVisibility(View.GONE);
        if (1 == task.isHot) {
            mHot.setVisibility(View.VISIBLE);
        }
        ImageDisplayUtils.displayImage(mImage, task.image);
        mTitle.setText(task.title);
        ImageDisplayUtils.displayImage(mAvatar, task.avatar);
        mName.setText(task.nickname);

        // An ended task whose share failed verification or is still waiting is shown as missed
        // with the grey background; every other case goes to mySharedTaskSet.
        if ("已结束".equals(task.remainDay) && (task.shareStatus == ShareStatus.VERIFY_FAIL || task.shareStatus == ShareStatus.WAIT_VERIFY)) {
            mBonus.setText("已错过");
            mBonus.setBackgroundResource(R.drawable.shape_task_categoty);
        } else {
            mySharedTaskSet(task);
        }

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Navigator.startTaskDetailActivity(mContext, task.id);
            }
        });
        mIVAccountWxOffical.setVisibility(task.wechatPublicAccountOperator == 0 ? View.GONE : View.VISIBLE);
        mAvatarInfluence.setVisibility(task.isInfluencer == 0 ? View.GONE : View.VISIBLE);

        mTime.setText(task.remainDay);
        mCategory.setText(task.categoryName);
        // Always shows the exposure count, even when it is zero, unlike the general overload,
        // which can switch to the browse count.
        mExposureCount.setText(String.valueOf(task.exposureCount).concat("次曝光"));

    }

    /**
     * Handles taps that the binder routes from the avatar container and the status label, using
     * mTask from the last bind.
     */
    @OnClick({R.id.avatar_container, R.id.tv_bouns})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.avatar_container:
                // Logs the avatar tap, plus a second event with the SIGNUP suffix appended when
                // the user is logged in, before opening the author's profile.
                ActionUtils.action(mContext, ActionUtils.TASKLIST_AVATAR);
                if (AccountUtils.isLoggedIn())
                    ActionUtils.action(mContext, ActionUtils.TASKLIST_AVATAR.concat(ActionUtils.SIGNUP));
                Navigator.startPersonInfoActivity(mContext, mTask.userId);
                break;
            case R.id.tv_bouns:
                // Logs the label's current text under TITLE, so the event records whichever status
                // bind last showed, then opens the task detail.
                ActionUtils.actionWithMap(mContext, ActionUtils.TASK_MY_SHARE_STATUS, ActionUtils.TITLE, mBonus.getText().toString());
                Navigator.startTaskDetailActivity(mContext, mTask.id);
                break;
        }
    }

    /**
     * Sets the label text and background from the share status; the text colour is left as it was.
     */
    public void mySharedTaskSet(SimpleTask task) {
        switch (task.shareStatus) {
            case UPLOAD_SCREENSHOT:
            case WAIT_VERIFY:
                mBonus.setText(mContext.getString(R.string.settle_ing));
                mBonus.setBackgroundResource(R.drawable.shape_rectangle_blue);
                break;
            case VERIFY_SUCCESS:
                // A verified share shows its read count after a fixed prefix, for example a
                // shareReadCount of 40 is appended as "40".
                mBonus.setText("阅读数" + task.shareReadCount);
                mBonus.setBackgroundResource(R.drawable.shape_rectangle_primary);
                break;
            case VERIFY_FAIL:
                mBonus.setText(mContext.getText(R.string.settle_ed));
                mBonus.setBackgroundResource(R.drawable.shape_task_categoty);
                break;
        }
    }

}
