/*
 * Binds MyCreditsActivity's annotated views. After the base binder runs, each view is looked up by
 * id in the source, cast, and stored in the matching activity field. The four clickable views get
 * listeners that forward to the activity's skip method. unbind clears the field assignments so the
 * activity no longer holds the views.
 */
package com.loopeer.android.apps.bangtuike4android.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.ui.activity.base.BangTuiKeBaseActivity$$ViewBinder;

public class MyCreditsActivity$$ViewBinder<T extends MyCreditsActivity> extends BangTuiKeBaseActivity$$ViewBinder<T> {

  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Base bindings run first, so the base class's fields are set before this class's fields.
    super.bind(finder, target, source);

    View view;
    // findRequiredView throws if the id is missing from the layout; the quoted text names the
    // field and method in that error.
    view = finder.findRequiredView(source, R.id.btn_credits, "field 'btnCredits' and method 'skip'");
    target.btnCredits = finder.castView(view, R.id.btn_credits, "field 'btnCredits'");
    // ButterKnife's debouncing listener drops a repeat click that arrives before the previous one
    // has been handled, then passes the clicked view to skip.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.skip(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_current, "field 'tvCurrent'");
    target.tvCurrent = finder.castView(view, R.id.tv_current, "field 'tvCurrent'");
    view = finder.findRequiredView(source, R.id.tv_latest_gain, "field 'tvLatestGain'");
    target.tvLatestGain = finder.castView(view, R.id.tv_latest_gain, "field 'tvLatestGain'");
    view = finder.findRequiredView(source, R.id.tv_total_gain, "field 'tvTotalGain'");
    target.tvTotalGain = finder.castView(view, R.id.tv_total_gain, "field 'tvTotalGain'");
    view = finder.findRequiredView(source, R.id.tv_latest_consume, "field 'tvLatestConsume'");
    target.tvLatestConsume = finder.castView(view, R.id.tv_latest_consume, "field 'tvLatestConsume'");
    view = finder.findRequiredView(source, R.id.tv_total_consume, "field 'tvTotalConsume'");
    target.tvTotalConsume = finder.castView(view, R.id.tv_total_consume, "field 'tvTotalConsume'");
    view = finder.findRequiredView(source, R.id.ll_gain, "field 'llGain' and method 'skip'");
    target.llGain = finder.castView(view, R.id.ll_gain, "field 'llGain'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.skip(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_consume, "field 'llConsume' and method 'skip'");
    target.llConsume = finder.castView(view, R.id.ll_consume, "field 'llConsume'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.skip(p0);
        }
      });
    // The transfer button has no field; only its click is bound.
    view = finder.findRequiredView(source, R.id.btn_credits_transfer, "method 'skip'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.skip(p0);
        }
      });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Only the fields are cleared; the click listeners stay attached to their views.
    target.btnCredits = null;
    target.tvCurrent = null;
    target.tvLatestGain = null;
    target.tvTotalGain = null;
    target.tvLatestConsume = null;
    target.tvTotalConsume = null;
    target.llGain = null;
    target.llConsume = null;
  }
}
