package com.loopeer.android.apps.bangtuike4android.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.loopeer.android.apps.bangtuike4android.R;

/**
 * A read-only list row: optional icon, a title on the left and its value on the right. XML
 * attributes: itemText1, itemText2, itemIcon, itemShowArrow (default false).
 */
public class SeparateListItemTwoText extends LinearLayout {

    private TextView mText1;
    private TextView mText2;

    public SeparateListItemTwoText(Context context) {
        this(context, null);
    }

    public SeparateListItemTwoText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        ListItemRows.setUpRow(this, 48);

        ImageView icon = ListItemRows.addIcon(this);

        mText1 = ListItemRows.newTitle(context);
        mText1.setSingleLine(true);
        addView(mText1, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        mText2 = new TextView(context);
        mText2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mText2.setTextColor(0xFF898989);
        mText2.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        mText2.setSingleLine(true);
        mText2.setEllipsize(TextUtils.TruncateAt.END);
        LayoutParams text2Params = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
        text2Params.leftMargin = dp(12);
        addView(mText2, text2Params);

        TextView arrow = new TextView(context);
        arrow.setText("›");
        arrow.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        arrow.setTextColor(0xFFBBBBBB);
        LayoutParams arrowParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        arrowParams.leftMargin = dp(8);
        addView(arrow, arrowParams);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SeparateListItemTwoText);
        mText1.setText(a.getString(R.styleable.SeparateListItemTwoText_itemText1));
        mText2.setText(a.getString(R.styleable.SeparateListItemTwoText_itemText2));
        Drawable drawable = a.getDrawable(R.styleable.SeparateListItemTwoText_itemIcon);
        arrow.setVisibility(a.getBoolean(R.styleable.SeparateListItemTwoText_itemShowArrow, false) ? VISIBLE : GONE);
        a.recycle();
        icon.setImageDrawable(drawable);
        icon.setVisibility(drawable == null ? GONE : VISIBLE);
    }

    private int dp(int value) {
        return ListItemRows.dp(this, value);
    }

    public void setText2(String text) {
        mText2.setText(text);
    }
}
