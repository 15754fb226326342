/*
 * Connects ShareActivity's layout to its fields and its click handler. bind first lets the base
 * activity binder attach its own views, then looks up each id, stores the view in the matching
 * field and routes clicks on four of the views to target.onClick. unbind clears the same five
 * fields after the base has cleared its own. bind needs the layout to be set on the source
 * already, because every lookup here is required.
 */
package com.loopeer.android.apps.bangtuike4android.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.loopeer.android.apps.bangtuike4android.R;

public class ShareActivity$$ViewBinder<T extends com.loopeer.android.apps.bangtuike4android.ui.activity.ShareActivity> extends com.loopeer.android.apps.bangtuike4android.ui.activity.base.BangTuiKeBaseActivity$$ViewBinder<T> {
  /**
   * Each findRequiredView fails with the given description if the id is absent, so a layout
   * lacking any of these ids stops binding. The single View local is reused for each lookup in
   * turn.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.btn_share_qqcircle, "field 'btnShareQQCircle' and method 'onClick'");
    target.btnShareQQCircle = finder.castView(view, R.id.btn_share_qqcircle, "field 'btnShareQQCircle'");
    // DebouncingOnClickListener drops further clicks that arrive in quick succession, so a fast
    // double tap yields one onClick call.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_share_qqzone, "field 'btnShareQQZone' and method 'onClick'");
    target.btnShareQQZone = finder.castView(view, R.id.btn_share_qqzone, "field 'btnShareQQZone'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.text_share_tip, "field 'textShareTip'");
    target.textShareTip = finder.castView(view, R.id.text_share_tip, "field 'textShareTip'");
    view = finder.findRequiredView(source, R.id.layout_container, "field 'mLayoutContainer'");
    target.mLayoutContainer = finder.castView(view, R.id.layout_container, "field 'mLayoutContainer'");
    view = finder.findRequiredView(source, R.id.btn_share_WechatContacts, "field 'btnShareWechatContacts' and method 'onClick'");
    target.btnShareWechatContacts = finder.castView(view, R.id.btn_share_WechatContacts, "field 'btnShareWechatContacts'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // The close image is bound for clicks only and no field holds it, so unbind has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.image_task_close, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  @Override public void unbind(T target) {
    super.unbind(target);
    target.btnShareQQCircle = null;
    target.btnShareQQZone = null;
    target.textShareTip = null;
    target.mLayoutContainer = null;
    target.btnShareWechatContacts = null;
  }
}
