/* Stand-in for the maker's unpublished laputapp library: a small working replacement written from this app's callers. */
package com.laputapp.utilities;

import android.content.Context;
import android.support.v4.content.ContextCompat;

public final class ResourcesCompat {

    private ResourcesCompat() {
    }

    public static int getColor(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }
}
