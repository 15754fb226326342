/*
 * Connects a NewComeClassViewHolder to the views of its layout. bind looks up each required view
 * by id in source through ButterKnife's Finder, casts it to the field's type and stores it in
 * target. unbind sets the same six fields back to null. Each quoted description names the field in
 * the error ButterKnife raises when a required view is missing.
 */
package com.loopeer.android.apps.bangtuike4android.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.loopeer.android.apps.bangtuike4android.R;

public class HomeAdapter$NewComeClassViewHolder$$ViewBinder<T extends HomeAdapter.NewComeClassViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_left, "field 'mLeft'");
    target.mLeft = finder.castView(view, R.id.iv_left, "field 'mLeft'");
    view = finder.findRequiredView(source, R.id.iv_right, "field 'mRight'");
    target.mRight = finder.castView(view, R.id.iv_right, "field 'mRight'");
    view = finder.findRequiredView(source, R.id.remain_credit, "field 'remainCredit'");
    target.remainCredit = finder.castView(view, R.id.remain_credit, "field 'remainCredit'");
    view = finder.findRequiredView(source, R.id.credit, "field 'mCredit'");
    target.mCredit = finder.castView(view, R.id.credit, "field 'mCredit'");
    view = finder.findRequiredView(source, R.id.credit_low, "field 'mCreditLow'");
    target.mCreditLow = finder.castView(view, R.id.credit_low, "field 'mCreditLow'");
    view = finder.findRequiredView(source, R.id.ll_credit, "field 'creditContainer'");
    target.creditContainer = finder.castView(view, R.id.ll_credit, "field 'creditContainer'");
  }

  /**
   * Clears exactly the fields that bind sets, so the holder no longer references its views; any
   * field added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.mLeft = null;
    target.mRight = null;
    target.remainCredit = null;
    target.mCredit = null;
    target.mCreditLow = null;
    target.creditContainer = null;
  }
}
