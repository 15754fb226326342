/*
 * Connects PasswordEditActivity's three password fields and its submit button to their views in
 * the layout. Only the button gets a click listener. unbind nulls all four references after
 * calling the parent binder.
 */
package com.loopeer.android.apps.bangtuike4android.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.ui.activity.base.BangTuiKeBaseActivity$$ViewBinder;

public class PasswordEditActivity$$ViewBinder<T extends PasswordEditActivity> extends BangTuiKeBaseActivity$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);
        View view;
        // The text fields get no listener here; a missing id in the layout makes binding fail with
        // this description.
        view = finder.findRequiredView(source, R.id.et_password_old, "field 'mEtPasswordOld'");
        target.mEtPasswordOld = finder.castView(view, R.id.et_password_old, "field 'mEtPasswordOld'");
        view = finder.findRequiredView(source, R.id.ed_password_new, "field 'mEdPasswordNew'");
        target.mEdPasswordNew = finder.castView(view, R.id.ed_password_new, "field 'mEdPasswordNew'");
        view = finder.findRequiredView(source, R.id.ed_password_new_2, "field 'mEdPasswordNew2'");
        target.mEdPasswordNew2 = finder.castView(view, R.id.ed_password_new_2, "field 'mEdPasswordNew2'");
        view = finder.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onClick'");
        target.mBtnSubmit = finder.castView(view, R.id.btn_submit, "field 'mBtnSubmit'");
        // The debouncing listener drops quick repeat taps on submit, which limits duplicate edit
        // requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        // Runs after the parent binder's unbind, matching the order used in bind.
        target.mEtPasswordOld = null;
        target.mEdPasswordNew = null;
        target.mEdPasswordNew2 = null;
        target.mBtnSubmit = null;
    }
}
