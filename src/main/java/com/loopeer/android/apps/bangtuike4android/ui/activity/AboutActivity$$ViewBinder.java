/*
 * Wires three views of AboutActivity's layout to the single handler skip(View): tv_app_state,
 * tv_followus and img_app_qrcode. The superclass binder runs first. Each tap passes the tapped
 * view to skip. No view is kept in a field, so unbind has nothing of its own to clear.
 */
package com.loopeer.android.apps.bangtuike4android.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.ui.activity.base.BangTuiKeBaseActivity$$ViewBinder;

/**
 * Binds the views and click handlers of AboutActivity.
 */
public class AboutActivity$$ViewBinder<T extends AboutActivity> extends BangTuiKeBaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    View view;
    // findRequiredView throws if the id is not in the layout. The description string names the
    // handler in that error.
    view = finder.findRequiredView(source, R.id.tv_app_state, "method 'skip'");
    // The debouncing listener drops a tap that arrives before it has re-enabled after the previous
    // one.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.skip(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_followus, "method 'skip'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.skip(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.img_app_qrcode, "method 'skip'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.skip(p0);
        }
      });
  }

  /**
   * The click listeners stay attached to the views; only the superclass's own references are
   * released.
   */
  @Override public void unbind(T target) {
    super.unbind(target);
  }
}
