/*
 * A TextView whose text takes the theme's colorAccent while pressed and its XML colours otherwise.
 * The constructor keeps the original colour list and reads the accent; drawableStateChanged
 * chooses between them on every state change.
 */
package com.loopeer.android.apps.bangtuike4android.ui.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView whose text takes the theme's accent colour while it is pressed, e.g. when its list row
 * is pressed (android:duplicateParentState="true"), and its own colour otherwise.
 */
public class ColorChangeTextView extends TextView {

    private static final int[] ATTRS = new int[]{android.support.v7.appcompat.R.attr.colorAccent};

    private ColorStateList mNormalColors;
    private int mPressedColor;

    public ColorChangeTextView(Context context) {
        this(context, null);
    }

    public ColorChangeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mNormalColors = getTextColors();
        TypedArray a = context.obtainStyledAttributes(ATTRS);
        // Without a colorAccent in the theme, the pressed colour falls back to the default text
        // colour, so pressing shows no change.
        mPressedColor = a.getColor(0, mNormalColors.getDefaultColor());
        a.recycle();
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        // This method can already run from the superclass constructor, before mNormalColors is
        // assigned; the check skips that call.
        if (mNormalColors == null) {
            return;
        }
        int color = isPressed() ? mPressedColor : mNormalColors.getColorForState(getDrawableState(), mNormalColors.getDefaultColor());
        // The original list stays in mNormalColors, so replacing the view's colours with a single
        // colour never loses the per-state colours.
        if (getCurrentTextColor() != color) {
            setTextColor(ColorStateList.valueOf(color));
        }
    }
}
