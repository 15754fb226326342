/*
 * Connects NotifActivity's five notification rows to their views in the layout and sends every
 * row's clicks to the activity's single onClick handler. It clears those five references again on
 * unbind. Both bind and unbind call the parent binder first, so the base activity's views are
 * handled before these rows.
 */
package com.loopeer.android.apps.bangtuike4android.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.ui.activity.base.BangTuiKeBaseActivity$$ViewBinder;

/**
 * T is bounded by NotifActivity so that bind can write the package-private mItem fields directly.
 */
public class NotifActivity$$ViewBinder<T extends NotifActivity> extends BangTuiKeBaseActivity$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);
        View view;
        // findRequiredView fails, with this description in the message, if the layout has no view
        // with this id, so every row must exist in activity_notif.
        view = finder.findRequiredView(source, R.id.item_comment, "field 'mItemComment' and method 'onClick'");
        target.mItemComment = finder.castView(view, R.id.item_comment, "field 'mItemComment'");
        // Each row uses ButterKnife's debouncing listener, so quick repeat taps are collapsed and
        // do not toggle a switch twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All five rows call the same onClick, which tells them apart by view identity.
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.item_like, "field 'mItemLike' and method 'onClick'");
        target.mItemLike = finder.castView(view, R.id.item_like, "field 'mItemLike'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.item_system, "field 'mItemSystem' and method 'onClick'");
        target.mItemSystem = finder.castView(view, R.id.item_system, "field 'mItemSystem'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.item_wechat, "field 'mItemWechat' and method 'onClick'");
        target.mItemWechat = finder.castView(view, R.id.item_wechat, "field 'mItemWechat'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.item_email, "field 'mItemEmail' and method 'onClick'");
        target.mItemEmail = finder.castView(view, R.id.item_email, "field 'mItemEmail'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        // These fields are nulled after the parent unbinds, so the activity holds no view
        // references once ButterKnife.unbind runs.
        target.mItemComment = null;
        target.mItemLike = null;
        target.mItemSystem = null;
        target.mItemWechat = null;
        target.mItemEmail = null;
    }
}
