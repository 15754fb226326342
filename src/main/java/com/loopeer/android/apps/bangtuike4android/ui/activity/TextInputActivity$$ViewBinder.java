package com.loopeer.android.apps.bangtuike4android.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.ui.activity.base.BangTuiKeBaseActivity$$ViewBinder;

/**
 * Binds the views and click handlers of TextInputActivity.
 */
public class TextInputActivity$$ViewBinder<T extends TextInputActivity> extends BangTuiKeBaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.edit_text_input, "field 'mEditText'");
    target.mEditText = finder.castView(view, R.id.edit_text_input, "field 'mEditText'");
    view = finder.findRequiredView(source, R.id.text_input_count, "field 'mTextCount'");
    target.mTextCount = finder.castView(view, R.id.text_input_count, "field 'mTextCount'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);
    target.mEditText = null;
    target.mTextCount = null;
  }
}
