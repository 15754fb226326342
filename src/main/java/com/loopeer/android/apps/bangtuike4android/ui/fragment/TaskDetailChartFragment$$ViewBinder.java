/*
 * Connects the chart fragment's layout views to its fields and hooks up the filter button, then
 * clears those fields again on unbind. bind looks up each view by resource id inside source
 * through the finder, casts it to the field's declared type, and stores it on target. The quoted
 * text passed with each lookup names the field or method, so a missing view can be reported
 * against it. unbind sets every view field back to null so the fragment stops referring to a view
 * tree that is being destroyed.
 */
package com.loopeer.android.apps.bangtuike4android.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.loopeer.android.apps.bangtuike4android.R;

public class TaskDetailChartFragment$$ViewBinder<T extends com.loopeer.android.apps.bangtuike4android.ui.fragment.TaskDetailChartFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.scroll_view, "field 'mScrollView'");
    target.mScrollView = finder.castView(view, R.id.scroll_view, "field 'mScrollView'");
    view = finder.findRequiredView(source, R.id.scroll_child_view, "field 'mScrollChildView'");
    target.mScrollChildView = finder.castView(view, R.id.scroll_child_view, "field 'mScrollChildView'");
    view = finder.findRequiredView(source, R.id.chart_today, "field 'mTodayChart'");
    target.mTodayChart = finder.castView(view, R.id.chart_today, "field 'mTodayChart'");
    view = finder.findRequiredView(source, R.id.chart_total, "field 'mTotalChart'");
    target.mTotalChart = finder.castView(view, R.id.chart_total, "field 'mTotalChart'");
    view = finder.findRequiredView(source, android.R.id.empty, "field 'mEmpty'");
    target.mEmpty = finder.castView(view, android.R.id.empty, "field 'mEmpty'");
    view = finder.findRequiredView(source, R.id.view_switcher, "field 'mViewSwitcher'");
    target.mViewSwitcher = finder.castView(view, R.id.view_switcher, "field 'mViewSwitcher'");
    view = finder.findRequiredView(source, R.id.text_today_header, "field 'mTextTodayHeader'");
    target.mTextTodayHeader = finder.castView(view, R.id.text_today_header, "field 'mTextTodayHeader'");
    view = finder.findRequiredView(source, R.id.text_total_header, "field 'mTextTotalHeader'");
    target.mTextTotalHeader = finder.castView(view, R.id.text_total_header, "field 'mTextTotalHeader'");
    // The filter button is looked up only to attach a click handler and is kept in no field, so
    // unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.btn_filter, "method 'onFilterClick'");
    // DebouncingOnClickListener suppresses clicks that arrive in quick succession, so a fast
    // double tap calls onFilterClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onFilterClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mScrollView = null;
    target.mScrollChildView = null;
    target.mTodayChart = null;
    target.mTotalChart = null;
    target.mEmpty = null;
    target.mViewSwitcher = null;
    target.mTextTodayHeader = null;
    target.mTextTotalHeader = null;
  }
}
