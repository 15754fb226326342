/*
 * Binds the chart view and the filter button of a TransactionChartActivity to its fields and
 * routes filter clicks to its onFilterClick method; unbind clears both fields.
 */
package com.loopeer.android.apps.bangtuike4android.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.loopeer.android.apps.bangtuike4android.R;

public class TransactionChartActivity$$ViewBinder<T extends TransactionChartActivity>
    implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the layout; the quoted text names the
    // field and method for that error.
    view = finder.findRequiredView(source, R.id.chart, "field 'mChart'");
    target.mChart = finder.castView(view, R.id.chart, "field 'mChart'");
    view = finder.findRequiredView(source, R.id.btn_filter, "field 'mBtnFilter' and method 'onFilterClick'");
    target.mBtnFilter = finder.castView(view, R.id.btn_filter, "field 'mBtnFilter'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onFilterClick(p0);
        }
      });
  }

  @Override public void unbind(T target) {
    target.mChart = null;
    target.mBtnFilter = null;
  }
}
