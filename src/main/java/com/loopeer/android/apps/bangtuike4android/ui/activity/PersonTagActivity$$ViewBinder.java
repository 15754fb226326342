package com.loopeer.android.apps.bangtuike4android.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.ui.activity.base.BangTuiKeBaseActivity$$ViewBinder;

/**
 * Binds the views and click handlers of PersonTagActivity.
 */
public class PersonTagActivity$$ViewBinder<T extends PersonTagActivity> extends BangTuiKeBaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.tag_view_add, "field 'tagViewAdd'");
    target.tagViewAdd = finder.castView(view, R.id.tag_view_add, "field 'tagViewAdd'");
    view = finder.findRequiredView(source, R.id.tag_view_suggestion, "field 'tagViewSuggestion'");
    target.tagViewSuggestion = finder.castView(view, R.id.tag_view_suggestion, "field 'tagViewSuggestion'");
    view = finder.findRequiredView(source, R.id.scroll_add_tag, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scroll_add_tag, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = finder.castView(view, R.id.btn_submit, "field 'btnSubmit'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  @Override public void unbind(T target) {
    super.unbind(target);
    target.tagViewAdd = null;
    target.tagViewSuggestion = null;
    target.scrollView = null;
    target.btnSubmit = null;
  }
}
