/*
 * Connects the views of a task row layout to the fields of a NormalTaskViewNewHolder, and later
 * clears them. bind looks up each view by its resource id in the source, casts it to the field's
 * type and assigns it. The avatar container and the tv_bouns label also get a debouncing click
 * listener that forwards to target.onClick. unbind sets the same eighteen fields back to null.
 */
package com.loopeer.android.apps.bangtuike4android.ui.viewholder;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.loopeer.android.apps.bangtuike4android.R;

/**
 * Used by ButterKnife.bind(holder, itemView) in the holder's constructor, so binding happens once
 * for each inflated row.
 */
public class NormalTaskViewNewHolder$$ViewBinder<T extends NormalTaskViewNewHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * Fills each view field of target from source, which is the row's root view passed to
     * ButterKnife.bind.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local variable is reused for every lookup; each view is only needed until its field
        // is assigned or its listener is attached.
        View view;
        // findRequiredView fails with an error that quotes the description string if the layout
        // has no view with this id, so every id listed here must exist in the row layout.
        view = finder.findRequiredView(source, R.id.image, "field 'mImage'");
        // castView converts the found view to the declared type of mImage; a layout view of a
        // different type makes binding fail here instead of at a later use.
        target.mImage = finder.castView(view, R.id.image, "field 'mImage'");
        view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
        target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
        view = finder.findRequiredView(source, R.id.ll_top_and_hot, "field 'llTopAndHot'");
        target.llTopAndHot = finder.castView(view, R.id.ll_top_and_hot, "field 'llTopAndHot'");
        view = finder.findRequiredView(source, R.id.rl_top_extra_hot, "field 'rlTopExtraHot'");
        target.rlTopExtraHot = finder.castView(view, R.id.rl_top_extra_hot, "field 'rlTopExtraHot'");
        view = finder.findRequiredView(source, R.id.category, "field 'mCategory'");
        target.mCategory = finder.castView(view, R.id.category, "field 'mCategory'");
        view = finder.findRequiredView(source, R.id.exposure_count, "field 'mExposureCount'");
        target.mExposureCount = finder.castView(view, R.id.exposure_count, "field 'mExposureCount'");
        view = finder.findRequiredView(source, R.id.avatar, "field 'mAvatar'");
        target.mAvatar = finder.castView(view, R.id.avatar, "field 'mAvatar'");
        view = finder.findRequiredView(source, R.id.name, "field 'mName'");
        target.mName = finder.castView(view, R.id.name, "field 'mName'");
        view = finder.findRequiredView(source, R.id.time, "field 'mTime'");
        target.mTime = finder.castView(view, R.id.time, "field 'mTime'");
        // The description names both the field and the method, because this view also receives the
        // click handler below.
        view = finder.findRequiredView(source, R.id.avatar_container, "field 'mAvatarContainer' and method 'onClick'");
        target.mAvatarContainer = finder.castView(view, R.id.avatar_container, "field 'mAvatarContainer'");
        // Butter Knife's debouncing listener ignores further clicks until the current one has been
        // handled, so a quick double tap calls onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Forwards to the holder's package-private onClick, which chooses an action by
                // view id.
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.layout_normal_task_holder_new, "field 'mLayoutNormalTaskHolderNew'");
        target.mLayoutNormalTaskHolderNew = finder.castView(view, R.id.layout_normal_task_holder_new, "field 'mLayoutNormalTaskHolderNew'");
        view = finder.findRequiredView(source, R.id.tv_reward, "field 'mReward'");
        target.mReward = finder.castView(view, R.id.tv_reward, "field 'mReward'");
        // Looks up the label that shows the task's reward or status; its taps go to the same
        // onClick as the avatar container.
        view = finder.findRequiredView(source, R.id.tv_bouns, "field 'mBonus' and method 'onClick'");
        target.mBonus = finder.castView(view, R.id.tv_bouns, "field 'mBonus'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_top, "field 'mTop'");
        target.mTop = finder.castView(view, R.id.iv_top, "field 'mTop'");
        view = finder.findRequiredView(source, R.id.iv_expose, "field 'mExpose'");
        target.mExpose = finder.castView(view, R.id.iv_expose, "field 'mExpose'");
        view = finder.findRequiredView(source, R.id.iv_hot, "field 'mHot'");
        target.mHot = finder.castView(view, R.id.iv_hot, "field 'mHot'");
        view = finder.findRequiredView(source, R.id.account_wx_offical, "field 'mIVAccountWxOffical'");
        target.mIVAccountWxOffical = finder.castView(view, R.id.account_wx_offical, "field 'mIVAccountWxOffical'");
        view = finder.findRequiredView(source, R.id.avatar_influence, "field 'mAvatarInfluence'");
        target.mAvatarInfluence = finder.castView(view, R.id.avatar_influence, "field 'mAvatarInfluence'");
    }

    /**
     * Clears every field that bind assigned, so the holder stops holding on to its views once it
     * is unbound.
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
