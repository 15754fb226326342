/*
 * Connects the task detail bottom fragment to its layout. bind() first lets the parent binder fill
 * the base fields, then finds each view by id, casts it to the field's type and stores it on the
 * target. unbind() nulls the same fields after the parent's. Only the more-comments view also gets
 * a click handler, which forwards to target.onClick.
 */
package com.loopeer.android.apps.bangtuike4android.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.loopeer.android.apps.bangtuike4android.R;

/**
 * Binds the views and click handlers of TaskDetailBottomFragment.
 */
public class TaskDetailBottomFragment$$ViewBinder<T extends TaskDetailBottomFragment> extends TaskDetailBaseFragment$$ViewBinder<T> {
  /**
   * Calling super first means the base fragment's fields are set before this fragment's own
   * fields, so a failure in a shared view shows up before the rest. findRequiredView throws when
   * an id is absent from the inflated layout, and castView throws when the view is not of the
   * field's type; either stops binding part way.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.view_scroll, "field 'mViewScroll'");
    target.mViewScroll = finder.castView(view, R.id.view_scroll, "field 'mViewScroll'");
    view = finder.findRequiredView(source, R.id.layout_detail_bar_container, "field 'mLayoutDetailBarContainer'");
    target.mLayoutDetailBarContainer = finder.castView(view, R.id.layout_detail_bar_container, "field 'mLayoutDetailBarContainer'");
    view = finder.findRequiredView(source, R.id.text_comment, "field 'mTextComment'");
    target.mTextComment = finder.castView(view, R.id.text_comment, "field 'mTextComment'");
    view = finder.findRequiredView(source, R.id.like, "field 'mLike'");
    target.mLike = finder.castView(view, R.id.like, "field 'mLike'");
    view = finder.findRequiredView(source, R.id.report, "field 'mReport'");
    target.mReport = finder.castView(view, R.id.report, "field 'mReport'");
    view = finder.findRequiredView(source, R.id.task_title_container, "field 'mTaskTitleContainer'");
    target.mTaskTitleContainer = finder.castView(view, R.id.task_title_container, "field 'mTaskTitleContainer'");
    view = finder.findRequiredView(source, R.id.task_list_view, "field 'mTaskListView'");
    target.mTaskListView = finder.castView(view, R.id.task_list_view, "field 'mTaskListView'");
    // This one view serves both as a field and as a click source, so its description names both
    // the field and the method.
    view = finder.findRequiredView(source, R.id.more_comment, "field 'mMoreComment' and method 'onClick'");
    target.mMoreComment = finder.castView(view, R.id.more_comment, "field 'mMoreComment'");
    // The debouncing listener ignores a repeat tap that arrives before the first one has been
    // handled, so target.onClick runs once per burst of taps.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.comment_list_view, "field 'mCommentListView'");
    target.mCommentListView = finder.castView(view, R.id.comment_list_view, "field 'mCommentListView'");
    view = finder.findRequiredView(source, R.id.comment_title_container, "field 'mCommentTitleContainer'");
    target.mCommentTitleContainer = finder.castView(view, R.id.comment_title_container, "field 'mCommentTitleContainer'");
    view = finder.findRequiredView(source, R.id.comment_empty_placeholder, "field 'noCommentPlaceHolder'");
    target.noCommentPlaceHolder = finder.castView(view, R.id.comment_empty_placeholder, "field 'noCommentPlaceHolder'");
  }

  /**
   * Clears the parent's fields first, then these eleven, so nothing in the target keeps the old
   * view tree alive. The click listener stays on the more-comments view itself.
   */
  @Override public void unbind(T target) {
    super.unbind(target);
    target.mViewScroll = null;
    target.mLayoutDetailBarContainer = null;
    target.mTextComment = null;
    target.mLike = null;
    target.mReport = null;
    target.mTaskTitleContainer = null;
    target.mTaskListView = null;
    target.mMoreComment = null;
    target.mCommentListView = null;
    target.mCommentTitleContainer = null;
    target.noCommentPlaceHolder = null;
  }
}
