package com.loopeer.android.apps.bangtuike4android.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.ui.activity.base.BangTuiKeBaseActivity$$ViewBinder;

/**
 * Binds the views and click handlers of TransferCreditSuccessActivity.
 */
public class TransferCreditSuccessActivity$$ViewBinder<T extends TransferCreditSuccessActivity> extends BangTuiKeBaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.account_avatar, "field 'accountAvatar'");
    target.accountAvatar = finder.castView(view, R.id.account_avatar, "field 'accountAvatar'");
    view = finder.findRequiredView(source, R.id.account_name, "field 'accountName'");
    target.accountName = finder.castView(view, R.id.account_name, "field 'accountName'");
    view = finder.findRequiredView(source, R.id.tv_credits_useful, "field 'tvCreditsUseful'");
    target.tvCreditsUseful = finder.castView(view, R.id.tv_credits_useful, "field 'tvCreditsUseful'");
    view = finder.findRequiredView(source, R.id.et_credits_count, "field 'tvCreditsCount'");
    target.tvCreditsCount = finder.castView(view, R.id.et_credits_count, "field 'tvCreditsCount'");
    view = finder.findRequiredView(source, R.id.ll_show_and_input, "field 'llShowAndInput'");
    target.llShowAndInput = finder.castView(view, R.id.ll_show_and_input, "field 'llShowAndInput'");
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = finder.castView(view, R.id.btn_submit, "field 'btnSubmit'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  @Override public void unbind(T target) {
    super.unbind(target);
    target.accountAvatar = null;
    target.accountName = null;
    target.tvCreditsUseful = null;
    target.tvCreditsCount = null;
    target.llShowAndInput = null;
    target.btnSubmit = null;
  }
}
