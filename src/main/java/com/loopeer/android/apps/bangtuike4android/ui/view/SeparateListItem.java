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
 * A list row: optional icon, a title (text1) on the left, a value (text2, with a hint) on the
 * right and a "›" mark. XML attributes: itemText1, itemText2, itemText2Hint, itemIcon,
 * itemShowArrow (see attrs.xml).
 */
public class SeparateListItem extends LinearLayout {

    private ImageView mIcon;
    private TextView mText1;
    private TextView mText2;
    private TextView mArrow;
    private boolean mShowArrow;

    public SeparateListItem(Context context) {
        this(context, null);
    }

    public SeparateListItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        setClickable(true);
        ListItemRows.setUpRow(this, 48);

        mIcon = ListItemRows.addIcon(this);

        mText1 = ListItemRows.newTitle(context);
        mText1.setSingleLine(true);
        addView(mText1, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        mText2 = new TextView(context);
        mText2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mText2.setTextColor(0xFF898989);
        mText2.setHintTextColor(0xFFBBBBBB);
        mText2.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        mText2.setSingleLine(true);
        mText2.setEllipsize(TextUtils.TruncateAt.END);
        LayoutParams text2Params = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
        text2Params.leftMargin = dp(12);
        addView(mText2, text2Params);

        mArrow = new TextView(context);
        mArrow.setText("›");
        mArrow.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        mArrow.setTextColor(0xFFBBBBBB);
        LayoutParams arrowParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        arrowParams.leftMargin = dp(8);
        addView(mArrow, arrowParams);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SeparateListItem);
        mText1.setText(a.getString(R.styleable.SeparateListItem_itemText1));
        mText2.setText(a.getString(R.styleable.SeparateListItem_itemText2));
        mText2.setHint(a.getString(R.styleable.SeparateListItem_itemText2Hint));
        Drawable icon = a.getDrawable(R.styleable.SeparateListItem_itemIcon);
        mShowArrow = a.getBoolean(R.styleable.SeparateListItem_itemShowArrow, true);
        mArrow.setVisibility(mShowArrow ? VISIBLE : GONE);
        a.recycle();
        mIcon.setImageDrawable(icon);
        mIcon.setVisibility(icon == null ? GONE : VISIBLE);
    }

    private int dp(int value) {
        return ListItemRows.dp(this, value);
    }

    public TextView getText1() {
        return mText1;
    }

    public TextView getText2() {
        return mText2;
    }

    public void setText1(String text) {
        mText1.setText(text);
    }

    public void setText2(String text) {
        mText2.setText(text);
    }

    public void setText2(int resId) {
        mText2.setText(resId);
    }

    public String getText2Hint() {
        CharSequence hint = mText2.getHint();
        return hint == null ? "" : hint.toString();
    }

    public void setText2Hint(String hint) {
        mText2.setHint(hint);
    }

    /**
     * Enables or disables the row together with both texts; a disabled row is dimmed and takes no
     * clicks.
     */
    public void setDoubleEnable(boolean enable) {
        setEnabled(enable);
        mText1.setEnabled(enable);
        mText2.setEnabled(enable);
        mText1.setAlpha(enable ? 1f : 0.5f);
        mText2.setAlpha(enable ? 1f : 0.5f);
        mArrow.setVisibility(enable && mShowArrow ? VISIBLE : GONE);
    }
}
