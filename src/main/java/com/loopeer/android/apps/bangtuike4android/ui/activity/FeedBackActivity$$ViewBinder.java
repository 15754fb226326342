/*
 * Binds FeedBackActivity's edit_feedback_content view into etFeedback, after the superclass
 * binding. unbind nulls it. Any read of etFeedback before bind or after unbind sees null.
 */
package com.loopeer.android.apps.bangtuike4android.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.ui.activity.base.BangTuiKeBaseActivity$$ViewBinder;

/**
 * Binds the views and click handlers of FeedBackActivity.
 */
public class FeedBackActivity$$ViewBinder<T extends FeedBackActivity> extends BangTuiKeBaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    View view;
    // The id and the field name differ, so the description string names the field to make a
    // missing-view error traceable.
    view = finder.findRequiredView(source, R.id.edit_feedback_content, "field 'etFeedback'");
    target.etFeedback = finder.castView(view, R.id.edit_feedback_content, "field 'etFeedback'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);
    // Releases the view reference once the activity unbinds.
    target.etFeedback = null;
  }
}
