/*
 * Stores the container and the publish and mine buttons on the target, and routes clicks on those
 * two buttons and on the close image to target.onClick through debounced listeners. The base
 * binder runs first. The close image gets only a listener and no field. unbind lets the base clear
 * first, then nulls the three stored fields.
 */
package com.loopeer.android.apps.bangtuike4android.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.ui.activity.base.BangTuiKeBaseActivity$$ViewBinder;

/**
 * Binds the views and click handlers of TaskActivity.
 */
public class TaskActivity$$ViewBinder<T extends TaskActivity> extends BangTuiKeBaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.container, "field 'mContainer'");
    target.mContainer = finder.castView(view, R.id.container, "field 'mContainer'");
    // One lookup serves both the field and the listener, so the description names both for the
    // error message.
    view = finder.findRequiredView(source, R.id.btn_task_publish, "field 'btnTaskPublish' and method 'onClick'");
    target.btnTaskPublish = finder.castView(view, R.id.btn_task_publish, "field 'btnTaskPublish'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_task_mine, "field 'btnTaskMine' and method 'onClick'");
    target.btnTaskMine = finder.castView(view, R.id.btn_task_mine, "field 'btnTaskMine'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    // image_task_close is not kept on the target, so unbind does not touch it.
    view = finder.findRequiredView(source, R.id.image_task_close, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Clears exactly the three fields that bind stored.
   */
  @Override public void unbind(T target) {
    super.unbind(target);
    target.mContainer = null;
    target.btnTaskPublish = null;
    target.btnTaskMine = null;
  }
}
