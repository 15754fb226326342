package com.loopeer.android.apps.bangtuike4android.ui.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.laputapp.widget.ForegroundLinearLayout;
import com.laputapp.widget.ForegroundRelativeLayout;
import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.ui.widget.ColorChangeTextView;

public class NormalTaskViewNewHolder$$ViewBinder<T extends NormalTaskViewNewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted field description when the id is absent from the
        // layout. castView fails the same way when the view has a different type.
        view = (View) finder.findRequiredView(source, R.id.image, "field 'mImage'");
        target.mImage = (SimpleDraweeView) finder.castView(view, R.id.image, "field 'mImage'");
        view = (View) finder.findRequiredView(source, R.id.title, "field 'mTitle'");
        target.mTitle = (TextView) finder.castView(view, R.id.title, "field 'mTitle'");
        view = (View) finder.findRequiredView(source, R.id.ll_top_and_hot, "field 'llTopAndHot'");
        target.llTopAndHot = (LinearLayout) finder.castView(view, R.id.ll_top_and_hot, "field 'llTopAndHot'");
        view = (View) finder.findRequiredView(source, R.id.rl_top_extra_hot, "field 'rlTopExtraHot'");
        target.rlTopExtraHot = (RelativeLayout) finder.castView(view, R.id.rl_top_extra_hot, "field 'rlTopExtraHot'");
        view = (View) finder.findRequiredView(source, R.id.category, "field 'mCategory'");
        target.mCategory = (TextView) finder.castView(view, R.id.category, "field 'mCategory'");
        view = (View) finder.findRequiredView(source, R.id.exposure_count, "field 'mExposureCount'");
        target.mExposureCount = (TextView) finder.castView(view, R.id.exposure_count, "field 'mExposureCount'");
        view = (View) finder.findRequiredView(source, R.id.avatar, "field 'mAvatar'");
        target.mAvatar = (SimpleDraweeView) finder.castView(view, R.id.avatar, "field 'mAvatar'");
        view = (View) finder.findRequiredView(source, R.id.name, "field 'mName'");
        target.mName = (ColorChangeTextView) finder.castView(view, R.id.name, "field 'mName'");
        view = (View) finder.findRequiredView(source, R.id.time, "field 'mTime'");
        target.mTime = (ColorChangeTextView) finder.castView(view, R.id.time, "field 'mTime'");
        // avatar_container is both a field and a click target, so it gets a listener right after
        // it is assigned.
        view = (View) finder.findRequiredView(source, R.id.avatar_container, "field 'mAvatarContainer' and method 'onClick'");
        target.mAvatarContainer = (ForegroundRelativeLayout) finder.castView(view, R.id.avatar_container, "field 'mAvatarContainer'");
        // DebouncingOnClickListener drops rapid repeat clicks. Both click targets call the same
        // target.onClick, which switches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.layout_normal_task_holder_new, "field 'mLayoutNormalTaskHolderNew'");
        target.mLayoutNormalTaskHolderNew = (ForegroundLinearLayout) finder.castView(view, R.id.layout_normal_task_holder_new, "field 'mLayoutNormalTaskHolderNew'");
        view = (View) finder.findRequiredView(source, R.id.tv_reward, "field 'mReward'");
        target.mReward = (TextView) finder.castView(view, R.id.tv_reward, "field 'mReward'");
        // tv_bouns is the mBonus field and also a click target. The id spelling must match the
        // layout and the @OnClick list.
        view = (View) finder.findRequiredView(source, R.id.tv_bouns, "field 'mBonus' and method 'onClick'");
        target.mBonus = (TextView) finder.castView(view, R.id.tv_bouns, "field 'mBonus'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.iv_top, "field 'mTop'");
        target.mTop = (ImageView) finder.castView(view, R.id.iv_top, "field 'mTop'");
        view = (View) finder.findRequiredView(source, R.id.iv_expose, "field 'mExpose'");
        target.mExpose = (ImageView) finder.castView(view, R.id.iv_expose, "field 'mExpose'");
        view = (View) finder.findRequiredView(source, R.id.iv_hot, "field 'mHot'");
        target.mHot = (ImageView) finder.castView(view, R.id.iv_hot, "field 'mHot'");
        view = (View) finder.findRequiredView(source, R.id.account_wx_offical, "field 'mIVAccountWxOffical'");
        target.mIVAccountWxOffical = (ImageView) finder.castView(view, R.id.account_wx_offical, "field 'mIVAccountWxOffical'");
        view = (View) finder.findRequiredView(source, R.id.avatar_influence, "field 'mAvatarInfluence'");
        target.mAvatarInfluence = (ImageView) finder.castView(view, R.id.avatar_influence, "field 'mAvatarInfluence'");
    }

    /**
     * Clears every bound field. The click listeners set in bind stay on the views.
     */
    @Override
    public void unbind(T target) {
        target.mImage = null;
        target.mTitle = null;
        target.llTopAndHot = null;
        target.rlTopExtraHot = null;
        target.mCategory = null;
        target.mExposureCount = null;
        target.mAvatar = null;
        target.mName = null;
        target.mTime = null;
        target.mAvatarContainer = null;
        target.mLayoutNormalTaskHolderNew = null;
        target.mReward = null;
        target.mBonus = null;
        target.mTop = null;
        target.mExpose = null;
        target.mHot = null;
        target.mIVAccountWxOffical = null;
        target.mAvatarInfluence = null;
    }
}
