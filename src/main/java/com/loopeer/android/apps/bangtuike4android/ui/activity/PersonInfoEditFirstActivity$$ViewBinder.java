/*
 * Wires the first profile-edit screen's views to the activity for ButterKnife. bind first lets the
 * base binder attach its own views, then looks up four required views by id. It stores each in the
 * matching field of the activity and gives each a debounced click listener that forwards the
 * clicked view to the activity's single onClick. unbind clears the same four fields after the base
 * class has cleared its own, so the activity holds none of these views once it is unbound.
 */
package com.loopeer.android.apps.bangtuike4android.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.laputapp.widget.ForegroundLinearLayout;
import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.ui.activity.base.BangTuiKeBaseActivity$$ViewBinder;

public class PersonInfoEditFirstActivity$$ViewBinder<T extends PersonInfoEditFirstActivity> extends BangTuiKeBaseActivity$$ViewBinder<T> {
    /**
     * Each lookup is required, so a layout missing any of these ids fails here with the quoted
     * description instead of leaving a null field. The name EditText is wired to onClick too,
     * which lets the activity react to taps on it.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.btn_first, "field 'btnFirst' and method 'onClick'");
        target.btnFirst = finder.castView(view, R.id.btn_first, "field 'btnFirst'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.person_info_avatar, "field 'personInfoAvatar' and method 'onClick'");
        target.personInfoAvatar = finder.castView(view, R.id.person_info_avatar, "field 'personInfoAvatar'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.person_info_name, "field 'personInfoName' and method 'onClick'");
        target.personInfoName = finder.castView(view, R.id.person_info_name, "field 'personInfoName'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.person_info_nickname_layout, "field 'personInfoNicknameLayout' and method 'onClick'");
        target.personInfoNicknameLayout = finder.castView(view, R.id.person_info_nickname_layout, "field 'personInfoNicknameLayout'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0
                    ) {
                        target.onClick(p0);
                    }
                });
    }

    /**
     * After this call all four fields are null, so code that runs later in the activity must not
     * touch them.
     */
    @Override public void unbind(T target) {
        super.unbind(target);

        target.btnFirst = null;
        target.personInfoAvatar = null;
        target.personInfoName = null;
        target.personInfoNicknameLayout = null;
    }
}
