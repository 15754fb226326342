package com.loopeer.android.apps.bangtuike4android.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.ui.activity.base.BangTuiKeBaseActivity$$ViewBinder;

/**
 * Binds the views and click handlers of TransferCreditsCountActivity.
 */
public class TransferCreditsCountActivity$$ViewBinder<T extends TransferCreditsCountActivity> extends BangTuiKeBaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.account_avatar, "field 'mAccountAvatar'");
    target.mAccountAvatar = finder.castView(view, R.id.account_avatar, "field 'mAccountAvatar'");
    view = finder.findRequiredView(source, R.id.account_name, "field 'mAccountName'");
    target.mAccountName = finder.castView(view, R.id.account_name, "field 'mAccountName'");
    view = finder.findRequiredView(source, R.id.tv_credits_useful, "field 'mTvCreditsUseful'");
    target.mTvCreditsUseful = finder.castView(view, R.id.tv_credits_useful, "field 'mTvCreditsUseful'");
    view = finder.findRequiredView(source, R.id.et_credits_count, "field 'mEtCreditsCount'");
    target.mEtCreditsCount = finder.castView(view, R.id.et_credits_count, "field 'mEtCreditsCount'");
    view = finder.findRequiredView(source, R.id.ll_show_and_input, "field 'mLlShowAndInput'");
    target.mLlShowAndInput = finder.castView(view, R.id.ll_show_and_input, "field 'mLlShowAndInput'");
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit'");
    target.mBtnSubmit = finder.castView(view, R.id.btn_submit, "field 'mBtnSubmit'");
    view = finder.findRequiredView(source, R.id.tv_credits_questions, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  @Override public void unbind(T target) {
    super.unbind(target);
    target.mAccountAvatar = null;
    target.mAccountName = null;
    target.mTvCreditsUseful = null;
    target.mEtCreditsCount = null;
    target.mLlShowAndInput = null;
    target.mBtnSubmit = null;
  }
}
