/*
 * Builds the fragment's view bindings: bind looks up each required view in the inflated layout,
 * casts it into the matching field on the AccountFragment, and attaches click listeners that all
 * forward to the single target.onClick, which then picks its action by view id. unbind later
 * clears those same fields so the fragment no longer holds views once its view is torn down. The
 * two calls bracket one view lifetime: bind after the layout exists, unbind when it is destroyed.
 */
package com.loopeer.android.apps.bangtuike4android.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.loopeer.android.apps.bangtuike4android.R;

/**
 * Typed on T extends AccountFragment so it can write the fragment's package-private fields
 * directly; that only works because both classes share the package.
 */
public class AccountFragment$$ViewBinder<T extends AccountFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs once per inflated layout; source is the root the finder searches. The fragment's fields
   * end up set in this order, and all click wiring targets the same target instance captured here.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent, so a layout
    // missing any of these ids breaks binding instead of leaving a null field; castView likewise
    // fails on a type mismatch with the field.
    view = finder.findRequiredView(source, R.id.account_image_bg, "field 'mAccountImageBg'");
    target.mAccountImageBg = finder.castView(view, R.id.account_image_bg, "field 'mAccountImageBg'");
    view = finder.findRequiredView(source, R.id.btn_login, "field 'mBtnLogin' and method 'onClick'");
    target.mBtnLogin = finder.castView(view, R.id.btn_login, "field 'mBtnLogin'");
    // DebouncingOnClickListener drops rapid repeat clicks, so one tap opens one screen; every
    // listener in this method calls the same target.onClick, which tells the views apart by getId.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.layout_login, "field 'mLayoutLogin'");
    target.mLayoutLogin = finder.castView(view, R.id.layout_login, "field 'mLayoutLogin'");
    // The avatar is both stored in a field and clickable, so the same view object gets the field
    // assignment and the listener.
    view = finder.findRequiredView(source, R.id.img_avatar, "field 'mImgAvatar' and method 'onClick'");
    target.mImgAvatar = finder.castView(view, R.id.img_avatar, "field 'mImgAvatar'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_username, "field 'mTvUsername'");
    target.mTvUsername = finder.castView(view, R.id.tv_username, "field 'mTvUsername'");
    view = finder.findRequiredView(source, R.id.tv_company, "field 'mTvCompany'");
    target.mTvCompany = finder.castView(view, R.id.tv_company, "field 'mTvCompany'");
    view = finder.findRequiredView(source, R.id.layout_account, "field 'mLayoutAccount'");
    target.mLayoutAccount = finder.castView(view, R.id.layout_account, "field 'mLayoutAccount'");
    view = finder.findRequiredView(source, R.id.header_layout, "field 'mHeaderLayout'");
    target.mHeaderLayout = finder.castView(view, R.id.header_layout, "field 'mHeaderLayout'");
    view = finder.findRequiredView(source, R.id.tv_task, "field 'mTvTask' and method 'onClick'");
    target.mTvTask = finder.castView(view, R.id.tv_task, "field 'mTvTask'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_share, "field 'mTvShare' and method 'onClick'");
    target.mTvShare = finder.castView(view, R.id.tv_share, "field 'mTvShare'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_collect, "field 'mTvCollect' and method 'onClick'");
    target.mTvCollect = finder.castView(view, R.id.tv_collect, "field 'mTvCollect'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.item_point, "field 'mItemPoint' and method 'onClick'");
    target.mItemPoint = finder.castView(view, R.id.item_point, "field 'mItemPoint'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.item_point_store, "field 'mItemPointStore' and method 'onClick'");
    target.mItemPointStore = finder.castView(view, R.id.item_point_store, "field 'mItemPointStore'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.item_friend_num, "field 'mItemFriendNum' and method 'onClick'");
    target.mItemFriendNum = finder.castView(view, R.id.item_friend_num, "field 'mItemFriendNum'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.item_follow_topic, "field 'mItemFollowTopic' and method 'onClick'");
    target.mItemFollowTopic = finder.castView(view, R.id.item_follow_topic, "field 'mItemFollowTopic'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.item_binding, "field 'mItemBinding' and method 'onClick'");
    target.mItemBinding = finder.castView(view, R.id.item_binding, "field 'mItemBinding'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.item_password_edit, "field 'mItemPasswordEdit' and method 'onClick'");
    target.mItemPasswordEdit = finder.castView(view, R.id.item_password_edit, "field 'mItemPasswordEdit'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.item_account, "field 'mItemAccount' and method 'onClick'");
    target.mItemAccount = finder.castView(view, R.id.item_account, "field 'mItemAccount'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.item_message, "field 'mItemMessage' and method 'onClick'");
    target.mItemMessage = finder.castView(view, R.id.item_message, "field 'mItemMessage'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    // These three views only get fields; they have no click handling here.
    view = finder.findRequiredView(source, R.id.avatar_influence, "field 'avatarInfluence'");
    target.avatarInfluence = finder.castView(view, R.id.avatar_influence, "field 'avatarInfluence'");
    view = finder.findRequiredView(source, R.id.tv_wx_offical, "field 'tvWxOffical'");
    target.tvWxOffical = finder.castView(view, R.id.tv_wx_offical, "field 'tvWxOffical'");
    view = finder.findRequiredView(source, R.id.avatar_wxoffical, "field 'avatarWxoffical'");
    target.avatarWxoffical = finder.castView(view, R.id.avatar_wxoffical, "field 'avatarWxoffical'");
    // item_invited_friend and img_setting are wired for clicks only, with no field, which is why
    // unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.item_invited_friend, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.img_setting, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Sets all 22 bound fields back to null so the fragment keeps no references to a destroyed view;
   * the click listeners remain on the views themselves.
   */
  @Override public void unbind(T target) {
    target.mAccountImageBg = null;
    target.mBtnLogin = null;
    target.mLayoutLogin = null;
    target.mImgAvatar = null;
    target.mTvUsername = null;
    target.mTvCompany = null;
    target.mLayoutAccount = null;
    target.mHeaderLayout = null;
    target.mTvTask = null;
    target.mTvShare = null;
    target.mTvCollect = null;
    target.mItemPoint = null;
    target.mItemPointStore = null;
    target.mItemFriendNum = null;
    target.mItemFollowTopic = null;
    target.mItemBinding = null;
    target.mItemPasswordEdit = null;
    target.mItemAccount = null;
    target.mItemMessage = null;
    target.avatarInfluence = null;
    target.tvWxOffical = null;
    target.avatarWxoffical = null;
  }
}
