/*
 * Puts the view with id content into the fragment's mWebView field when binding and sets the field
 * back to null when unbinding; binding throws if that id is missing or is not of the field's type.
 */
package com.loopeer.android.apps.bangtuike4android.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.loopeer.android.apps.bangtuike4android.R;

/**
 * Binds the views and click handlers of TaskDetailHtmlFragment.
 */
public class TaskDetailHtmlFragment$$ViewBinder<T extends TaskDetailHtmlFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.content, "field 'mWebView'");
    target.mWebView = finder.castView(view, R.id.content, "field 'mWebView'");
  }

  @Override public void unbind(T target) {
    target.mWebView = null;
  }
}
