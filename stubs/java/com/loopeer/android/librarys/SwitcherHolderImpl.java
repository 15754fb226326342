/* Stand-in for the maker's unpublished pull-switch library: a small working replacement written from this app's callers. */
package com.loopeer.android.librarys;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

/**
 * Shows the adapter's pages in the container view with the given id, one at a time. A page is
 * added the first time it is shown and then only hidden and shown again, so it keeps its state.
 */
public class SwitcherHolderImpl implements SwitcherHolder {

    private final SwitchFragmentAdapter mAdapter;
    private final int mContainerId;
    private int mCurrentItem = -1;

    public SwitcherHolderImpl(SwitchFragmentAdapter adapter, int containerId) {
        mAdapter = adapter;
        mContainerId = containerId;
    }

    @Override
    public SwitchFragmentAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    public int getCurrentItem() {
        return mCurrentItem;
    }

    @Override
    public void setCurrentItem(int position) {
        if (position < 0 || position >= mAdapter.getCount() || position == mCurrentItem) return;
        FragmentManager fm = mAdapter.getFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
        if (mCurrentItem >= 0) {
            Fragment current = mAdapter.getItem(mCurrentItem);
            if (current.isAdded()) transaction.hide(current);
        }
        Fragment next = mAdapter.getItem(position);
        if (next.isAdded()) {
            transaction.show(next);
        } else {
            transaction.add(mContainerId, next, "switch_page_" + position);
        }
        transaction.commitAllowingStateLoss();
        mCurrentItem = position;
        mAdapter.notifyPageChange(position);
    }

    @Override
    public boolean hasNext() {
        return mCurrentItem < mAdapter.getCount() - 1;
    }

    @Override
    public boolean hasPrevious() {
        return mCurrentItem > 0;
    }

    @Override
    public void switchToNext() {
        if (hasNext()) setCurrentItem(mCurrentItem + 1);
    }

    @Override
    public void switchToPrevious() {
        if (hasPrevious()) setCurrentItem(mCurrentItem - 1);
    }
}
