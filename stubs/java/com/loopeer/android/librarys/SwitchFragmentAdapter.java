/* Stand-in for the maker's unpublished pull-switch library: a small working replacement written from this app's callers. */
package com.loopeer.android.librarys;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

/**
 * The pages a {@link SwitcherHolderImpl} switches between, one fragment per page, in order.
 * Subclasses give the fragments; the holder tells the listener which page is shown.
 */
public abstract class SwitchFragmentAdapter {

    public interface OnPageChangeListener {
        void onPageChange(int position);
    }

    private final FragmentManager mFragmentManager;
    private OnPageChangeListener mOnPageChangeListener;

    public SwitchFragmentAdapter(FragmentManager fragmentManager) {
        mFragmentManager = fragmentManager;
    }

    public abstract Fragment getItem(int position);

    public abstract int getCount();

    public FragmentManager getFragmentManager() {
        return mFragmentManager;
    }

    public void setOnPageChangeListener(OnPageChangeListener listener) {
        mOnPageChangeListener = listener;
    }

    public void notifyPageChange(int position) {
        if (mOnPageChangeListener != null) {
            mOnPageChangeListener.onPageChange(position);
        }
    }
}
