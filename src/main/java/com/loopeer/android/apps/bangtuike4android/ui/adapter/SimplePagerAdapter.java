package com.loopeer.android.apps.bangtuike4android.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.List;

/**
 * Pager of titled fragments that also hands out its fragment list.
 */
public class SimplePagerAdapter extends ViewPagerAdapter {

    public SimplePagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public List<Fragment> getFragments() {
        return mFragments;
    }
}
