/* Stand-in for the maker's unpublished pull-switch library: a small working replacement written from this app's callers. */
package com.loopeer.android.librarys;

/**
 * Shows one page of an adapter at a time; {@link PullSwitchView} asks it to go to the next or the
 * previous page.
 */
public interface SwitcherHolder {

    SwitchFragmentAdapter getAdapter();

    int getCurrentItem();

    void setCurrentItem(int position);

    boolean hasNext();

    boolean hasPrevious();

    void switchToNext();

    void switchToPrevious();
}
