/*
 * Binds GuideActivity's pager into mGuidePager and routes taps on btn_guide_start to onClick. The
 * button is not kept in a field, which is why unbind clears only the pager. The superclass binding
 * runs first in both bind and unbind.
 */
package com.loopeer.android.apps.bangtuike4android.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.ui.activity.base.BangTuiKeBaseActivity$$ViewBinder;

/**
 * Binds the views and click handlers of GuideActivity.
 */
public class GuideActivity$$ViewBinder<T extends GuideActivity> extends BangTuiKeBaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    View view;
    // The pager must be bound before onCreate sets its adapter. A missing or wrongly typed view
    // throws here.
    view = finder.findRequiredView(source, R.id.guide_pager, "field 'mGuidePager'");
    target.mGuidePager = finder.castView(view, R.id.guide_pager, "field 'mGuidePager'");
    // Only a listener is attached. The button is looked up, used once and not stored.
    view = finder.findRequiredView(source, R.id.btn_guide_start, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Just the pager field exists to clear.
   */
  @Override public void unbind(T target) {
    super.unbind(target);
    target.mGuidePager = null;
  }
}
