/*
 * Builds a settings row in code: an optional icon, a title with an optional description, and a
 * switch at the end, all filled from XML attributes. The row is clickable while the switch is
 * neither clickable nor focusable, so taps reach the row's own listener and the switch changes
 * only through setOptionChecked. isChecked reads the switch's current state.
 */
package com.loopeer.android.apps.bangtuike4android.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.SwitchCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.ui.view.ListItemRows;

/**
 * Settings row with a switch. The row itself takes the taps; its owner flips the switch with
 * setOptionChecked. XML attributes: itemText1 (title), itemText2 (optional description), itemIcon,
 * itemChecked.
 */
public class OptionItem extends LinearLayout {

    private SwitchCompat mSwitch;

    public OptionItem(Context context) {
        this(context, null);
    }

    public OptionItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        setClickable(true);
        ListItemRows.setUpRow(this, 56);

        ImageView icon = ListItemRows.addIcon(this);

        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        // Zero width with weight 1 gives the text column all space left beside the icon and
        // switch, which pushes the switch to the row's end.
        addView(texts, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        TextView title = ListItemRows.newTitle(context);
        texts.addView(title);

        TextView desc = new TextView(context);
        desc.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        desc.setTextColor(0xFF898989);
        texts.addView(desc);

        mSwitch = new SwitchCompat(context);
        // The switch never takes touches or focus itself, so tapping it does not toggle it; the
        // whole row receives the tap instead.
        mSwitch.setClickable(false);
        mSwitch.setFocusable(false);
        addView(mSwitch, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.OptionItem);
        title.setText(a.getString(R.styleable.OptionItem_itemText1));
        String description = a.getString(R.styleable.OptionItem_itemText2);
        Drawable drawable = a.getDrawable(R.styleable.OptionItem_itemIcon);
        // A missing itemChecked means unchecked.
        mSwitch.setChecked(a.getBoolean(R.styleable.OptionItem_itemChecked, false));
        a.recycle();
        desc.setText(description);
        // A missing or empty itemText2 hides the description, and a missing itemIcon hides the
        // icon, so neither leaves a blank gap.
        desc.setVisibility(TextUtils.isEmpty(description) ? GONE : VISIBLE);
        icon.setImageDrawable(drawable);
        icon.setVisibility(drawable == null ? GONE : VISIBLE);
    }

    private int dp(int value) {
        return ListItemRows.dp(this, value);
    }

    public void setOptionChecked(boolean checked) {
        mSwitch.setChecked(checked);
    }

    public boolean isChecked() {
        return mSwitch.isChecked();
    }
}
