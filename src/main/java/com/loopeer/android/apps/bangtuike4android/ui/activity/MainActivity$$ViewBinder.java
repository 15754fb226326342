/*
 * Binds MainActivity's container view and its tab host into fields after the superclass binding.
 * unbind nulls both. Unlike the other views, the tab host is found through a framework id instead
 * of an app id.
 */
package com.loopeer.android.apps.bangtuike4android.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.ui.activity.base.BangTuiKeBaseActivity$$ViewBinder;

/**
 * Binds the views and click handlers of MainActivity.
 */
public class MainActivity$$ViewBinder<T extends MainActivity> extends BangTuiKeBaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    View view;
    // A missing container or a wrong view type throws here, naming mContainer.
    view = finder.findRequiredView(source, R.id.container, "field 'mContainer'");
    target.mContainer = finder.castView(view, R.id.container, "field 'mContainer'");
    // Looked up by android.R.id.tabhost, so the layout must declare that view with the framework
    // id @android:id/tabhost.
    view = finder.findRequiredView(source, android.R.id.tabhost, "field 'mTabHost'");
    target.mTabHost = finder.castView(view, android.R.id.tabhost, "field 'mTabHost'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);
    // Both fields are released after the superclass has unbound its own.
    target.mContainer = null;
    target.mTabHost = null;
  }
}
