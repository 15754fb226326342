/*
 * Fills the two TextView fields of the comment-notice holder. bind looks up each one by id as a
 * required view, failing with the quoted field name if the layout lacks it, and casts it into the
 * field. unbind sets both fields back to null.
 */
package com.loopeer.android.apps.bangtuike4android.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.loopeer.android.apps.bangtuike4android.R;

public class NoticeCommentAdapter$NotifCommentVH$$ViewBinder<T extends NoticeCommentAdapter.NotifCommentVH> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.sys_notif_content, "field 'sysNotifContent'");
    target.sysNotifContent = finder.castView(view, R.id.sys_notif_content, "field 'sysNotifContent'");
    view = finder.findRequiredView(source, R.id.sys_notif_time, "field 'sysNotifTime'");
    target.sysNotifTime = finder.castView(view, R.id.sys_notif_time, "field 'sysNotifTime'");
  }

  @Override
  public void unbind(T target) {
    target.sysNotifContent = null;
    target.sysNotifTime = null;
  }
}
