/*
 * Wires PersonInfoActivity's profile views into its fields: a background, an avatar, name and
 * company texts, two layouts, six two-text rows, two image views and an official-account text.
 * Only the avatar gets a click handler, and it forwards to the target's onClick. unbind clears all
 * fifteen fields after the base binder's unbind has run.
 */
package com.loopeer.android.apps.bangtuike4android.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.ui.activity.base.BangTuiKeBaseActivity$$ViewBinder;

public class PersonInfoActivity$$ViewBinder<T extends PersonInfoActivity> extends BangTuiKeBaseActivity$$ViewBinder<T> {
  /**
   * Each view is looked up by id in source and cast to its field type. A missing view or a wrong
   * type makes ButterKnife throw, with the quoted field description in the message. Every id here
   * is required, so the layout must contain all fifteen.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The base activity binder fills its own fields before this screen's fields.
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.account_image_bg, "field 'mAccountImageBg'");
    target.mAccountImageBg = finder.castView(view, R.id.account_image_bg, "field 'mAccountImageBg'");
    view = finder.findRequiredView(source, R.id.img_avatar, "field 'mImgAvatar' and method 'onClick'");
    target.mImgAvatar = finder.castView(view, R.id.img_avatar, "field 'mImgAvatar'");
    // The debouncing listener drops a rapid repeated tap. PersonInfoActivity.onClick is
    // package-private, and this call works only because both classes are in the same package.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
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
    view = finder.findRequiredView(source, R.id.item_age, "field 'mItemAge'");
    target.mItemAge = finder.castView(view, R.id.item_age, "field 'mItemAge'");
    view = finder.findRequiredView(source, R.id.item_sex, "field 'mItemSex'");
    target.mItemSex = finder.castView(view, R.id.item_sex, "field 'mItemSex'");
    view = finder.findRequiredView(source, R.id.item_industry, "field 'mItemIndustry'");
    target.mItemIndustry = finder.castView(view, R.id.item_industry, "field 'mItemIndustry'");
    view = finder.findRequiredView(source, R.id.item_career, "field 'mItemCareer'");
    target.mItemCareer = finder.castView(view, R.id.item_career, "field 'mItemCareer'");
    view = finder.findRequiredView(source, R.id.item_area, "field 'mItemArea'");
    target.mItemArea = finder.castView(view, R.id.item_area, "field 'mItemArea'");
    view = finder.findRequiredView(source, R.id.item_labels, "field 'mItemLabels'");
    target.mItemLabels = finder.castView(view, R.id.item_labels, "field 'mItemLabels'");
    // These three fields are bound like the rest even though their names lack the m prefix; the
    // binding uses the field names exactly as they are written.
    view = finder.findRequiredView(source, R.id.avatar_influence, "field 'avatarInfluence'");
    target.avatarInfluence = finder.castView(view, R.id.avatar_influence, "field 'avatarInfluence'");
    view = finder.findRequiredView(source, R.id.tv_wx_offical, "field 'tvWxOffical'");
    target.tvWxOffical = finder.castView(view, R.id.tv_wx_offical, "field 'tvWxOffical'");
    view = finder.findRequiredView(source, R.id.avatar_wxoffical, "field 'avatarWxoffical'");
    target.avatarWxoffical = finder.castView(view, R.id.avatar_wxoffical, "field 'avatarWxoffical'");
  }

  @Override public void unbind(T target) {
    // Nulling the fields after the base unbind releases the views; code that touches them
    // afterwards sees null.
    super.unbind(target);

    target.mAccountImageBg = null;
    target.mImgAvatar = null;
    target.mTvUsername = null;
    target.mTvCompany = null;
    target.mLayoutAccount = null;
    target.mHeaderLayout = null;
    target.mItemAge = null;
    target.mItemSex = null;
    target.mItemIndustry = null;
    target.mItemCareer = null;
    target.mItemArea = null;
    target.mItemLabels = null;
    target.avatarInfluence = null;
    target.tvWxOffical = null;
    target.avatarWxoffical = null;
  }
}
