/*
 * Connects LoginPhoneActivity's five views to its fields after the base binder runs. The country
 * row, the send-code control and the submit button each get a debounced listener that forwards to
 * target.onClick. unbind runs the base unbind and then nulls the same five fields.
 */
package com.loopeer.android.apps.bangtuike4android.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.ui.activity.base.BangTuiKeBaseActivity$$ViewBinder;

public class LoginPhoneActivity$$ViewBinder<T extends LoginPhoneActivity> extends BangTuiKeBaseActivity$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        // The country row is both a field and a click target, so its description names both for
        // the lookup error.
        view = finder.findRequiredView(source, R.id.register_country_text, "field 'mRegisterCountryText' and method 'onClick'");
        target.mRegisterCountryText = finder.castView(view, R.id.register_country_text, "field 'mRegisterCountryText'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onClick(p0);
                    }
                });
        // The phone and code inputs are only stored in fields; they get no click listener.
        view = finder.findRequiredView(source, R.id.login_username_et, "field 'mLoginUsernameEt'");
        target.mLoginUsernameEt = finder.castView(view, R.id.login_username_et, "field 'mLoginUsernameEt'");
        view = finder.findRequiredView(source, R.id.capture_edit, "field 'mEditRegisterCapture'");
        target.mEditRegisterCapture = finder.castView(view, R.id.capture_edit, "field 'mEditRegisterCapture'");
        view = finder.findRequiredView(source, R.id.sent_captcha, "field 'mSentCaptcha' and method 'onClick'");
        target.mSentCaptcha = finder.castView(view, R.id.sent_captcha, "field 'mSentCaptcha'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onClick(p0);
                    }
                });
        // Submit shares the same onClick as the other two clickable views, which tells them apart
        // by id.
        view = finder.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onClick'");
        target.mBtnSubmit = finder.castView(view, R.id.btn_submit, "field 'mBtnSubmit'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onClick(p0);
                    }
                });
    }

    @Override
    public void unbind(T target) {
        // Clearing follows the base unbind, so any later read of these fields sees null.
        super.unbind(target);

        target.mRegisterCountryText = null;
        target.mLoginUsernameEt = null;
        target.mEditRegisterCapture = null;
        target.mSentCaptcha = null;
        target.mBtnSubmit = null;
    }
}
