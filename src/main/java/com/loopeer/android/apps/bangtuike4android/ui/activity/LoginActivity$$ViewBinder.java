/*
 * Wires LoginActivity's layout views into its fields and routes their clicks to one handler. bind
 * runs the base binder first. For each id it then looks up the view in source, casts it to the
 * field's type and stores it on target. The five clickable views get a listener that passes the
 * clicked view to target.onClick. unbind runs the base unbind and then clears the same seven
 * fields.
 */
package com.loopeer.android.apps.bangtuike4android.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.ui.activity.base.BangTuiKeBaseActivity$$ViewBinder;

public class LoginActivity$$ViewBinder<T extends LoginActivity> extends BangTuiKeBaseActivity$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The base binder runs first, so the parent activity's fields are set before this
        // activity's own views are wired.
        super.bind(finder, target, source);

        View view;
        // findRequiredView fails when the id is absent from source, and the quoted description
        // names the field in that error. castView likewise names the field when the view's type
        // does not match the field.
        view = finder.findRequiredView(source, R.id.login_username_et, "field 'mLoginUsernameEt'");
        target.mLoginUsernameEt = finder.castView(view, R.id.login_username_et, "field 'mLoginUsernameEt'");
        view = finder.findRequiredView(source, R.id.login_password_ed, "field 'mLoginPasswordEd'");
        target.mLoginPasswordEd = finder.castView(view, R.id.login_password_ed, "field 'mLoginPasswordEd'");
        // The description names both the field and the click method, since this view is stored and
        // also gets a listener.
        view = finder.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onClick'");
        target.mBtnSubmit = finder.castView(view, R.id.btn_submit, "field 'mBtnSubmit'");
        // DebouncingOnClickListener ignores repeat clicks that land before the main thread has
        // handled the first. It then hands the view to onClick, which switches on the view's id,
        // so all five clickable views share that one method.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.find_login_tv, "field 'mFindLoginTv' and method 'onClick'");
        target.mFindLoginTv = finder.castView(view, R.id.find_login_tv, "field 'mFindLoginTv'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.login_fast_login_tv, "field 'mLoginFastLoginTv' and method 'onClick'");
        target.mLoginFastLoginTv = finder.castView(view, R.id.login_fast_login_tv, "field 'mLoginFastLoginTv'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.third_login_wechat, "field 'mThirdLoginWechat' and method 'onClick'");
        target.mThirdLoginWechat = finder.castView(view, R.id.third_login_wechat, "field 'mThirdLoginWechat'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.third_login_weibo, "field 'mThirdLoginWeibo' and method 'onClick'");
        target.mThirdLoginWeibo = finder.castView(view, R.id.third_login_weibo, "field 'mThirdLoginWeibo'");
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
        // Base fields are cleared first, then each view reference is nulled so the activity no
        // longer holds its views after unbinding.
        super.unbind(target);

        target.mLoginUsernameEt = null;
        target.mLoginPasswordEd = null;
        target.mBtnSubmit = null;
        target.mFindLoginTv = null;
        target.mLoginFastLoginTv = null;
        target.mThirdLoginWechat = null;
        target.mThirdLoginWeibo = null;
    }
}
