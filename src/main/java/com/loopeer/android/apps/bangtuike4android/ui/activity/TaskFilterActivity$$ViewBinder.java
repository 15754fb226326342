/*
 * Finds the filter container, the title text and the items layout by id and stores them on the
 * target. Clicks on the close button, which is not stored, go to target.onClick through a
 * debounced listener. The base binder runs first in bind and first in unbind, which then nulls the
 * three fields.
 */
package com.loopeer.android.apps.bangtuike4android.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.ui.activity.base.BangTuiKeBaseActivity$$ViewBinder;

/**
 * Binds the views and click handlers of TaskFilterActivity.
 */
public class TaskFilterActivity$$ViewBinder<T extends TaskFilterActivity> extends BangTuiKeBaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    View view;
    // The quoted names label the exception thrown for a missing id or a wrong view type.
    view = finder.findRequiredView(source, R.id.layout_filter_container, "field 'mContainer'");
    target.mContainer = finder.castView(view, R.id.layout_filter_container, "field 'mContainer'");
    view = finder.findRequiredView(source, R.id.text_filter_title, "field 'mTextTitle'");
    target.mTextTitle = finder.castView(view, R.id.text_filter_title, "field 'mTextTitle'");
    view = finder.findRequiredView(source, R.id.layout_filter_items, "field 'mLayoutItems'");
    target.mLayoutItems = finder.castView(view, R.id.layout_filter_items, "field 'mLayoutItems'");
    view = finder.findRequiredView(source, R.id.btn_filter_close, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  @Override public void unbind(T target) {
    super.unbind(target);
    target.mContainer = null;
    target.mTextTitle = null;
    target.mLayoutItems = null;
  }
}
