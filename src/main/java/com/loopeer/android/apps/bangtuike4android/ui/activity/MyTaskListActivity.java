/*
 * Shows three task lists (own, shared, favourite) as tabs of one pager, opens the tab named by the
 * intent, and reports to analytics which tab is on screen. Each tab is a MyTaskListFragment that
 * is given its type before it is added. oldPosition holds the tab whose analytics page was last
 * started, so each selection can end that page and start the new one.
 */
package com.loopeer.android.apps.bangtuike4android.ui.activity;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.Bind;

import com.loopeer.android.apps.bangtuike4android.Navigator;
import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.model.enums.MyTaskType;
import com.loopeer.android.apps.bangtuike4android.ui.activity.base.BangTuiKeBaseActivity;
import com.loopeer.android.apps.bangtuike4android.ui.adapter.ViewPagerAdapter;
import com.loopeer.android.apps.bangtuike4android.ui.fragment.MyTaskListFragment;
import com.loopeer.android.apps.bangtuike4android.ui.widget.WithTipTabLayout;
import com.loopeer.android.apps.bangtuike4android.util.ActionUtils;
import com.umeng.analytics.MobclickAgent;

public class MyTaskListActivity extends BangTuiKeBaseActivity {

    @Bind(R.id.app_bar)
    AppBarLayout mAppBar;
    @Bind(R.id.tabs)
    WithTipTabLayout mTabs;
    @Bind(R.id.viewpager)
    ViewPager mViewpager;

    protected ViewPagerAdapter mAdapter;
    protected Fragment mFragment1;
    protected Fragment mFragment2;
    protected Fragment mFragment3;

    protected int position;

    /**
     * The tab whose analytics page is open, starting with the tab chosen in onCreate.
     */
    private int oldPosition;
    private MyTaskType mType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_with_tab);
        initFragments();
        initView();
        // mType is needed only for the jump below. That jump requires the extra to be present and
        // its toString to be a decimal tab index, because Integer.valueOf parses it.
        parseIntent();
        setCurrentPosition(mType.toString());
        // Records the starting tab so the first selection ends the right page.
        oldPosition = getCurrentPosition();
    }

    private void parseIntent() {
        mType = (MyTaskType) getIntent().getSerializableExtra(Navigator.EXTRA_MY_TASK_TYPE);
    }

    protected void initView() {
        mAdapter = new ViewPagerAdapter(getSupportFragmentManager());
        mAdapter.addFragment(mFragment1,getResources().getString(R.string.tab_title_my_task));
        mAdapter.addFragment(mFragment2, getResources().getString(R.string.tab_title_my_share));
        mAdapter.addFragment(mFragment3, getResources().getString(R.string.tab_title_my_fovar));
        mViewpager.setAdapter(mAdapter);
        mTabs.setupWithViewPager(mViewpager);
        mTabs.setTabSelectedListener(new WithTipTabLayout.TabSelectedListener() {
            @Override
            public void onSelected(int position) {
                // Starts the page for the new tab before ending the previous one; positions
                // outside 0 to 2 start nothing.
                switch (position) {
                    case 0:
                        MobclickAgent.onPageStart(ActionUtils.MY_TASK);
                        break;
                    case 1:
                        MobclickAgent.onPageStart(ActionUtils.MY_SHARE);
                        break;
                    case 2:
                        MobclickAgent.onPageStart(ActionUtils.MY_FAVORITE);
                        break;
                }

                // oldPosition moves to the new tab only when it held 0, 1 or 2; for example, going
                // from tab 0 to tab 2 ends MY_TASK and sets oldPosition to 2.
                switch (oldPosition) {
                    case 0:
                        MobclickAgent.onPageEnd(ActionUtils.MY_TASK);
                        oldPosition = position;
                        break;

                    case 1:
                        MobclickAgent.onPageEnd(ActionUtils.MY_SHARE);
                        oldPosition = position;
                        break;

                    case 2:
                        MobclickAgent.onPageEnd(ActionUtils.MY_FAVORITE);
                        oldPosition = position;
                        break;
                }
            }
        });
    }

    protected void initFragments() {

        // Each fragment gets its type before the adapter adds it, and the adding order makes MINE
        // tab 0, SHARE tab 1 and FAVOR tab 2.
        mFragment1 = new MyTaskListFragment();
        ((MyTaskListFragment)mFragment1).setMyTaskType(MyTaskType.MINE);

        mFragment2= new MyTaskListFragment();
        ((MyTaskListFragment)mFragment2).setMyTaskType(MyTaskType.SHARE);

        mFragment3 = new MyTaskListFragment();
        ((MyTaskListFragment)mFragment3).setMyTaskType(MyTaskType.FAVOR);
    }

    protected int getCurrentPosition() {
        return mViewpager.getCurrentItem();
    }

    protected void setCurrentPosition(String position) {
        // Integer.valueOf throws NumberFormatException for a string that is not numeric.
        mViewpager.setCurrentItem(Integer.valueOf(position));
    }
}
