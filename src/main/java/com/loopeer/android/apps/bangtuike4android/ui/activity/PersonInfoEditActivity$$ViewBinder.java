/*
 * Attaches PersonInfoEditActivity's views: the avatar image and the nickname, business and topic
 * texts become fields, and four matching rows all send taps to the same onClick, which gets the
 * tapped row view. Base fields are bound first and unbound first, and unbind clears the four
 * fields so the activity stops holding the views.
 */
package com.loopeer.android.apps.bangtuike4android.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.ui.activity.base.BangTuiKeBaseActivity$$ViewBinder;

/**
 * Binds the views and click handlers of PersonInfoEditActivity.
 */
public class PersonInfoEditActivity$$ViewBinder<T extends PersonInfoEditActivity> extends BangTuiKeBaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    View view;
    // Each lookup fails with the quoted field name if the layout lacks the id, so renaming an id
    // in the layout breaks here, when binding runs, not at first use.
    view = finder.findRequiredView(source, R.id.img_edit_avatar, "field 'mImgAvatar'");
    target.mImgAvatar = finder.castView(view, R.id.img_edit_avatar, "field 'mImgAvatar'");
    view = finder.findRequiredView(source, R.id.text_edit_nickname, "field 'mTextNickname'");
    target.mTextNickname = finder.castView(view, R.id.text_edit_nickname, "field 'mTextNickname'");
    view = finder.findRequiredView(source, R.id.text_edit_business, "field 'mTextBusiness'");
    target.mTextBusiness = finder.castView(view, R.id.text_edit_business, "field 'mTextBusiness'");
    view = finder.findRequiredView(source, R.id.text_edit_topic, "field 'mTextTopic'");
    target.mTextTopic = finder.castView(view, R.id.text_edit_topic, "field 'mTextTopic'");
    // The tap targets use item_edit_* ids, distinct from the img_ and text_ views above; each gets
    // its own debouncing listener, which drops repeat taps before the first is handled.
    view = finder.findRequiredView(source, R.id.item_edit_avatar, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.item_edit_nickname, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.item_edit_business, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.item_edit_topic, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  @Override public void unbind(T target) {
    super.unbind(target);
    target.mImgAvatar = null;
    target.mTextNickname = null;
    target.mTextBusiness = null;
    target.mTextTopic = null;
  }
}
