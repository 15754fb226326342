/*
 * Binds two views of HowToUploadActivity, image_upload into mImgUpload and tv_info into mTvInfo,
 * after the superclass binding. unbind clears both. Either one missing from the layout makes bind
 * throw before the activity can use them.
 */
package com.loopeer.android.apps.bangtuike4android.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.ui.activity.base.BangTuiKeBaseActivity$$ViewBinder;

/**
 * Binds the views and click handlers of HowToUploadActivity.
 */
public class HowToUploadActivity$$ViewBinder<T extends HowToUploadActivity> extends BangTuiKeBaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.image_upload, "field 'mImgUpload'");
    // A view of the wrong type for mImgUpload throws here, naming the field.
    target.mImgUpload = finder.castView(view, R.id.image_upload, "field 'mImgUpload'");
    view = finder.findRequiredView(source, R.id.tv_info, "field 'mTvInfo'");
    target.mTvInfo = finder.castView(view, R.id.tv_info, "field 'mTvInfo'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);
    // Both fields are nulled so neither view stays referenced after unbinding.
    target.mImgUpload = null;
    target.mTvInfo = null;
  }
}
