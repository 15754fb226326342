/*
 * Binds the comment input field by id into CommentActivity through ButterKnife and clears it again
 * on unbind. Binding fails if the layout has no write_comment view.
 */
package com.loopeer.android.apps.bangtuike4android.ui.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.loopeer.android.apps.bangtuike4android.R;

public class CommentActivity$$ViewBinder<T extends CommentActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    view = finder.findRequiredView(source, R.id.write_comment, "field 'mWriteComment'");
    target.mWriteComment = finder.castView(view, R.id.write_comment, "field 'mWriteComment'");
  }

  @Override public void unbind(T target) {

    target.mWriteComment = null;
  }
}
