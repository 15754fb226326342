/*
 * Looks up seventeen views, module1 to module17, in the source by id and stores each on the target
 * activity, then hooks the btn_contact view to target.onClick through a debounced listener without
 * storing that view. bind runs the base binder first so the base activity's own views are in place
 * before these. unbind undoes this in the same order: the base clears its fields, then the
 * seventeen module fields are set to null. The direct assignments need the target's fields to be
 * non-private.
 */
package com.loopeer.android.apps.bangtuike4android.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.ui.activity.base.BangTuiKeBaseActivity$$ViewBinder;

/**
 * Binds the views and click handlers of RuleDescriptionActivity.
 */
public class RuleDescriptionActivity$$ViewBinder<T extends RuleDescriptionActivity> extends BangTuiKeBaseActivity$$ViewBinder<T> {
  /**
   * findRequiredView throws an exception naming the quoted field or method when the id is missing
   * from the source. castView does the same when the view's type does not fit the field. A renamed
   * id or a changed view class therefore fails here at bind time rather than later as a null
   * field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    View view;
    // The one local view is reused for every lookup; the quoted string only feeds the error
    // message.
    view = finder.findRequiredView(source, R.id.module1, "field 'module1'");
    target.module1 = finder.castView(view, R.id.module1, "field 'module1'");
    view = finder.findRequiredView(source, R.id.module2, "field 'module2'");
    target.module2 = finder.castView(view, R.id.module2, "field 'module2'");
    view = finder.findRequiredView(source, R.id.module3, "field 'module3'");
    target.module3 = finder.castView(view, R.id.module3, "field 'module3'");
    view = finder.findRequiredView(source, R.id.module4, "field 'module4'");
    target.module4 = finder.castView(view, R.id.module4, "field 'module4'");
    view = finder.findRequiredView(source, R.id.module5, "field 'module5'");
    target.module5 = finder.castView(view, R.id.module5, "field 'module5'");
    view = finder.findRequiredView(source, R.id.module6, "field 'module6'");
    target.module6 = finder.castView(view, R.id.module6, "field 'module6'");
    view = finder.findRequiredView(source, R.id.module7, "field 'module7'");
    target.module7 = finder.castView(view, R.id.module7, "field 'module7'");
    view = finder.findRequiredView(source, R.id.module8, "field 'module8'");
    target.module8 = finder.castView(view, R.id.module8, "field 'module8'");
    view = finder.findRequiredView(source, R.id.module9, "field 'module9'");
    target.module9 = finder.castView(view, R.id.module9, "field 'module9'");
    view = finder.findRequiredView(source, R.id.module10, "field 'module10'");
    target.module10 = finder.castView(view, R.id.module10, "field 'module10'");
    view = finder.findRequiredView(source, R.id.module11, "field 'module11'");
    target.module11 = finder.castView(view, R.id.module11, "field 'module11'");
    view = finder.findRequiredView(source, R.id.module12, "field 'module12'");
    target.module12 = finder.castView(view, R.id.module12, "field 'module12'");
    view = finder.findRequiredView(source, R.id.module13, "field 'module13'");
    target.module13 = finder.castView(view, R.id.module13, "field 'module13'");
    view = finder.findRequiredView(source, R.id.module14, "field 'module14'");
    target.module14 = finder.castView(view, R.id.module14, "field 'module14'");
    view = finder.findRequiredView(source, R.id.module15, "field 'module15'");
    target.module15 = finder.castView(view, R.id.module15, "field 'module15'");
    view = finder.findRequiredView(source, R.id.module16, "field 'module16'");
    target.module16 = finder.castView(view, R.id.module16, "field 'module16'");
    view = finder.findRequiredView(source, R.id.module17, "field 'module17'");
    target.module17 = finder.castView(view, R.id.module17, "field 'module17'");
    // Only a click handler is bound for btn_contact; the view is not kept on the target, so unbind
    // has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.btn_contact, "method 'onClick'");
    // DebouncingOnClickListener passes a click on to doClick and drops the clicks that follow
    // until it re-enables on the next main-thread pass, so a double tap calls onClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  /**
   * After this, module1 to module17 are null, so the activity must not touch them once unbound.
   */
  @Override public void unbind(T target) {
    super.unbind(target);
    target.module1 = null;
    target.module2 = null;
    target.module3 = null;
    target.module4 = null;
    target.module5 = null;
    target.module6 = null;
    target.module7 = null;
    target.module8 = null;
    target.module9 = null;
    target.module10 = null;
    target.module11 = null;
    target.module12 = null;
    target.module13 = null;
    target.module14 = null;
    target.module15 = null;
    target.module16 = null;
    target.module17 = null;
  }
}
