/*
 * Wires eight views of the settings layout to target.onClick through debounced listeners. One is
 * the sign-out button, which is also stored in mBtnSignOut; the other seven are rows used only as
 * click sources. bind lets the base binder run first, and unbind lets the base clear first and
 * then nulls mBtnSignOut, the one field set here. Because every view calls the same onClick, the
 * activity tells them apart by view id.
 */
package com.loopeer.android.apps.bangtuike4android.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.ui.activity.base.BangTuiKeBaseActivity$$ViewBinder;

/**
 * Binds the views and click handlers of SettingsActivity.
 */
public class SettingsActivity$$ViewBinder<T extends SettingsActivity> extends BangTuiKeBaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    View view;
    // One lookup serves both the field and the listener, so the description names both for the
    // error message.
    view = finder.findRequiredView(source, R.id.btn_sign_out, "field 'mBtnSignOut' and method 'onClick'");
    target.mBtnSignOut = finder.castView(view, R.id.btn_sign_out, "field 'mBtnSignOut'");
    // Each view gets its own listener instance, but DebouncingOnClickListener's enabled flag is
    // shared by all instances, so a tap on one view also briefly swallows a tap on another.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    // The seven rows are looked up only to attach listeners and are not stored on the target.
    view = finder.findRequiredView(source, R.id.item_setting_notif, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.item_setting_invite, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.item_setting_feedback, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.item_setting_about, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.item_setting_teamwork, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.item_setting_rule, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.item_setting_agreement, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Only mBtnSignOut is cleared, since bind stores no other field.
   */
  @Override public void unbind(T target) {
    super.unbind(target);
    target.mBtnSignOut = null;
  }
}
