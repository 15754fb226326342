package com.loopeer.android.apps.bangtuike4android.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.ui.activity.base.BangTuiKeBaseActivity$$ViewBinder;

/**
 * Binds the views and click handlers of UploadTaskImageActivity.
 */
public class UploadTaskImageActivity$$ViewBinder<T extends UploadTaskImageActivity> extends BangTuiKeBaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.image_upload_view, "field 'mImageUploadView'");
    target.mImageUploadView = finder.castView(view, R.id.image_upload_view, "field 'mImageUploadView'");
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onClick'");
    target.mBtnSubmit = finder.castView(view, R.id.btn_submit, "field 'mBtnSubmit'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_screenshoot_tip, "field 'mTvScreenshootTip'");
    target.mTvScreenshootTip = finder.castView(view, R.id.tv_screenshoot_tip, "field 'mTvScreenshootTip'");
    view = finder.findRequiredView(source, R.id.text_upload_image_tip, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  @Override public void unbind(T target) {
    super.unbind(target);
    target.mImageUploadView = null;
    target.mBtnSubmit = null;
    target.mTvScreenshootTip = null;
  }
}
