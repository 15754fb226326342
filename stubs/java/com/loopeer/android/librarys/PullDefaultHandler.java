/* Stand-in for the maker's unpublished pull-switch library: a small working replacement written from this app's callers. */
package com.loopeer.android.librarys;

import android.view.View;
import android.view.ViewGroup;

/**
 * Default pull checks: a view may be pulled down when neither it nor a visible child can scroll
 * further up, and pulled up when none can scroll further down.
 */
public class PullDefaultHandler {

    public static boolean checkContentCanBePulledDown(View content) {
        return content != null && !canScroll(content, -1);
    }

    public static boolean checkContentCanBePulledUp(View content) {
        return content != null && !canScroll(content, 1);
    }

    private static boolean canScroll(View view, int direction) {
        if (view.getVisibility() != View.VISIBLE) return false;
        if (view.canScrollVertically(direction)) return true;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (canScroll(group.getChildAt(i), direction)) return true;
            }
        }
        return false;
    }
}
