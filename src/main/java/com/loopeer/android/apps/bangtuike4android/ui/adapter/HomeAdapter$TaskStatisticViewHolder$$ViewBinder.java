/*
 * Connects a TaskStatisticViewHolder to its layout: bind finds the required grid view and
 * container by id, casts each to its field type and stores it in target, and unbind sets both
 * fields back to null.
 */
package com.loopeer.android.apps.bangtuike4android.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.ui.view.TaskStatisticGridView;

public class HomeAdapter$TaskStatisticViewHolder$$ViewBinder<T extends HomeAdapter.TaskStatisticViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // If the layout lacks this id, findRequiredView fails and quotes the field name.
    view = finder.findRequiredView(source, R.id.task_statistic_grid_view, "field 'mTaskStatisticGridView'");
    target.mTaskStatisticGridView = finder.castView(view, R.id.task_statistic_grid_view, "field 'mTaskStatisticGridView'");
    view = finder.findRequiredView(source, R.id.container, "field 'mContainer'");
    target.mContainer = finder.castView(view, R.id.container, "field 'mContainer'");
  }

  @Override public void unbind(T target) {
    target.mTaskStatisticGridView = null;
    target.mContainer = null;
  }
}
