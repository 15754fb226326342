/*
 * Wires the views of PasswordFindActivity's form into its fields and sends taps on three of them
 * to its onClick. bind must run after the layout is set, because every lookup here is required.
 * unbind reverses the binding by clearing the same seven fields.
 */
package com.loopeer.android.apps.bangtuike4android.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.ui.activity.base.BangTuiKeBaseActivity$$ViewBinder;

public class PasswordFindActivity$$ViewBinder<T extends PasswordFindActivity> extends BangTuiKeBaseActivity$$ViewBinder<T> {
  /**
   * Each view is looked up by id in source, cast to the declared field type and stored on target.
   * If the view is missing or has the wrong type, ButterKnife throws an exception whose message
   * includes the quoted field description.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The base binder runs first, so BangTuiKeBaseActivity's own fields are filled before this
    // screen's fields.
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.country_text, "field 'mCountryText' and method 'onClick'");
    target.mCountryText = finder.castView(view, R.id.country_text, "field 'mCountryText'");
    // The country, captcha and submit views share one handler, and target.onClick tells them apart
    // by view id. The debouncing listener drops a rapid repeated click before it reaches doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.username_et, "field 'mUsernameEt'");
    target.mUsernameEt = finder.castView(view, R.id.username_et, "field 'mUsernameEt'");
    view = finder.findRequiredView(source, R.id.capture_edit, "field 'mCaptureEdit'");
    target.mCaptureEdit = finder.castView(view, R.id.capture_edit, "field 'mCaptureEdit'");
    view = finder.findRequiredView(source, R.id.sent_captcha, "field 'mSentCaptcha' and method 'onClick'");
    target.mSentCaptcha = finder.castView(view, R.id.sent_captcha, "field 'mSentCaptcha'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.new_password_et, "field 'mNewPasswordEt'");
    target.mNewPasswordEt = finder.castView(view, R.id.new_password_et, "field 'mNewPasswordEt'");
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onClick'");
    target.mBtnSubmit = finder.castView(view, R.id.btn_submit, "field 'mBtnSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_bind_phone_alert, "field 'mTvBindPhoneAlert'");
    target.mTvBindPhoneAlert = finder.castView(view, R.id.tv_bind_phone_alert, "field 'mTvBindPhoneAlert'");
  }

  @Override public void unbind(T target) {
    // Clearing the fields releases the views; any code that uses them after unbind sees null.
    super.unbind(target);

    target.mCountryText = null;
    target.mUsernameEt = null;
    target.mCaptureEdit = null;
    target.mSentCaptcha = null;
    target.mNewPasswordEt = null;
    target.mBtnSubmit = null;
    target.mTvBindPhoneAlert = null;
  }
}
