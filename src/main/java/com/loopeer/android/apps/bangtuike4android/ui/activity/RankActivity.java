/*
 * Shows a ranking screen with three tabs, each a RankFragment for a different RankType, using the
 * pager and tab layout inherited from MessageCenterActivity. Selecting a tab clears that tab's
 * flag and records Umeng page timing: it starts the newly selected page and ends the one recorded
 * in oldPosition.
 */
package com.loopeer.android.apps.bangtuike4android.ui.activity;

import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.model.enums.RankType;
import com.loopeer.android.apps.bangtuike4android.ui.adapter.ViewPagerAdapter;
import com.loopeer.android.apps.bangtuike4android.ui.fragment.RankFragment;
import com.loopeer.android.apps.bangtuike4android.ui.widget.WithTipTabLayout;
import com.loopeer.android.apps.bangtuike4android.util.ActionUtils;
import com.umeng.analytics.MobclickAgent;

public class RankActivity extends MessageCenterActivity {

    /**
     * Index of the tab whose Umeng page was last started; it begins at 0, the first tab.
     */
    private int oldPosition = 0;

    @Override
    protected void initFragments() {
        // Fragment order sets tab order (share, read, public), and this must match the adapter
        // titles and the analytics switches in initView.
        mFragment1 = new RankFragment();
        ((RankFragment) mFragment1).setRankType(RankType.SHARE);
        mFragment2 = new RankFragment();
        ((RankFragment) mFragment2).setRankType(RankType.READ);
        mFragment3 = new RankFragment();
        ((RankFragment) mFragment3).setRankType(RankType.PUBLIC);
    }

    @Override
    protected void initView() {
        mAdapter = new ViewPagerAdapter(getSupportFragmentManager());
        mAdapter.addFragment(mFragment1, getResources().getText(R.string.tab_title_share_rank));
        mAdapter.addFragment(mFragment2, getResources().getText(R.string.tab_title_read_rank));
        mAdapter.addFragment(mFragment3, getResources().getText(R.string.tab_title_public_rank));
        viewpager.setAdapter(mAdapter);
        tabs.setupWithViewPager(viewpager);
        tabs.setTabSelectedListener(new WithTipTabLayout.TabSelectedListener() {
            @Override
            public void onSelected(int position) {
                // Both switches map positions to the same keys: 0 share, 1 read, 2 exposure, which
                // is the PUBLIC rank tab.
                tabs.setFlag(position, false);
                switch (position) {
                    case 0:
                        MobclickAgent.onPageStart(ActionUtils.RANK_SHARE);
                        break;
                    case 1:
                        MobclickAgent.onPageStart(ActionUtils.RANK_READ);
                        break;
                    case 2:
                        MobclickAgent.onPageStart(ActionUtils.RANK_EXPOSURE);
                        break;
                }
                // Ends the previously tracked page, then records the new position; going from tab
                // 0 to tab 2 starts RANK_EXPOSURE, ends RANK_SHARE and sets oldPosition to 2.
                switch (oldPosition) {
                    case 0:
                        MobclickAgent.onPageEnd(ActionUtils.RANK_SHARE);
                        oldPosition = position;
                        break;
                    case 1:
                        MobclickAgent.onPageEnd(ActionUtils.RANK_READ);
                        oldPosition = position;
                        break;
                    case 2:
                        MobclickAgent.onPageEnd(ActionUtils.RANK_EXPOSURE);
                        oldPosition = position;
                        break;
                }
            }
        });
    }
}
