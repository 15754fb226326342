/*
 * Attaches NewComeImageActivity's views: bind first lets the base binder fill the inherited
 * fields, then sets container from R.id.ll_container; unbind clears it so the activity no longer
 * holds the view.
 */
package com.loopeer.android.apps.bangtuike4android.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.ui.activity.base.BangTuiKeBaseActivity$$ViewBinder;

/**
 * Binds the views and click handlers of NewComeImageActivity.
 */
public class NewComeImageActivity$$ViewBinder<T extends NewComeImageActivity> extends BangTuiKeBaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    View view;
    // Fails with the quoted field name when the layout has no ll_container.
    view = finder.findRequiredView(source, R.id.ll_container, "field 'container'");
    target.container = finder.castView(view, R.id.ll_container, "field 'container'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);
    target.container = null;
  }
}
