/*
 * Finds the static text view of AppStateActivity and stores it in mTextContent after the
 * superclass binder runs. unbind clears that field. The field must be bound before onCreate sets
 * the text on it.
 */
package com.loopeer.android.apps.bangtuike4android.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.ui.activity.base.BangTuiKeBaseActivity$$ViewBinder;

/**
 * Binds the views and click handlers of AppStateActivity.
 */
public class AppStateActivity$$ViewBinder<T extends AppStateActivity> extends BangTuiKeBaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.text_static_content, "field 'mTextContent'");
    // castView throws if the view is not a type that mTextContent can hold.
    target.mTextContent = finder.castView(view, R.id.text_static_content, "field 'mTextContent'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);
    // Cleared so the activity no longer refers to the view after unbinding.
    target.mTextContent = null;
  }
}
