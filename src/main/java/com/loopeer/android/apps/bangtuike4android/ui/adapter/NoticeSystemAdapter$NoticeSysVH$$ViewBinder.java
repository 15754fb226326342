/*
 * Fills the title, content and time TextView fields of the system-notice holder. bind looks up
 * each required view by id and casts it into its field, failing with the quoted field name if the
 * layout lacks that id. unbind sets all three fields back to null.
 */
package com.loopeer.android.apps.bangtuike4android.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.loopeer.android.apps.bangtuike4android.R;

public class NoticeSystemAdapter$NoticeSysVH$$ViewBinder<T extends NoticeSystemAdapter.NoticeSysVH> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.sys_notif_title, "field 'sysNotifTitle'");
    target.sysNotifTitle = finder.castView(view, R.id.sys_notif_title, "field 'sysNotifTitle'");
    view = finder.findRequiredView(source, R.id.sys_notif_content, "field 'sysNotifContent'");
    target.sysNotifContent = finder.castView(view, R.id.sys_notif_content, "field 'sysNotifContent'");
    view = finder.findRequiredView(source, R.id.sys_notif_time, "field 'sysNotifTime'");
    target.sysNotifTime = finder.castView(view, R.id.sys_notif_time, "field 'sysNotifTime'");
  }

  @Override
  public void unbind(T target) {
    target.sysNotifTitle = null;
    target.sysNotifContent = null;
    target.sysNotifTime = null;
  }
}
