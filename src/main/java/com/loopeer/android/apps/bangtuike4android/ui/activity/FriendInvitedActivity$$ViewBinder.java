/*
 * Binds four views of FriendInvitedActivity by id into its fields and routes clicks on each of
 * them to the activity's single onClick method. bind runs the base binder first, then looks up,
 * casts and assigns each view. unbind clears the same fields after the base unbind.
 */
package com.loopeer.android.apps.bangtuike4android.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.ui.activity.base.BangTuiKeBaseActivity$$ViewBinder;

// Gnernated code, please do not modify this file.!
public class FriendInvitedActivity$$ViewBinder<T extends com.loopeer.android.apps.bangtuike4android.ui.activity.FriendInvitedActivity> extends BangTuiKeBaseActivity$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Base-class fields are bound before this class's own fields.
        super.bind(finder, target, source);

        View view;
        // The description string names the field and method, so a missing required view is
        // reported by name.
        view = finder.findRequiredView(source, R.id.img_avatar, "field 'mImgAvatar' and method 'onClick'");
        target.mImgAvatar = finder.castView(view, R.id.img_avatar, "field 'mImgAvatar'");
        // DebouncingOnClickListener drops rapid repeat taps, so onClick does not run twice for a
        // double tap.
        view.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override public void doClick(
                    android.view.View p0
                ) {
                    target.onClick(p0);
                }
            });
        view = finder.findRequiredView(source, R.id.tv_invited_code, "field 'mTvInvitedCode' and method 'onClick'");
        target.mTvInvitedCode = finder.castView(view, R.id.tv_invited_code, "field 'mTvInvitedCode'");
        view.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override public void doClick(
                    android.view.View p0
                ) {
                    target.onClick(p0);
                }
            });
        view = finder.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onClick'");
        target.mBtnSubmit = finder.castView(view, R.id.btn_submit, "field 'mBtnSubmit'");
        view.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override public void doClick(
                    android.view.View p0
                ) {
                    target.onClick(p0);
                }
            });
        // Taps on the root layout also reach onClick, where any id other than the code text clears
        // the copy bubble.
        view = finder.findRequiredView(source, R.id.root_layout, "field 'mRootLayout' and method 'onClick'");
        target.mRootLayout = finder.castView(view, R.id.root_layout, "field 'mRootLayout'");
        view.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override public void doClick(
                    android.view.View p0
                ) {
                    target.onClick(p0);
                }
            });
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);

        // Clearing the fields lets the views be released once the activity is unbound.
        target.mImgAvatar = null;
        target.mTvInvitedCode = null;
        target.mBtnSubmit = null;
        target.mRootLayout = null;
    }
}
