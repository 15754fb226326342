/*
 * Binds the good-detail screen's seven widget fields to views found by id in the given source,
 * after the base binder has bound its own fields, and unbind clears the same fields after the base
 * unbind. Each field takes two calls in turn: a required lookup by id, then a cast to the field's
 * type.
 */
package com.loopeer.android.apps.bangtuike4android.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.ui.activity.base.BangTuiKeBaseActivity$$ViewBinder;

public class GoodDetailActivity$$ViewBinder<T extends com.loopeer.android.apps.bangtuike4android.ui.activity.GoodDetailActivity> extends BangTuiKeBaseActivity$$ViewBinder<T> {
  /**
   * findRequiredView throws if the id is missing from the source, and castView throws if the view
   * is not of the field's type; each error message names the field from the description string.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.slider, "field 'slider'");
    target.slider = finder.castView(view, R.id.slider, "field 'slider'");
    view = finder.findRequiredView(source, R.id.indicator, "field 'indicator'");
    target.indicator = finder.castView(view, R.id.indicator, "field 'indicator'");
    view = finder.findRequiredView(source, R.id.slider_container, "field 'sliderContainer'");
    target.sliderContainer = finder.castView(view, R.id.slider_container, "field 'sliderContainer'");
    view = finder.findRequiredView(source, R.id.good_name, "field 'goodName'");
    target.goodName = finder.castView(view, R.id.good_name, "field 'goodName'");
    view = finder.findRequiredView(source, R.id.good_score, "field 'goodScore'");
    target.goodScore = finder.castView(view, R.id.good_score, "field 'goodScore'");
    view = finder.findRequiredView(source, R.id.good_detail, "field 'goodDetail'");
    target.goodDetail = finder.castView(view, R.id.good_detail, "field 'goodDetail'");
    view = finder.findRequiredView(source, R.id.btn_exchange, "field 'btnExchange'");
    target.btnExchange = finder.castView(view, R.id.btn_exchange, "field 'btnExchange'");
  }

  /**
   * Clearing every reference after the base unbind leaves the target holding no views once it is
   * torn down.
   */
  @Override public void unbind(T target) {
    super.unbind(target);
    target.slider = null;
    target.indicator = null;
    target.sliderContainer = null;
    target.goodName = null;
    target.goodScore = null;
    target.goodDetail = null;
    target.btnExchange = null;
  }
}
