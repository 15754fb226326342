package com.loopeer.android.apps.bangtuike4android.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.ui.activity.base.BangTuiKeBaseActivity$$ViewBinder;

/**
 * Binds the views and click handlers of TransferQueryIDActivity.
 */
public class TransferQueryIDActivity$$ViewBinder<T extends TransferQueryIDActivity> extends BangTuiKeBaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.et_account, "field 'account'");
    target.account = finder.castView(view, R.id.et_account, "field 'account'");
    view = finder.findRequiredView(source, R.id.tv_account_number, "field 'tvAccountNumber' and method 'onClick'");
    target.tvAccountNumber = finder.castView(view, R.id.tv_account_number, "field 'tvAccountNumber'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onClick'");
    target.btnNext = finder.castView(view, R.id.btn_next, "field 'btnNext'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_show_and_input, "field 'llShowAndInput'");
    target.llShowAndInput = finder.castView(view, R.id.ll_show_and_input, "field 'llShowAndInput'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);
    target.account = null;
    target.tvAccountNumber = null;
    target.btnNext = null;
    target.llShowAndInput = null;
  }
}
