/* Stand-in for the maker's unpublished laputapp library: a small working replacement written from this app's callers. */
package com.laputapp.widget;

import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * Gives a view the theme's press feedback as its foreground, unless the layout set one.
 */
final class Foregrounds {

    private Foregrounds() {
    }

    static void applyDefault(View view) {
        if (view.getForeground() != null) {
            return;
        }
        TypedArray a = view.getContext().obtainStyledAttributes(new int[]{android.R.attr.selectableItemBackground});
        Drawable drawable = a.getDrawable(0);
        a.recycle();
        if (drawable != null) {
            view.setForeground(drawable);
        }
    }
}
