package com.loopeer.android.apps.bangtuike4android.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.util.InputLengthFilterUtils;

/**
 * A list row whose value is typed in: a title (text1) on the left and an EditText (text2) on the
 * right. XML attributes: itemText1, itemText2, itemText2Hint, itemMaxLength (length limit of the
 * input), android:inputType (see attrs.xml).
 */
public class SeparateListItemEdit extends LinearLayout {

    private TextView mText1;
    private EditText mText2;

    public SeparateListItemEdit(Context context) {
        this(context, null);
    }

    public SeparateListItemEdit(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        ListItemRows.setUpRow(this, 48);

        mText1 = ListItemRows.newTitle(context);
        mText1.setSingleLine(true);
        addView(mText1, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        mText2 = new EditText(context);
        mText2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mText2.setTextColor(0xFF333333);
        mText2.setHintTextColor(0xFFBBBBBB);
        mText2.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        mText2.setBackgroundDrawable(null);
        mText2.setPadding(0, dp(8), 0, dp(8));
        LayoutParams text2Params = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
        text2Params.leftMargin = dp(12);
        addView(mText2, text2Params);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SeparateListItemEdit);
        mText1.setText(a.getString(R.styleable.SeparateListItemEdit_itemText1));
        mText2.setText(a.getString(R.styleable.SeparateListItemEdit_itemText2));
        mText2.setHint(a.getString(R.styleable.SeparateListItemEdit_itemText2Hint));
        mText2.setInputType(a.getInt(R.styleable.SeparateListItemEdit_android_inputType, InputType.TYPE_CLASS_TEXT));
        int maxLength = a.getInt(R.styleable.SeparateListItemEdit_itemMaxLength, 0);
        a.recycle();
        if (maxLength > 0) {
            mText2.setFilters(new InputFilter[]{new InputLengthFilterUtils(maxLength)});
        }
    }

    private int dp(int value) {
        return ListItemRows.dp(this, value);
    }

    public EditText getText2() {
        return mText2;
    }

    public void setText2(String text) {
        mText2.setText(text);
        if (text != null && mText2.isFocused()) {
            mText2.setSelection(mText2.getText().length());
        }
    }

    /**
     * Enables or disables the row and its input; a disabled row is dimmed and cannot be edited.
     */
    public void setDoubleEnable(boolean enable) {
        setEnabled(enable);
        mText1.setEnabled(enable);
        mText2.setEnabled(enable);
        mText2.setFocusable(enable);
        mText2.setFocusableInTouchMode(enable);
        mText1.setAlpha(enable ? 1f : 0.5f);
        mText2.setAlpha(enable ? 1f : 0.5f);
    }
}
