/*
 * Binds the registration screen's views to a RegisterActivity's fields and routes three of them to
 * its onClick, after the base binder has handled inherited bindings. bind finds each view by id,
 * casts it into the target's field, and gives the country row, captcha button and submit button a
 * debouncing listener that forwards the clicked view. unbind calls the base first and then clears
 * the same seven fields, so the activity drops its view references.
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
import com.loopeer.android.apps.bangtuike4android.ui.view.SeparateListItem;

public class RegisterActivity$$ViewBinder<T extends RegisterActivity> extends BangTuiKeBaseActivity$$ViewBinder<T> {
  /**
   * The text passed with each lookup names the field and method it serves. A required lookup fails
   * with that text when the layout lacks the id, so removing one of these ids from the layout
   * breaks bind at once instead of leaving a null field.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.register_country_text, "field 'mRegisterCountryText' and method 'onClick'");
    target.mRegisterCountryText = finder.castView(view, R.id.register_country_text, "field 'mRegisterCountryText'");
    // The debouncing listener drops taps that come in quick succession before they reach
    // target.onClick, so a burst of taps gives one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.register_phone_et, "field 'mRegisterPhoneEt'");
    target.mRegisterPhoneEt = finder.castView(view, R.id.register_phone_et, "field 'mRegisterPhoneEt'");
    view = finder.findRequiredView(source, R.id.capture_edit, "field 'mEditRegisterCapture'");
    target.mEditRegisterCapture = finder.castView(view, R.id.capture_edit, "field 'mEditRegisterCapture'");
    view = finder.findRequiredView(source, R.id.sent_captcha, "field 'mSentCaptcha' and method 'onClick'");
    target.mSentCaptcha = finder.castView(view, R.id.sent_captcha, "field 'mSentCaptcha'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.register_password_et, "field 'mRegisterPasswordEt'");
    target.mRegisterPasswordEt = finder.castView(view, R.id.register_password_et, "field 'mRegisterPasswordEt'");
    view = finder.findRequiredView(source, R.id.register_invite_code_et, "field 'mRegisterInviteCodeEt'");
    target.mRegisterInviteCodeEt = finder.castView(view, R.id.register_invite_code_et, "field 'mRegisterInviteCodeEt'");
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onClick'");
    target.mBtnSubmit = finder.castView(view, R.id.btn_submit, "field 'mBtnSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * The order mirrors bind: the base clears its own fields first, then each field set in bind is
   * set back to null.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.mRegisterCountryText = null;
    target.mRegisterPhoneEt = null;
    target.mEditRegisterCapture = null;
    target.mSentCaptcha = null;
    target.mRegisterPasswordEt = null;
    target.mRegisterInviteCodeEt = null;
    target.mBtnSubmit = null;
  }
}
