/*
 * Binds UploadFriendImageActivity's views to its fields after the base binder has bound its own,
 * and sends clicks from three of those views to the activity's onClick. Every lookup uses
 * findRequiredView, so if an id is missing from the layout, binding fails and reports the quoted
 * field name. unbind nulls the same four fields after the base class unbinds.
 */
package com.loopeer.android.apps.bangtuike4android.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.ui.activity.base.BangTuiKeBaseActivity$$ViewBinder;
import com.loopeer.android.librarys.imagegroupview.ImageGroupView;

public class UploadFriendImageActivity$$ViewBinder<T extends UploadFriendImageActivity> extends BangTuiKeBaseActivity$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.image_upload_view, "field 'imageUploadView'");
        target.imageUploadView = finder.castView(view, R.id.image_upload_view, "field 'imageUploadView'");
        view = finder.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClick'");
        target.btnSubmit = finder.castView(view, R.id.btn_submit, "field 'btnSubmit'");
        // ButterKnife's debouncing listener merges rapid repeated taps into one call, so one burst
        // of taps cannot start two submits.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.text_upload_image_tip, "field 'mUploadTextInfo' and method 'onClick'");
        target.mUploadTextInfo = finder.castView(view, R.id.text_upload_image_tip, "field 'mUploadTextInfo'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_screenshoot_tip, "field 'tvScreenshootTip' and method 'onClick'");
        target.tvScreenshootTip = finder.castView(view, R.id.tv_screenshoot_tip, "field 'tvScreenshootTip'");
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

        // Nulling the fields lets the views be released once unbind is called; keep this list
        // matched with bind.
        target.imageUploadView = null;
        target.btnSubmit = null;
        target.mUploadTextInfo = null;
        target.tvScreenshootTip = null;
    }
}
