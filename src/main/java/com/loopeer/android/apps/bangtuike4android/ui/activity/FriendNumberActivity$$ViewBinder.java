/*
 * Binds three rows of FriendNumberActivity (item_wechat, item_weibo and item_qq). Each row is
 * stored in its own field and also sends taps to the one onClick(View) method. All three rows
 * share that handler, and it receives the tapped view, which is the same object as the matching
 * field. unbind nulls the three fields after the superclass binder has unbound.
 */
package com.loopeer.android.apps.bangtuike4android.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.ui.activity.base.BangTuiKeBaseActivity$$ViewBinder;

/**
 * Binds the views and click handlers of FriendNumberActivity.
 */
public class FriendNumberActivity$$ViewBinder<T extends FriendNumberActivity> extends BangTuiKeBaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    View view;
    // The row must exist in the layout. The message covers both uses, since the view is needed for
    // the field and for the listener.
    view = finder.findRequiredView(source, R.id.item_wechat, "field 'mItemWechat' and method 'onClick'");
    // The field is set before the listener, but the cast is checked independently. A wrong view
    // type throws here before any listener is attached.
    target.mItemWechat = finder.castView(view, R.id.item_wechat, "field 'mItemWechat'");
    // Debounced, so a quick second tap on any row before the listener re-enables does not reach
    // onClick.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.item_weibo, "field 'mItemWeibo' and method 'onClick'");
    target.mItemWeibo = finder.castView(view, R.id.item_weibo, "field 'mItemWeibo'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.item_qq, "field 'mItemQq' and method 'onClick'");
    target.mItemQq = finder.castView(view, R.id.item_qq, "field 'mItemQq'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  @Override public void unbind(T target) {
    super.unbind(target);
    // The rows' listeners remain set; only the activity's field references are dropped.
    target.mItemWechat = null;
    target.mItemWeibo = null;
    target.mItemQq = null;
  }
}
