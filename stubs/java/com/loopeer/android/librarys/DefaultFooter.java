/* Stand-in for the maker's unpublished pull-switch library: a small working replacement written from this app's callers. */
package com.loopeer.android.librarys;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Footer of a {@link PullSwitchView}: comes up under the content while it is pulled up and says
 * whether letting go goes to the next page.
 */
public class DefaultFooter extends TextView {

    private boolean mReady;

    public DefaultFooter(Context context) {
        this(context, null);
    }

    public DefaultFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                getResources().getDisplayMetrics());
        setPadding(padding, padding, padding, padding);
        setGravity(Gravity.CENTER);
        setTextColor(Color.GRAY);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        mReady = true;
        setReadyToSwitch(false);
    }

    public void setReadyToSwitch(boolean ready) {
        if (ready == mReady) return;
        mReady = ready;
        setText(ready ? "释放查看更多" : "上拉查看更多");
    }
}
