/*
 * Binds the chart pager fragment's tab strip, pager and bottom bar from the inflated view onto its
 * fields after the base binder has bound its own, and nulls them on unbind. Each lookup is a
 * required one, so a layout missing any of the three ids fails here at bind time instead of
 * leaving a null field.
 */
package com.loopeer.android.apps.bangtuike4android.ui.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.loopeer.android.apps.bangtuike4android.R;

public class TaskDetailChartPagerFragment$$ViewBinder<T extends TaskDetailChartPagerFragment> extends TaskDetailBaseFragment$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Base fields are bound first so both levels of the fragment are ready together.
        super.bind(finder, target, source);
        View view;
        view = finder.findRequiredView(source, R.id.tab_layout, "field 'mTabLayout'");
        target.mTabLayout = finder.castView(view, R.id.tab_layout, "field 'mTabLayout'");
        view = finder.findRequiredView(source, R.id.view_pager, "field 'mViewPager'");
        target.mViewPager = finder.castView(view, R.id.view_pager, "field 'mViewPager'");
        view = finder.findRequiredView(source, R.id.bottom_view, "field 'mBottomView'");
        target.mBottomView = finder.castView(view, R.id.bottom_view, "field 'mBottomView'");
    }

    @Override
    public void unbind(T target) {
        // Calls the base unbind so the base fragment's fields are cleared as well.
        super.unbind(target);
        target.mTabLayout = null;
        target.mViewPager = null;
        target.mBottomView = null;
    }
}
