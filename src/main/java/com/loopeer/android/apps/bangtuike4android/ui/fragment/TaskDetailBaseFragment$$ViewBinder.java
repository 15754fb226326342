/*
 * Looks up the task detail fragment's views in the given source and assigns them to its fields,
 * then sets both fields back to null on unbind. The switcher is required, while the detail-bar
 * container may be absent.
 */
package com.loopeer.android.apps.bangtuike4android.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.loopeer.android.apps.bangtuike4android.R;

public class TaskDetailBaseFragment$$ViewBinder<T extends TaskDetailBaseFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  @SuppressWarnings("ResourceType")
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.switcher, "field 'mSwitcher'");
    target.mSwitcher = finder.castView(view, R.id.switcher, "field 'mSwitcher'");
    // The container uses an optional lookup, so a layout without it leaves the field null instead
    // of failing; updateDetailBar relies on that null check.
    view = finder.findOptionalView(source, R.id.layout_detail_bar_container, null);
    target.mLayoutDetailBarContainer = finder.castView(view, R.id.layout_detail_bar_container, "field 'mLayoutDetailBarContainer'");
  }

  @Override
  public void unbind(T target) {
    target.mSwitcher = null;
    target.mLayoutDetailBarContainer = null;
  }
}
