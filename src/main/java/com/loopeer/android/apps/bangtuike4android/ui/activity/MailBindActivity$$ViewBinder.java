/*
 * Binds MailBindActivity's email field and submit button, and sends button taps to onClick. The
 * text watcher that enables the button, and the click handler that reads the email, both use these
 * fields. Binding must therefore finish before onCreate adds the watcher. unbind clears both
 * fields after the superclass unbind.
 */
package com.loopeer.android.apps.bangtuike4android.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.ui.activity.base.BangTuiKeBaseActivity$$ViewBinder;

/**
 * Binds the views and click handlers of MailBindActivity.
 */
public class MailBindActivity$$ViewBinder<T extends MailBindActivity> extends BangTuiKeBaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    View view;
    // Must exist and be an EditText-compatible view, or bind throws with the field named.
    view = finder.findRequiredView(source, R.id.edit_mail, "field 'mEditMail'");
    target.mEditMail = finder.castView(view, R.id.edit_mail, "field 'mEditMail'");
    // The same view serves as the mBtnSubmit field and as the click source, so one lookup covers
    // both.
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onClick'");
    target.mBtnSubmit = finder.castView(view, R.id.btn_submit, "field 'mBtnSubmit'");
    // Debouncing drops a second quick tap, which would otherwise start a second bind request.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  @Override public void unbind(T target) {
    super.unbind(target);
    // The button's listener stays attached; only the field references go.
    target.mEditMail = null;
    target.mBtnSubmit = null;
  }
}
