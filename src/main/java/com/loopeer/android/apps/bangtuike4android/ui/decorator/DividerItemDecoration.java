/*
 * Draws divider lines under list rows. The constructor resolves the drawable and its height once,
 * getItemOffsets reserves that height below each row that shouldShowDivider accepts, and onDraw
 * paints into the reserved space using the same test, so offsets and drawing agree.
 */
package com.loopeer.android.apps.bangtuike4android.ui.decorator;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Horizontal line under the rows of a vertical list, drawn with the theme's list divider. By
 * default the last row gets none; shouldShowDivider decides per row.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private static final int[] ATTRS = new int[]{android.R.attr.listDivider};

    private final Drawable mDivider;
    private final int mHeight;

    public DividerItemDecoration(Context context) {
        TypedArray a = context.obtainStyledAttributes(ATTRS);
        Drawable divider = a.getDrawable(0);
        a.recycle();
        // Without a themed divider a translucent black colour is used; a ColorDrawable reports no
        // intrinsic height, so the one-pixel minimum below applies.
        if (divider == null) {
            divider = new ColorDrawable(0x1F000000);
        }
        mDivider = divider;
        mHeight = Math.max(1, divider.getIntrinsicHeight());
    }

    protected boolean shouldShowDivider(View view, RecyclerView parent) {
        int position = parent.getChildAdapterPosition(view);
        // With 10 items, positions 0 to 8 get a line and 9 gets none; a view with no adapter
        // position also gets none.
        return position != RecyclerView.NO_POSITION && position < parent.getAdapter().getItemCount() - 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, shouldShowDivider(view, parent) ? mHeight : 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (!shouldShowDivider(child, parent)) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The line starts below the row's bottom margin and follows its vertical translation,
            // so it moves with the row during animations.
            int top = child.getBottom() + params.bottomMargin + Math.round(child.getTranslationY());
            mDivider.setBounds(left, top, right, top + mHeight);
            mDivider.draw(c);
        }
    }
}
