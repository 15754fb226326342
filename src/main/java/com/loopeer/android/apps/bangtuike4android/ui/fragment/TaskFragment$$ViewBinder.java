/*
 * Wires TaskFragment to its filter bar. Search box, category, bonus and order views are stored in
 * fields, and the last three also get a debounced click listener. The rule view gets only a
 * listener and no field. Every listener forwards to the single target.onClick, which tells the
 * views apart by id. unbind() clears the four fields but leaves the listeners on the views.
 */
package com.loopeer.android.apps.bangtuike4android.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.loopeer.android.apps.bangtuike4android.R;

/**
 * Binds the views and click handlers of TaskFragment.
 */
public class TaskFragment$$ViewBinder<T extends TaskFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edit_task_search, "field 'mEditSearch'");
    target.mEditSearch = finder.castView(view, R.id.edit_task_search, "field 'mEditSearch'");
    // The description names both the field and the click method, so a missing id fails with a
    // message that covers both uses.
    view = finder.findRequiredView(source, R.id.text_task_category, "field 'mTextCategory' and method 'onClick'");
    target.mTextCategory = finder.castView(view, R.id.text_task_category, "field 'mTextCategory'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.text_task_reward, "field 'mTextReward' and method 'onClick'");
    target.mTextReward = finder.castView(view, R.id.text_task_reward, "field 'mTextReward'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.text_task_order, "field 'mTextOrder' and method 'onClick'");
    target.mTextOrder = finder.castView(view, R.id.text_task_order, "field 'mTextOrder'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    // No field is kept for the rule link, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.text_task_rule, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Only the four fields are nulled; the views still hold listeners that reference the target.
   */
  @Override public void unbind(T target) {
    target.mEditSearch = null;
    target.mTextCategory = null;
    target.mTextReward = null;
    target.mTextOrder = null;
  }
}
