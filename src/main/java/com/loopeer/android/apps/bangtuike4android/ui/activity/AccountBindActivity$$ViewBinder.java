/*
 * Wires the three account-binding rows of AccountBindActivity to its fields and to its single
 * click handler, and clears them again on unbind. bind first lets the base binder attach the
 * parent's views. For each id it then looks the view up, casts it into the matching field and
 * installs a debouncing listener that forwards the click to target.onClick, which tells the rows
 * apart by view id.
 */
package com.loopeer.android.apps.bangtuike4android.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.ui.activity.base.BangTuiKeBaseActivity$$ViewBinder;
import com.loopeer.android.apps.bangtuike4android.ui.view.AccountBindView;

public class AccountBindActivity$$ViewBinder<T extends AccountBindActivity> extends BangTuiKeBaseActivity$$ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails with the quoted description if the layout lacks this id, so the
    // layout must contain all three rows.
    view = finder.findRequiredView(source, R.id.wechat_bind, "field 'wechatBind' and method 'onClick'");
    target.wechatBind = finder.castView(view, R.id.wechat_bind, "field 'wechatBind'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    view = finder.findRequiredView(source, R.id.phone_bind, "field 'phoneBind' and method 'onClick'");
    target.phoneBind = finder.castView(view, R.id.phone_bind, "field 'phoneBind'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    view = finder.findRequiredView(source, R.id.mail_bind, "field 'mailBind' and method 'onClick'");
    target.mailBind = finder.castView(view, R.id.mail_bind, "field 'mailBind'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // The fields are nulled after the base unbind, so the target holds no views once it is
    // unbound.
    target.wechatBind = null;
    target.phoneBind = null;
    target.mailBind = null;
  }
}
