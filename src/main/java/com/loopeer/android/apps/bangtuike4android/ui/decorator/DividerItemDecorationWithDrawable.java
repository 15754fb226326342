/*
 * Spaces and draws dividers for a linear list in either orientation: getItemOffsets reserves the
 * drawable's size after each accepted row or column, and onDraw paints it there. Both ask
 * shouldShowDividerAt with the child's adapter position. Subclasses can narrow that test; by
 * default every bound child gets a divider, the last one included.
 */
package com.loopeer.android.apps.bangtuike4android.ui.decorator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Divider drawn with a drawable resource (its intrinsic size is the gap) after each row of a
 * vertical list, or right of each column of a horizontal one. shouldShowDividerAt decides per
 * adapter position.
 */
public class DividerItemDecorationWithDrawable extends RecyclerView.ItemDecoration {

    private final Drawable mDivider;
    private final int mOrientation;

    public DividerItemDecorationWithDrawable(Context context, int orientation, int drawableRes) {
        mDivider = ContextCompat.getDrawable(context, drawableRes);
        mOrientation = orientation;
    }

    public boolean shouldShowDividerAt(int position, RecyclerView parent) {
        return position != RecyclerView.NO_POSITION;
    }

    private boolean isVertical() {
        // Any orientation value other than LinearLayoutManager.VERTICAL is treated as horizontal.
        return mOrientation == LinearLayoutManager.VERTICAL;
    }

    private int getSize() {
        // A zero or negative intrinsic size, such as that of a plain colour drawable, becomes 1
        // pixel, so an accepted row always gets some gap.
        int size = isVertical() ? mDivider.getIntrinsicHeight() : mDivider.getIntrinsicWidth();
        return Math.max(size, 1);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // A null drawable reserves no space, in line with onDraw, which then returns at once.
        if (mDivider == null || !shouldShowDividerAt(position, parent)) {
            outRect.set(0, 0, 0, 0);
        } else if (isVertical()) {
            outRect.set(0, 0, 0, getSize());
        } else {
            outRect.set(0, 0, getSize(), 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (mDivider == null) {
            return;
        }
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (!shouldShowDividerAt(parent.getChildAdapterPosition(child), parent)) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // A vertical list gets a full-width band starting below the row's bottom margin and
            // translation; a horizontal one gets a full-height band starting right of the column's
            // right margin and translation, each getSize thick.
            if (isVertical()) {
                int top = child.getBottom() + params.bottomMargin + Math.round(child.getTranslationY());
                mDivider.setBounds(parent.getPaddingLeft(), top,
                        parent.getWidth() - parent.getPaddingRight(), top + getSize());
            } else {
                int left = child.getRight() + params.rightMargin + Math.round(child.getTranslationX());
                mDivider.setBounds(left, parent.getPaddingTop(),
                        left + getSize(), parent.getHeight() - parent.getPaddingBottom());
            }
            mDivider.draw(c);
        }
    }
}
