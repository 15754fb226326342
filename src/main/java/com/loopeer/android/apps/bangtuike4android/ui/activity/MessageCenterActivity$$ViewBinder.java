/*
 * Binds MessageCenterActivity's app bar, tab strip and pager into appBarLayout, tabs and viewpager
 * after the superclass binding. unbind nulls all three. Any of the three ids missing, or bound to
 * a view of the wrong type, makes bind throw with that field's name.
 */
package com.loopeer.android.apps.bangtuike4android.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.ui.activity.base.BangTuiKeBaseActivity$$ViewBinder;

/**
 * Binds the views and click handlers of MessageCenterActivity.
 */
public class MessageCenterActivity$$ViewBinder<T extends MessageCenterActivity> extends BangTuiKeBaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    View view;
    // The id app_bar goes to the field appBarLayout. The description string keeps the field name
    // for error messages.
    view = finder.findRequiredView(source, R.id.app_bar, "field 'appBarLayout'");
    target.appBarLayout = finder.castView(view, R.id.app_bar, "field 'appBarLayout'");
    view = finder.findRequiredView(source, R.id.tabs, "field 'tabs'");
    target.tabs = finder.castView(view, R.id.tabs, "field 'tabs'");
    // Bound last. Any code that joins the tabs to the pager needs all three fields set, so it must
    // run after bind returns.
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);
    // Cleared after the superclass unbind so no view reference outlives it.
    target.appBarLayout = null;
    target.tabs = null;
    target.viewpager = null;
  }
}
