/*
 * Builds a clickable settings row entirely in code: an optional icon, a title that takes all spare
 * width, and a binding-state label at the right end. The constructor reads the title text and icon
 * from XML attributes once. After that, only setBinded() changes the row, by swapping the label's
 * text and colour.
 */
package com.loopeer.android.apps.bangtuike4android.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.loopeer.android.apps.bangtuike4android.R;

/**
 * Row of the account binding screen: icon, account kind (itemText1) and the binding state on the
 * right. XML attributes: itemText1, itemIcon.
 */
public class AccountBindView extends LinearLayout {

    private TextView mState;

    public AccountBindView(Context context) {
        this(context, null);
    }

    public AccountBindView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        setClickable(true);
        // Row setup runs before any child is added, so the icon from addIcon ends up first in the
        // row.
        ListItemRows.setUpRow(this, 56);

        ImageView icon = ListItemRows.addIcon(this);

        TextView title = ListItemRows.newTitle(context);
        // Weight 1 with zero width lets the title take all leftover space, which pushes mState to
        // the right edge.
        addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        mState = new TextView(context);
        mState.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        addView(mState, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        // Both attributes are read from the one TypedArray before it is recycled; the array must
        // not be used after recycle().
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AccountBindView);
        title.setText(a.getString(R.styleable.AccountBindView_itemText1));
        Drawable drawable = a.getDrawable(R.styleable.AccountBindView_itemIcon);
        a.recycle();
        icon.setImageDrawable(drawable);
        // Without an itemIcon attribute the icon is GONE rather than empty, so the title starts at
        // the row's left padding.
        icon.setVisibility(drawable == null ? GONE : VISIBLE);
        // Every row starts in the unbound state until the owner calls setBinded(true).
        setBinded(false);
    }

    private int dp(int value) {
        return ListItemRows.dp(this, value);
    }

    /**
     * Picks the bound or unbound string and a matching text colour; calling it repeatedly just
     * overwrites both.
     */
    public void setBinded(boolean binded) {
        mState.setText(binded ? R.string.binded : R.string.unbinded);
        mState.setTextColor(binded ? 0xFF898989 : 0xFFFF4343);
    }
}
