/*
 * Extends TabLayout with per-tab dots and a position-based selection callback. setFlag stores
 * whether a position shows a dot and invalidates; dispatchDraw, after the tabs are drawn, walks
 * the first child as the tab strip and draws a dot beside each flagged tab's visible title, or
 * near the tab's top-right corner when none is found. setTabSelectedListener adapts TabLayout's
 * listener to the TabSelectedListener interface.
 */
package com.loopeer.android.apps.bangtuike4android.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.design.widget.TabLayout;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.loopeer.android.apps.bangtuike4android.R;

/**
 * TabLayout that can show a red dot beside a tab's title (setFlag) and reports tab selections by
 * position. XML attribute: tipColor, the colour of the dot.
 */
public class WithTipTabLayout extends TabLayout {

    /**
     * Keyed by tab position; positions never set read as false, i.e. no dot. Flags stay tied to
     * positions, not to tabs, if tabs are added or removed.
     */
    private final SparseBooleanArray mFlags = new SparseBooleanArray();
    private final Paint mTipPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mTipRadius;

    public WithTipTabLayout(Context context) {
        this(context, null);
    }

    public WithTipTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.WithTipTabLayout);
        mTipPaint.setColor(a.getColor(R.styleable.WithTipTabLayout_tipColor, 0xFFFF4343));
        a.recycle();
        // 3.5 dp, e.g. 7 px at density 2.0.
        mTipRadius = 3.5f * getResources().getDisplayMetrics().density;
        setWillNotDraw(false);
    }

    public void setFlag(int position, boolean show) {
        mFlags.put(position, show);
        invalidate();
    }

    /**
     * Each call adds one more listener rather than replacing the last; only selections are
     * forwarded, and a null listener is accepted and ignored.
     */
    public void setTabSelectedListener(final TabSelectedListener listener) {
        addOnTabSelectedListener(new OnTabSelectedListener() {
            @Override
            public void onTabSelected(Tab tab) {
                if (listener != null) {
                    listener.onSelected(tab.getPosition());
                }
            }

            @Override
            public void onTabUnselected(Tab tab) {
            }

            @Override
            public void onTabReselected(Tab tab) {
            }
        });
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Nothing is drawn unless the first child is a ViewGroup; its children are taken as the
        // tabs, in position order.
        if (getChildCount() == 0 || !(getChildAt(0) instanceof ViewGroup)) {
            return;
        }
        ViewGroup strip = (ViewGroup) getChildAt(0);
        for (int i = 0; i < strip.getChildCount(); i++) {
            if (!mFlags.get(i)) {
                continue;
            }
            View tabView = strip.getChildAt(i);
            TextView title = findTitle(tabView);
            float x;
            float y;
            if (title != null) {
                float textRight = title.getRight();
                if (title.getLayout() != null && title.getLayout().getLineCount() > 0) {
                    textRight = title.getLeft() + (title.getWidth() + title.getLayout().getLineWidth(0)) / 2;
                }
                x = strip.getLeft() + tabView.getLeft() + textRight + mTipRadius * 2;
                y = strip.getTop() + tabView.getTop() + title.getTop() + mTipRadius;
            } else {
                // Without a title, the dot's centre is three radii in from the tab's right edge
                // and down from its top.
                x = strip.getLeft() + tabView.getRight() - mTipRadius * 3;
                y = strip.getTop() + tabView.getTop() + mTipRadius * 3;
            }
            canvas.drawCircle(x, y, mTipRadius, mTipPaint);
        }
    }

    /**
     * Depth-first search: a TextView passed in is returned even if hidden, but children are
     * returned only if VISIBLE, so the first visible one wins.
     */
    private static TextView findTitle(View view) {
        if (view instanceof TextView) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findTitle(group.getChildAt(i));
                if (found != null && found.getVisibility() == VISIBLE) {
                    return found;
                }
            }
        }
        return null;
    }

    public interface TabSelectedListener {
        void onSelected(int position);
    }
}
