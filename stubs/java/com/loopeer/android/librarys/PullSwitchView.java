/* Stand-in for the maker's unpublished pull-switch library: a small working replacement written from this app's callers. */
package com.loopeer.android.librarys;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Holds one page's content (its first child). When the handler allows it, pulling the content
 * down past a threshold asks the switcher holder for the previous page, pulling it up for the
 * next one; otherwise the content springs back.
 */
public class PullSwitchView extends FrameLayout {

    private static final int MODE_NONE = 0;
    private static final int MODE_DOWN = 1;
    private static final int MODE_UP = 2;

    private PullHandler mPullHandler;
    private SwitcherHolder mSwitcherHolder;
    private View mFooterView;
    private boolean mDisableWhenHorizontalMove;
    private final int mTouchSlop;
    private float mDownX;
    private float mDownY;
    private float mStartY;
    private float mOffset;
    private int mMode = MODE_NONE;
    private boolean mHorizontal;

    public PullSwitchView(Context context) {
        this(context, null);
    }

    public PullSwitchView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PullSwitchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setPullHandler(PullHandler handler) {
        mPullHandler = handler;
    }

    public void setSwitcherHolder(SwitcherHolder holder) {
        mSwitcherHolder = holder;
    }

    public void disableWhenHorizontalMove(boolean disable) {
        mDisableWhenHorizontalMove = disable;
    }

    public void setFooterView(View footer) {
        if (mFooterView != null) removeView(mFooterView);
        mFooterView = footer;
        if (footer != null) {
            addView(footer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, android.view.Gravity.BOTTOM));
        }
    }

    private View getContentView() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != mFooterView) return child;
        }
        return null;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        applyOffset();
    }

    private boolean canPullDown() {
        View content = getContentView();
        return content != null && mPullHandler != null && mSwitcherHolder != null
                && mSwitcherHolder.hasPrevious() && mPullHandler.checkCanDoPullDown(content);
    }

    private boolean canPullUp() {
        View content = getContentView();
        return content != null && mPullHandler != null && mSwitcherHolder != null
                && mSwitcherHolder.hasNext() && mPullHandler.checkCanDoPullUp(content);
    }

    /** Decides on a move whether a pull starts; true when it does. */
    private boolean checkStart(MotionEvent ev) {
        if (mMode != MODE_NONE) return true;
        if (mHorizontal) return false;
        float dx = ev.getX() - mDownX;
        float dy = ev.getY() - mDownY;
        if (mDisableWhenHorizontalMove && Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(dy)) {
            mHorizontal = true;
            return false;
        }
        if (Math.abs(dy) > mTouchSlop && Math.abs(dy) > Math.abs(dx)) {
            if (dy > 0 && canPullDown()) {
                mMode = MODE_DOWN;
            } else if (dy < 0 && canPullUp()) {
                mMode = MODE_UP;
            }
            if (mMode != MODE_NONE) {
                mStartY = ev.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mMode = MODE_NONE;
                mHorizontal = false;
                return false;
            case MotionEvent.ACTION_MOVE:
                return checkStart(ev);
            default:
                return mMode != MODE_NONE;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mMode = MODE_NONE;
                mHorizontal = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!checkStart(ev)) return true;
                float dy = (ev.getY() - mStartY) / 2;
                mOffset = mMode == MODE_DOWN ? Math.max(0, dy) : Math.min(0, dy);
                applyOffset();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean doSwitch = ev.getActionMasked() == MotionEvent.ACTION_UP
                        && Math.abs(mOffset) >= getThreshold();
                int mode = mMode;
                mMode = MODE_NONE;
                mOffset = 0;
                applyOffset();
                if (doSwitch && mSwitcherHolder != null) {
                    if (mode == MODE_DOWN) {
                        mSwitcherHolder.switchToPrevious();
                    } else if (mode == MODE_UP) {
                        mSwitcherHolder.switchToNext();
                    }
                }
                return true;
        }
        return true;
    }

    private float getThreshold() {
        float min = 60 * getResources().getDisplayMetrics().density;
        return Math.max(min, getHeight() / 6f);
    }

    private void applyOffset() {
        View content = getContentView();
        if (content != null) content.setTranslationY(mOffset);
        if (mFooterView != null) {
            mFooterView.setTranslationY(mFooterView.getHeight() + Math.min(0, mOffset));
            if (mFooterView instanceof DefaultFooter) {
                ((DefaultFooter) mFooterView).setReadyToSwitch(mOffset < 0 && -mOffset >= getThreshold());
            }
        }
    }
}
