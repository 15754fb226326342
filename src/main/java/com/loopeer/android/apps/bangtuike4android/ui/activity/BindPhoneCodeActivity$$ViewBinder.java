/*
 * Wires the four BindPhoneCodeActivity views by id into its fields through ButterKnife, after the
 * base binder has handled the inherited ones. Taps on the submit and resend controls are routed to
 * the activity's single onClick method, and unbind clears the same fields.
 */
package com.loopeer.android.apps.bangtuike4android.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.ui.activity.base.BangTuiKeBaseActivity$$ViewBinder;

public class BindPhoneCodeActivity$$ViewBinder<T extends BindPhoneCodeActivity> extends BangTuiKeBaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The superclass binder runs first so that views declared by the base activity are bound
    // before these.
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails with the quoted description if the layout lacks this id, so the
    // layout and the field must stay in step.
    view = finder.findRequiredView(source, R.id.capture_edit, "field 'bindPhoneCode'");
    target.bindPhoneCode = finder.castView(view, R.id.capture_edit, "field 'bindPhoneCode'");
    view = finder.findRequiredView(source, R.id.register_password_et, "field 'registerPasswordEt'");
    target.registerPasswordEt = finder.castView(view, R.id.register_password_et, "field 'registerPasswordEt'");
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = finder.castView(view, R.id.btn_submit, "field 'btnSubmit'");
    // The debouncing listener drops a tap that arrives before the previous one has been handled,
    // so one quick double press cannot fire two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sent_captcha, "field 'sentCaptcha' and method 'onClick'");
    target.sentCaptcha = finder.castView(view, R.id.sent_captcha, "field 'sentCaptcha'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Nulling each bound field lets the views be released with the layout; any newly bound field
    // needs a matching line here.
    target.bindPhoneCode = null;
    target.registerPasswordEt = null;
    target.btnSubmit = null;
    target.sentCaptcha = null;
  }
}
