/*
 * Connects the publish-task layout to its activity: bind looks up each required view by id, casts
 * it into the matching activity field and, for each clickable view, sends clicks through a
 * debouncing listener into the activity's single onClick method. The superclass binder runs first,
 * so the base activity's views are bound before these ones. unbind undoes the field assignments
 * for the same target and is meant to be paired with an earlier bind call.
 */
package com.loopeer.android.apps.bangtuike4android.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.ui.activity.base.BangTuiKeBaseActivity$$ViewBinder;
import com.loopeer.android.apps.bangtuike4android.ui.view.SeparateListItem;
import com.loopeer.android.apps.bangtuike4android.ui.view.SeparateListItemEdit;

/**
 * Generic over T so a subclass of PublishTaskActivity can reuse these bindings while also
 * inheriting the ones from the base activity binder.
 */
public class PublishTaskActivity$$ViewBinder<T extends PublishTaskActivity> extends BangTuiKeBaseActivity$$ViewBinder<T> {
  /**
   * The description string passed to each lookup names the field and method involved. ButterKnife
   * puts it into the error it throws when a required view is missing from the layout, so a renamed
   * or deleted id fails here at bind time rather than as a null field later.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    // Reused for every lookup; at each step it holds the view that the next listener is attached
    // to.
    View view;
    view = finder.findRequiredView(source, R.id.list_links, "field 'mListLinks' and method 'onClick'");
    target.mListLinks = finder.castView(view, R.id.list_links, "field 'mListLinks'");
    // The debouncing listener drops a second click that arrives before the first one has been
    // handled, so a quick double tap on a row or on the submit button reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.list_type, "field 'mListType' and method 'onClick'");
    target.mListType = finder.castView(view, R.id.list_type, "field 'mListType'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.list_point_max, "field 'mListPointMax' and method 'onClick'");
    target.mListPointMax = finder.castView(view, R.id.list_point_max, "field 'mListPointMax'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.list_add_award, "field 'mListAddAward' and method 'onClick'");
    target.mListAddAward = finder.castView(view, R.id.list_add_award, "field 'mListAddAward'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.list_time_start, "field 'mListTimeStart' and method 'onClick'");
    target.mListTimeStart = finder.castView(view, R.id.list_time_start, "field 'mListTimeStart'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.list_time_end, "field 'mListTimeEnd' and method 'onClick'");
    target.mListTimeEnd = finder.castView(view, R.id.list_time_end, "field 'mListTimeEnd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.list_leave_msg, "field 'mListLeaveMsg' and method 'onClick'");
    target.mListLeaveMsg = finder.castView(view, R.id.list_leave_msg, "field 'mListLeaveMsg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_wechat_official_linke, "field 'mTvWechatOfficialLinke' and method 'onClick'");
    target.mTvWechatOfficialLinke = finder.castView(view, R.id.tv_wechat_official_linke, "field 'mTvWechatOfficialLinke'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onClick'");
    target.mBtnSubmit = finder.castView(view, R.id.btn_submit, "field 'mBtnSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The container is only stored and gets no click listener; onClick passes it to the blur
    // background update before it opens a filter screen.
    view = finder.findRequiredView(source, R.id.container, "field 'mContainer'");
    target.mContainer = finder.castView(view, R.id.container, "field 'mContainer'");
    view = finder.findRequiredView(source, R.id.clean, "field 'clean' and method 'onClick'");
    target.clean = finder.castView(view, R.id.clean, "field 'clean'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This view is looked up only to attach the click listener. The activity keeps no field for
    // it, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.tv_what_is_credit_max, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears every field that bind set so the activity no longer refers to the views; the click
   * listeners stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    super.unbind(target);
    target.mListLinks = null;
    target.mListType = null;
    target.mListPointMax = null;
    target.mListAddAward = null;
    target.mListTimeStart = null;
    target.mListTimeEnd = null;
    target.mListLeaveMsg = null;
    target.mTvWechatOfficialLinke = null;
    target.mBtnSubmit = null;
    target.mContainer = null;
    target.clean = null;
  }
}
