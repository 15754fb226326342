/*
 * Builds a tabbed pager for one task: an HTML detail page at index 0, then chart pages whose set
 * depends on whether the task is the user's own. onCreate reads the task from the arguments, and
 * onViewCreated builds the adapter, links the tabs and hands the base switcher the selected page
 * as its pull handler. While the fragment lives, the pager is published in a static field so the
 * HTML page can switch tabs from link taps. The bottom bar is hidden on the first page and given
 * only to the selected chart page.
 */
package com.loopeer.android.apps.bangtuike4android.ui.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.model.Task;
import com.loopeer.android.apps.bangtuike4android.model.enums.TaskChartType;
import com.loopeer.android.apps.bangtuike4android.ui.adapter.SimplePagerAdapter;
import com.loopeer.android.apps.bangtuike4android.util.StringUtils;
import com.loopeer.android.librarys.PullHandler;

import java.util.List;

public class TaskDetailChartPagerFragment extends TaskDetailBaseFragment {

    @Bind(R.id.tab_layout)
    TabLayout mTabLayout;

    @Bind(R.id.view_pager)
    ViewPager mViewPager;

    Task mTask;

    @Bind(R.id.bottom_view)
    LinearLayout mBottomView;

    private float tempReadCount;

    /**
     * Shared with TaskDetailHtmlFragment, which calls setCurrentItem on it. It is null before
     * setupViewPager runs and again after onDestroy.
     */
    public static ViewPager mViewPagerStatic;

    /**
     * Needs arguments holding a Task under ARG_TASK; a missing task leaves mTask null, and
     * setupViewPager then fails on isMyTask.
     */
    private void parseIntent() {
        mTask = (Task) getArguments().getSerializable(ARG_TASK);
    }

    private SimplePagerAdapter mPagerAdapter;

    public SimplePagerAdapter getPagerAdapter() {
        return mPagerAdapter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Parsed here so mTask is set before onViewCreated builds the pages from it.
        parseIntent();
    }

    @Override
    protected int getFragmentLayout() {
        return R.layout.fragment_task_detail_chart_pager;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mSwitcher.disableWhenHorizontalMove(true);
        setupViewPager();
    }

    /**
     * Page order is fixed by the calls below. For an own task it is 0 detail, 1 read, 2 share, 3
     * exposure, 4 credit use, 5 browse; otherwise it is 0 detail, 1 read, 2 credit get. The HTML
     * page's link handler selects tabs by these indices.
     */
    private void setupViewPager() {
        mPagerAdapter = new SimplePagerAdapter(getChildFragmentManager());
        // Each tab title is the type name followed directly by the value, with no separator. For
        // example, a read count of 120 gives the READ name followed by "120". Credit values pass
        // through StringUtils.formatDouble first.
        if (mTask.isMyTask()) {
            // Scrollable mode lets the six tabs run past the screen width; the three tabs in the
            // other branch use fixed mode.
            mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
            mPagerAdapter.addFragment(TaskDetailHtmlFragment.newInstance(mTask), TaskChartType.DETAIL.getName());
            mPagerAdapter.addFragment(TaskDetailChartFragment.newInstance(mTask, TaskChartType.READ), TaskChartType.READ.getName() + mTask.readCount);
            mPagerAdapter.addFragment(TaskDetailChartFragment.newInstance(mTask, TaskChartType.SHARE), TaskChartType.SHARE.getName() + mTask.shareCount);
            mPagerAdapter.addFragment(TaskDetailChartFragment.newInstance(mTask, TaskChartType.EXPOSURE), TaskChartType.EXPOSURE.getName() + mTask.exposureCount);
            mPagerAdapter.addFragment(TaskDetailChartFragment.newInstance(mTask, TaskChartType.CREDIT_USE), TaskChartType.CREDIT_USE.getName() + StringUtils.formatDouble(mTask.creditUsed));
            mPagerAdapter.addFragment(TaskDetailChartFragment.newInstance(mTask, TaskChartType.BROWSE), TaskChartType.BROWSE.getName() + mTask.browseCount);
        } else {
            mTabLayout.setTabMode(TabLayout.MODE_FIXED);
            mPagerAdapter.addFragment(TaskDetailHtmlFragment.newInstance(mTask), TaskChartType.DETAIL.getName());
            // For someone else's task the read tab shows shareReadCount rather than readCount.
            mPagerAdapter.addFragment(TaskDetailChartFragment.newInstance(mTask, TaskChartType.READ), TaskChartType.READ.getName() + mTask.shareReadCount);
            mPagerAdapter.addFragment(TaskDetailChartFragment.newInstance(mTask, TaskChartType.CREDIT_GET), TaskChartType.CREDIT_GET.getName() + StringUtils.formatDouble(mTask.alreadyGetCredit));
        }

        mViewPager.setAdapter(mPagerAdapter);
        mViewPagerStatic = mViewPager;
        // Called after setAdapter so the tabs take their titles from the adapter's pages.
        mTabLayout.setupWithViewPager(mViewPager);
        // The listener below is only added afterwards, so page 0 gets its handler set directly.
        setCurrentPullHandler(0);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The detail page at index 0 never shows the bottom bar.
                if (position == 0 && mBottomView != null) {
                    mBottomView.setVisibility(View.GONE);
                } else mBottomView.setVisibility(View.VISIBLE);
                setCurrentPullHandler(position);
                List<Fragment> fragments = mPagerAdapter.getFragments();
                // Starts at 1 because index 0 is the HTML fragment, which the cast would reject.
                // Only the selected chart page gets the bar; every other page gets null. For
                // example, selecting page 2 binds the bar to page 2 and null to pages 1, 3, 4 and
                // 5.
                for (int i = 1; i < fragments.size(); i++) {
                    TaskDetailChartFragment fragment = (TaskDetailChartFragment) fragments.get(i);
                    fragment.bindBottomView(i == position ? mBottomView : null);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the shared reference so the HTML page no longer reaches a pager from a destroyed
        // fragment.
        mViewPagerStatic = null;
    }

    /**
     * Every page at the given index must implement PullHandler, or the cast throws
     * ClassCastException.
     */
    private void setCurrentPullHandler(int index) {
        mSwitcher.setPullHandler((PullHandler) mPagerAdapter.getFragments().get(index));
    }
}
