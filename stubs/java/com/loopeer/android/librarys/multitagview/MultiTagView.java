/* Stand-in for the maker's unpublished multitagview library: a small working replacement written from this app's callers. */
package com.loopeer.android.librarys.multitagview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Shows tags as chips that wrap over lines; selected tags are filled. With the add button shown,
 * a text field after the chips adds the typed tag on "done". Clicks, additions and typing are
 * reported to the {@link TagChangeListener}.
 */
public class MultiTagView extends ViewGroup {

    public interface TagChangeListener {
        void onTagClick(View view, String tag);

        void onTagAdd(String tag);

        void onTagEditChange();
    }

    private static final int COLOR_TAG = 0xFFFF8A00;

    private final ArrayList<String> mTags = new ArrayList<>();
    private final ArrayList<String> mSelectedTags = new ArrayList<>();
    private TagChangeListener mTagChangeListener;
    private boolean mShowAddButton;
    private final EditText mEditText;
    private final int mSpacing;
    private final float mDensity;

    public MultiTagView(Context context) {
        this(context, null);
    }

    public MultiTagView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MultiTagView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mDensity = getResources().getDisplayMetrics().density;
        mSpacing = (int) (8 * mDensity);
        mEditText = new EditText(context);
        mEditText.setHint("添加标签");
        mEditText.setSingleLine(true);
        mEditText.setInputType(InputType.TYPE_CLASS_TEXT);
        mEditText.setImeOptions(EditorInfo.IME_ACTION_DONE);
        mEditText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mEditText.setMinWidth((int) (100 * mDensity));
        mEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                addTypedTag();
                return true;
            }
        });
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (mTagChangeListener != null) mTagChangeListener.onTagEditChange();
            }
        });
    }

    public void setTagChangeListener(TagChangeListener listener) {
        mTagChangeListener = listener;
    }

    public void setShowAddButton(boolean show) {
        mShowAddButton = show;
        rebuild();
    }

    /** Shows exactly these tags, in this order. */
    public void updateTags(ArrayList<String> tags) {
        mTags.clear();
        if (tags != null) mTags.addAll(tags);
        rebuild();
    }

    /** Marks these tags as selected; the others are unmarked. */
    public void setSelectedTags(ArrayList<String> tags) {
        mSelectedTags.clear();
        if (tags != null) mSelectedTags.addAll(tags);
        rebuild();
    }

    /** Adds a tag at the end without telling the listener. */
    public void addAlterTag(String tag) {
        mTags.add(tag);
        rebuild();
    }

    /** A copy of the shown tags. */
    public ArrayList<String> getTags() {
        return new ArrayList<>(mTags);
    }

    private void addTypedTag() {
        String tag = mEditText.getText().toString().trim();
        if (TextUtils.isEmpty(tag)) return;
        mEditText.setText("");
        mTags.add(tag);
        rebuild();
        if (mTagChangeListener != null) mTagChangeListener.onTagAdd(tag);
    }

    private void rebuild() {
        boolean hadFocus = mEditText.hasFocus();
        removeAllViews();
        for (final String tag : mTags) {
            final TextView tagView = new TextView(getContext());
            tagView.setText(tag);
            tagView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            int horizontalPadding = (int) (12 * mDensity);
            int verticalPadding = (int) (5 * mDensity);
            tagView.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
            boolean selected = mSelectedTags.contains(tag);
            tagView.setSelected(selected);
            GradientDrawable background = new GradientDrawable();
            background.setCornerRadius(14 * mDensity);
            background.setStroke((int) mDensity, COLOR_TAG);
            background.setColor(selected ? COLOR_TAG : Color.TRANSPARENT);
            tagView.setBackground(background);
            tagView.setTextColor(selected ? Color.WHITE : COLOR_TAG);
            tagView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mTagChangeListener != null) mTagChangeListener.onTagClick(tagView, tag);
                }
            });
            addView(tagView);
        }
        if (mShowAddButton) {
            addView(mEditText);
            if (hadFocus) mEditText.requestFocus();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? Integer.MAX_VALUE : MeasureSpec.getSize(widthMeasureSpec);
        int innerWidth = maxWidth == Integer.MAX_VALUE ? maxWidth : maxWidth - getPaddingLeft() - getPaddingRight();
        int childWidthSpec = MeasureSpec.makeMeasureSpec(Math.max(0, innerWidth == Integer.MAX_VALUE ? 0 : innerWidth),
                innerWidth == Integer.MAX_VALUE ? MeasureSpec.UNSPECIFIED : MeasureSpec.AT_MOST);
        int childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int x = 0;
        int y = 0;
        int lineHeight = 0;
        int usedWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(childWidthSpec, childHeightSpec);
            int w = child.getMeasuredWidth();
            if (x > 0 && x + w > innerWidth) {
                x = 0;
                y += lineHeight + mSpacing;
                lineHeight = 0;
            }
            x += w + mSpacing;
            usedWidth = Math.max(usedWidth, x - mSpacing);
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
        int height = y + lineHeight + getPaddingTop() + getPaddingBottom();
        int width = maxWidth == Integer.MAX_VALUE ? usedWidth + getPaddingLeft() + getPaddingRight()
                : resolveSize(usedWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int innerWidth = r - l - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int y = 0;
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (x > 0 && x + w > innerWidth) {
                x = 0;
                y += lineHeight + mSpacing;
                lineHeight = 0;
            }
            int left = getPaddingLeft() + x;
            int top = getPaddingTop() + y;
            child.layout(left, top, left + w, top + h);
            x += w + mSpacing;
            lineHeight = Math.max(lineHeight, h);
        }
    }
}
