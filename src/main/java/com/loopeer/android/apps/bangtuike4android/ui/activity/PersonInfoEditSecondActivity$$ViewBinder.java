package com.loopeer.android.apps.bangtuike4android.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.ui.activity.base.BangTuiKeBaseActivity$$ViewBinder;

/**
 * Binds the views and click handlers of PersonInfoEditSecondActivity.
 */
public class PersonInfoEditSecondActivity$$ViewBinder<T extends PersonInfoEditSecondActivity> extends BangTuiKeBaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.person_info_industry, "field 'personInfoIndustry'");
    target.personInfoIndustry = finder.castView(view, R.id.person_info_industry, "field 'personInfoIndustry'");
    view = finder.findRequiredView(source, R.id.person_info_company, "field 'personInfoCompany'");
    target.personInfoCompany = finder.castView(view, R.id.person_info_company, "field 'personInfoCompany'");
    view = finder.findRequiredView(source, R.id.person_info_career, "field 'personInfoCareer'");
    target.personInfoCareer = finder.castView(view, R.id.person_info_career, "field 'personInfoCareer'");
    view = finder.findRequiredView(source, R.id.person_info_area, "field 'personInfoArea'");
    target.personInfoArea = finder.castView(view, R.id.person_info_area, "field 'personInfoArea'");
    view = finder.findRequiredView(source, R.id.person_info_label, "field 'personInfoLabel'");
    target.personInfoLabel = finder.castView(view, R.id.person_info_label, "field 'personInfoLabel'");
    view = finder.findRequiredView(source, R.id.btn_second, "field 'btnSecond'");
    target.btnSecond = finder.castView(view, R.id.btn_second, "field 'btnSecond'");
    view = finder.findRequiredView(source, R.id.person_info_officeaccount, "field 'personOfficialAccount'");
    target.personOfficialAccount = finder.castView(view, R.id.person_info_officeaccount, "field 'personOfficialAccount'");
    view = finder.findRequiredView(source, R.id.person_info_industry, "method 'onclick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onclick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.person_info_company, "method 'onclick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onclick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.person_info_career, "method 'onclick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onclick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.person_info_area, "method 'onclick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onclick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.person_info_label, "method 'onclick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onclick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_second, "method 'onclick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onclick(p0);
        }
      });
  }

  @Override public void unbind(T target) {
    super.unbind(target);
    target.personInfoIndustry = null;
    target.personInfoCompany = null;
    target.personInfoCareer = null;
    target.personInfoArea = null;
    target.personInfoLabel = null;
    target.btnSecond = null;
    target.personOfficialAccount = null;
  }
}
