/*
 * Finds the app bar, the slider container, the slider and its page indicator in the source by id,
 * casts each to its target field's type and stores it, after the base binder has bound the base
 * activity's views. unbind clears the base first, then these four fields; no click handlers are
 * attached.
 */
package com.loopeer.android.apps.bangtuike4android.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.ui.activity.base.BangTuiKeBaseActivity$$ViewBinder;

/**
 * Binds the views and click handlers of ScoreMallActivity.
 */
public class ScoreMallActivity$$ViewBinder<T extends ScoreMallActivity> extends BangTuiKeBaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    View view;
    // The quoted field names only label the exception thrown when an id is missing or a view has
    // the wrong type.
    view = finder.findRequiredView(source, R.id.app_bar_mall, "field 'mAppBarLayout'");
    target.mAppBarLayout = finder.castView(view, R.id.app_bar_mall, "field 'mAppBarLayout'");
    view = finder.findRequiredView(source, R.id.mall_slider_container, "field 'mSliderContainer'");
    target.mSliderContainer = finder.castView(view, R.id.mall_slider_container, "field 'mSliderContainer'");
    view = finder.findRequiredView(source, R.id.mall_slider, "field 'mSlider'");
    target.mSlider = finder.castView(view, R.id.mall_slider, "field 'mSlider'");
    view = finder.findRequiredView(source, R.id.mall_indicator, "field 'mIndicator'");
    target.mIndicator = finder.castView(view, R.id.mall_indicator, "field 'mIndicator'");
  }

  /**
   * Clears only the four fields set in bind; the views themselves stay in the layout.
   */
  @Override public void unbind(T target) {
    super.unbind(target);
    target.mAppBarLayout = null;
    target.mSliderContainer = null;
    target.mSlider = null;
    target.mIndicator = null;
  }
}
