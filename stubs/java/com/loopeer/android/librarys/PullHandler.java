/* Stand-in for the maker's unpublished pull-switch library: a small working replacement written from this app's callers. */
package com.loopeer.android.librarys;

import android.view.View;

/**
 * Asked by {@link PullSwitchView} whether its content may start a pull. Pull down goes to the
 * previous page, pull up to the next one.
 */
public interface PullHandler {

    boolean checkCanDoPullDown(View content);

    boolean checkCanDoPullUp(View content);
}
