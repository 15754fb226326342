/*
 * Binds all sixteen views of a MineTaskViewHolder by id, casting each into its field, and nulls
 * the same sixteen fields on unbind. Each lookup is required, so a layout without any of these ids
 * fails at bind time, with the quoted field name in the message. Unlike the comment binder, it
 * attaches no click listeners; the holder sets its own row click in bind.
 */
package com.loopeer.android.apps.bangtuike4android.ui.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.laputapp.widget.ForegroundLinearLayout;
import com.laputapp.widget.ForegroundRelativeLayout;
import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.ui.widget.ColorChangeTextView;

public class MineTaskViewHolder$$ViewBinder<T extends MineTaskViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The lookups do not follow the holder's field order, with mHot coming late. Each lookup
    // stands alone, so the order has no effect.
    view = finder.findRequiredView(source, R.id.image, "field 'mImage'");
    target.mImage = finder.castView(view, R.id.image, "field 'mImage'");
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    // Field names need not match ids: iv_top fills mTop, and iv_hot further down fills mHot.
    view = finder.findRequiredView(source, R.id.iv_top, "field 'mTop'");
    target.mTop = finder.castView(view, R.id.iv_top, "field 'mTop'");
    view = finder.findRequiredView(source, R.id.ll_top_and_hot, "field 'mLlTopAndHot'");
    target.mLlTopAndHot = finder.castView(view, R.id.ll_top_and_hot, "field 'mLlTopAndHot'");
    view = finder.findRequiredView(source, R.id.tv_reward, "field 'mTvReward'");
    target.mTvReward = finder.castView(view, R.id.tv_reward, "field 'mTvReward'");
    view = finder.findRequiredView(source, R.id.rl_top_extra_hot, "field 'mRlTopExtraHot'");
    target.mRlTopExtraHot = finder.castView(view, R.id.rl_top_extra_hot, "field 'mRlTopExtraHot'");
    view = finder.findRequiredView(source, R.id.looking_count, "field 'mLookingCount'");
    target.mLookingCount = finder.castView(view, R.id.looking_count, "field 'mLookingCount'");
    view = finder.findRequiredView(source, R.id.share_count, "field 'mShareCount'");
    target.mShareCount = finder.castView(view, R.id.share_count, "field 'mShareCount'");
    view = finder.findRequiredView(source, R.id.reading_count, "field 'mReadingCount'");
    target.mReadingCount = finder.castView(view, R.id.reading_count, "field 'mReadingCount'");
    view = finder.findRequiredView(source, R.id.exposure_count, "field 'mExposureCount'");
    target.mExposureCount = finder.castView(view, R.id.exposure_count, "field 'mExposureCount'");
    view = finder.findRequiredView(source, R.id.status, "field 'mStatus'");
    target.mStatus = finder.castView(view, R.id.status, "field 'mStatus'");
    // remainDay and time are cast to ColorChangeTextView, so those ids must hold that widget type
    // in the layout or the cast fails.
    view = finder.findRequiredView(source, R.id.remainDay, "field 'mRemainDay'");
    target.mRemainDay = finder.castView(view, R.id.remainDay, "field 'mRemainDay'");
    view = finder.findRequiredView(source, R.id.time, "field 'mTime'");
    target.mTime = finder.castView(view, R.id.time, "field 'mTime'");
    view = finder.findRequiredView(source, R.id.iv_hot, "field 'mHot'");
    target.mHot = finder.castView(view, R.id.iv_hot, "field 'mHot'");
    // Both container ids must be the Foreground layout types the holder declares.
    view = finder.findRequiredView(source, R.id.avatar_container, "field 'mAvatarContainer'");
    target.mAvatarContainer = finder.castView(view, R.id.avatar_container, "field 'mAvatarContainer'");
    view = finder.findRequiredView(source, R.id.layout_normal_task_holder_mine, "field 'mLayoutNormalTaskHolderMine'");
    target.mLayoutNormalTaskHolderMine = finder.castView(view, R.id.layout_normal_task_holder_mine, "field 'mLayoutNormalTaskHolderMine'");
  }

  /**
   * Nulling drops the holder's references to the row's views.
   */
  @Override
  public void unbind(T target) {
    target.mImage = null;
    target.mTitle = null;
    target.mTop = null;
    target.mLlTopAndHot = null;
    target.mTvReward = null;
    target.mRlTopExtraHot = null;
    target.mLookingCount = null;
    target.mShareCount = null;
    target.mReadingCount = null;
    target.mExposureCount = null;
    target.mStatus = null;
    target.mRemainDay = null;
    target.mTime = null;
    target.mHot = null;
    target.mAvatarContainer = null;
    target.mLayoutNormalTaskHolderMine = null;
  }
}
