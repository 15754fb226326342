/*
 * Binds MyTaskListActivity's app bar, tabs and pager into mAppBar, mTabs and mViewpager. It uses
 * the same three ids as the message center's binder but different field names. The superclass
 * binder runs first, and unbind clears all three fields after its own unbind.
 */
package com.loopeer.android.apps.bangtuike4android.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.ui.activity.base.BangTuiKeBaseActivity$$ViewBinder;

/**
 * Binds the views and click handlers of MyTaskListActivity.
 */
public class MyTaskListActivity$$ViewBinder<T extends MyTaskListActivity> extends BangTuiKeBaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.app_bar, "field 'mAppBar'");
    // Throws with the field name if app_bar is missing or not castable to mAppBar's type.
    target.mAppBar = finder.castView(view, R.id.app_bar, "field 'mAppBar'");
    view = finder.findRequiredView(source, R.id.tabs, "field 'mTabs'");
    target.mTabs = finder.castView(view, R.id.tabs, "field 'mTabs'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'mViewpager'");
    // The pager is bound last. Wiring it to the tab strip must wait until bind has returned.
    target.mViewpager = finder.castView(view, R.id.viewpager, "field 'mViewpager'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);
    // Dropping these references lets the views be released once the activity unbinds.
    target.mAppBar = null;
    target.mTabs = null;
    target.mViewpager = null;
  }
}
