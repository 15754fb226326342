/*
 * Binds the total header text and the filter button of a FilterHeaderViewHolder by id, failing if
 * either view is missing, and nulls both fields on unbind.
 */
package com.loopeer.android.apps.bangtuike4android.ui.viewholder;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.loopeer.android.apps.bangtuike4android.R;

public class FilterHeaderViewHolder$$ViewBinder<T extends FilterHeaderViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_total_header, "field 'mTextTotalHeader'");
    target.mTextTotalHeader = finder.castView(view, R.id.text_total_header, "field 'mTextTotalHeader'");
    view = finder.findRequiredView(source, R.id.btn_filter, "field 'mBtnFilter'");
    target.mBtnFilter = finder.castView(view, R.id.btn_filter, "field 'mBtnFilter'");
  }

  /**
   * No listeners are attached here, so unbind has only the two fields to clear.
   */
  @Override
  public void unbind(T target) {
    target.mTextTotalHeader = null;
    target.mBtnFilter = null;
  }
}
