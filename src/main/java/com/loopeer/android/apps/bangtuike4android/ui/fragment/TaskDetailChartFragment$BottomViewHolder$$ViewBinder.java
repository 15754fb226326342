/*
 * Connects the six views of the bottom credit panel to a BottomViewHolder's fields, and clears
 * them again on unbind. Each credit figure comes as a pair: the TextView that shows the number and
 * the LinearLayout row around it. The holder keeps both so it can hide whole rows that do not
 * apply to a task. Every lookup goes through findRequiredView, so the panel layout must contain
 * all six ids.
 */
package com.loopeer.android.apps.bangtuike4android.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.loopeer.android.apps.bangtuike4android.R;

public class TaskDetailChartFragment$BottomViewHolder$$ViewBinder<T extends com.loopeer.android.apps.bangtuike4android.ui.fragment.TaskDetailChartFragment.BottomViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_exposure_use_credit, "field 'mTextExposureUseCredit'");
    target.mTextExposureUseCredit = finder.castView(view, R.id.text_exposure_use_credit, "field 'mTextExposureUseCredit'");
    view = finder.findRequiredView(source, R.id.layout_exposure_use_credit, "field 'mLayoutExposureUseCredit'");
    target.mLayoutExposureUseCredit = finder.castView(view, R.id.layout_exposure_use_credit, "field 'mLayoutExposureUseCredit'");
    view = finder.findRequiredView(source, R.id.text_read_use_credit, "field 'mTextReadUseCredit'");
    target.mTextReadUseCredit = finder.castView(view, R.id.text_read_use_credit, "field 'mTextReadUseCredit'");
    view = finder.findRequiredView(source, R.id.layout_read_use_credit, "field 'mLayoutReadUseCredit'");
    target.mLayoutReadUseCredit = finder.castView(view, R.id.layout_read_use_credit, "field 'mLayoutReadUseCredit'");
    view = finder.findRequiredView(source, R.id.text_already_get_credit, "field 'mTextAlreadyGetCredit'");
    target.mTextAlreadyGetCredit = finder.castView(view, R.id.text_already_get_credit, "field 'mTextAlreadyGetCredit'");
    view = finder.findRequiredView(source, R.id.layout_already_get_credit, "field 'mLayoutAlreadyGetCredit'");
    target.mLayoutAlreadyGetCredit = finder.castView(view, R.id.layout_already_get_credit, "field 'mLayoutAlreadyGetCredit'");
  }

  /**
   * Only the six fields set in bind are cleared; this holder has no click handlers to detach.
   */
  @Override
  public void unbind(T target) {
    target.mTextExposureUseCredit = null;
    target.mLayoutExposureUseCredit = null;
    target.mTextReadUseCredit = null;
    target.mLayoutReadUseCredit = null;
    target.mTextAlreadyGetCredit = null;
    target.mLayoutAlreadyGetCredit = null;
  }
}
