/*
 * Binds BindPhoneActivity's country row, phone field and submit button to its fields, after the
 * base binder has bound the parent's views. The country row and the submit button get debouncing
 * listeners that both call target.onClick, which tells them apart by id. unbind nulls all three
 * fields after the base unbind.
 */
package com.loopeer.android.apps.bangtuike4android.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.ui.activity.base.BangTuiKeBaseActivity$$ViewBinder;
import com.loopeer.android.apps.bangtuike4android.ui.view.SeparateListItem;

public class BindPhoneActivity$$ViewBinder<T extends BindPhoneActivity> extends BangTuiKeBaseActivity$$ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.register_country_text, "field 'registerCountryText' and method 'onClick'");
    target.registerCountryText = finder.castView(view, R.id.register_country_text, "field 'registerCountryText'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    // The phone field is only looked up and stored here, with no listener; its text is read
    // through the activity's TextWatcher.
    view = finder.findRequiredView(source, R.id.login_username_et, "field 'loginUsernameEt'");
    target.loginUsernameEt = finder.castView(view, R.id.login_username_et, "field 'loginUsernameEt'");

    view = finder.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = finder.castView(view, R.id.btn_submit, "field 'btnSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.registerCountryText = null;
    target.loginUsernameEt = null;
    target.btnSubmit = null;
  }
}
