package com.loopeer.android.apps.bangtuike4android.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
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
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setClickable(true);
        if (getMinimumHeight() == 0) {
            setMinimumHeight(dp(56));
        }
        setPadding(getPaddingLeft() == 0 ? dp(16) : getPaddingLeft(), getPaddingTop(),
                getPaddingRight() == 0 ? dp(16) : getPaddingRight(), getPaddingBottom());
        if (getBackground() == null) {
            setBackgroundColor(Color.WHITE);
        }

        ImageView icon = new ImageView(context);
        LayoutParams iconParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        iconParams.rightMargin = dp(12);
        addView(icon, iconParams);

        TextView title = new TextView(context);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        title.setTextColor(0xFF333333);
        addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        mState = new TextView(context);
        mState.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        addView(mState, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AccountBindView);
        title.setText(a.getString(R.styleable.AccountBindView_itemText1));
        Drawable drawable = a.getDrawable(R.styleable.AccountBindView_itemIcon);
        a.recycle();
        icon.setImageDrawable(drawable);
        icon.setVisibility(drawable == null ? GONE : VISIBLE);
        setBinded(false);
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    public void setBinded(boolean binded) {
        mState.setText(binded ? R.string.blocks_binded : R.string.blocks_unbinded);
        mState.setTextColor(binded ? 0xFF898989 : 0xFFFF4343);
    }
}
