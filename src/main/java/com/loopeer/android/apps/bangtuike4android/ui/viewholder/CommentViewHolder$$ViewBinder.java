/*
 * Wires a CommentViewHolder to its layout. bind looks up each required view by id in the source,
 * casts it into the matching field and attaches debounced click listeners to the avatar and like
 * views; unbind clears the fields again.
 */
package com.loopeer.android.apps.bangtuike4android.ui.viewholder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.loopeer.android.apps.bangtuike4android.R;

public class CommentViewHolder$$ViewBinder<T extends CommentViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names the field and method that need this view, for the error raised when
    // the id is missing.
    view = finder.findRequiredView(source, R.id.avatar, "field 'mAvatar' and method 'onClick'");
    target.mAvatar = finder.castView(view, R.id.avatar, "field 'mAvatar'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Avatar taps go to the onClick(View) overload, which opens the author's profile.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.nick, "field 'mNick'");
    target.mNick = finder.castView(view, R.id.nick, "field 'mNick'");
    view = finder.findRequiredView(source, R.id.content, "field 'mContent'");
    target.mContent = finder.castView(view, R.id.content, "field 'mContent'");
    view = finder.findRequiredView(source, R.id.time, "field 'mTime'");
    target.mTime = finder.castView(view, R.id.time, "field 'mTime'");
    view = finder.findRequiredView(source, R.id.like, "field 'mLike' and method 'onClick'");
    target.mLike = finder.castView(view, R.id.like, "field 'mLike'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Like taps go to the no-argument onClick, which toggles the like.
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.comment_container, "field 'mCommentContainer'");
    target.mCommentContainer = finder.castView(view, R.id.comment_container, "field 'mCommentContainer'");
  }

  /**
   * Only the field references are cleared; the click listeners stay on the views.
   */
  @Override
  public void unbind(T target) {
    target.mAvatar = null;
    target.mNick = null;
    target.mContent = null;
    target.mTime = null;
    target.mLike = null;
    target.mCommentContainer = null;
  }
}
