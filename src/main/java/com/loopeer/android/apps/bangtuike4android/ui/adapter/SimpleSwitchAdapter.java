/*
 * Serves a fixed set of fragments to the switcher by index, with the count equal to the number
 * passed in.
 */
package com.loopeer.android.apps.bangtuike4android.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.loopeer.android.librarys.SwitchFragmentAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The pages of the task detail switcher, in the order given (top, chart pager, bottom...).
 */
public class SimpleSwitchAdapter extends SwitchFragmentAdapter {

    private final List<Fragment> mFragments;

    public SimpleSwitchAdapter(FragmentManager fragmentManager, Fragment... fragments) {
        super(fragmentManager);
        // The varargs are copied into a new list, so later writes to the caller's array leave the
        // pages unchanged; getItem throws for an index outside it.
        mFragments = new ArrayList<>(Arrays.asList(fragments));
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }
}
