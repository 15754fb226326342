/*
 * Stand-in for a modified fork of the MaterialShowcaseView library (its Builder has
 * setBottomImage): a small working replacement written from this app's callers.
 */
package uk.co.deanwild.materialshowcaseview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A mask over the whole window with a round hole around a target view, a text and an image
 * beside the hole. A touch dismisses it when dismiss-on-touch is set; otherwise its button does.
 */
public class MaterialShowcaseView extends FrameLayout {

    private View mTarget;
    private int mShapePadding = 10;
    private int mMaskColour = 0xDD000000;
    private boolean mDismissOnTouch;
    private final LinearLayout mContentBox;
    private final TextView mContentText;
    private final ImageView mBottomImage;
    private final TextView mDismissButton;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private final int[] mLocation = new int[2];
    private final int[] mOwnLocation = new int[2];

    public MaterialShowcaseView(Context context) {
        super(context);
        setWillNotDraw(false);
        setClickable(true);
        float density = getResources().getDisplayMetrics().density;
        int padding = (int) (24 * density);
        mContentBox = new LinearLayout(context);
        mContentBox.setOrientation(LinearLayout.VERTICAL);
        mContentBox.setGravity(Gravity.CENTER_HORIZONTAL);
        mContentBox.setPadding(padding, padding, padding, padding);
        mContentText = new TextView(context);
        mContentText.setTextColor(Color.WHITE);
        mContentText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        mContentText.setGravity(Gravity.CENTER);
        mContentBox.addView(mContentText);
        mBottomImage = new ImageView(context);
        mBottomImage.setVisibility(GONE);
        mContentBox.addView(mBottomImage);
        mDismissButton = new TextView(context);
        // The button text is fixed here, and the button shows whenever dismiss-on-touch is off. In
        // the library, the dismiss button takes its text from setDismissText and stays hidden when
        // none is set.
        mDismissButton.setText("知道了");
        mDismissButton.setTextColor(Color.WHITE);
        mDismissButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        mDismissButton.setPadding(padding, padding / 2, padding, padding / 2);
        mDismissButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                hide();
            }
        });
        mContentBox.addView(mDismissButton);
        addView(mContentBox, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mDismissOnTouch && event.getActionMasked() == MotionEvent.ACTION_UP) {
            hide();
        }
        return true;
    }

    /** Takes the showcase off the window. */
    public void hide() {
        // Removes the view at once, whereas the library first fades it out while animation is on,
        // as it is by default.
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) parent.removeView(this);
    }

    /** The hole's centre and radius in this view's coordinates, or null without a laid-out target. */
    private float[] getHole() {
        if (mTarget == null || mTarget.getWidth() == 0 || !mTarget.isAttachedToWindow()) return null;
        mTarget.getLocationInWindow(mLocation);
        getLocationInWindow(mOwnLocation);
        float cx = mLocation[0] - mOwnLocation[0] + mTarget.getWidth() / 2f;
        float cy = mLocation[1] - mOwnLocation[1] + mTarget.getHeight() / 2f;
        float radius = Math.max(mTarget.getWidth(), mTarget.getHeight()) / 2f + mShapePadding;
        return new float[]{cx, cy, radius};
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        float[] hole = getHole();
        int height = bottom - top;
        int boxHeight = mContentBox.getMeasuredHeight();
        int boxTop;
        if (hole == null) {
            boxTop = (height - boxHeight) / 2;
        } else if (hole[1] > height / 2f) {
            boxTop = (int) (hole[1] - hole[2]) - boxHeight;
        } else {
            boxTop = (int) (hole[1] + hole[2]);
        }
        boxTop = Math.max(0, Math.min(boxTop, height - boxHeight));
        mContentBox.layout(0, boxTop, right - left, boxTop + boxHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mPath.reset();
        mPath.setFillType(Path.FillType.EVEN_ODD);
        mPath.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        float[] hole = getHole();
        if (hole != null) {
            mPath.addCircle(hole[0], hole[1], hole[2], Path.Direction.CW);
        }
        mPaint.setColor(mMaskColour);
        canvas.drawPath(mPath, mPaint);
    }

    public static class Builder {
        private final Activity mActivity;
        private final MaterialShowcaseView mView;

        public Builder(Activity activity) {
            mActivity = activity;
            mView = new MaterialShowcaseView(activity);
        }

        public Builder setTarget(View target) {
            mView.mTarget = target;
            return this;
        }

        public Builder setShapePadding(int padding) {
            mView.mShapePadding = padding;
            return this;
        }

        public Builder setContentText(CharSequence text) {
            mView.mContentText.setText(text);
            return this;
        }

        /** An image shown under the content text. */
        public Builder setBottomImage(int drawableRes) {
            mView.mBottomImage.setImageResource(drawableRes);
            mView.mBottomImage.setVisibility(VISIBLE);
            return this;
        }

        public Builder setMaskColour(int colour) {
            mView.mMaskColour = colour;
            return this;
        }

        public Builder setDismissOnTouch(boolean dismissOnTouch) {
            mView.mDismissOnTouch = dismissOnTouch;
            mView.mDismissButton.setVisibility(dismissOnTouch ? GONE : VISIBLE);
            return this;
        }

        /** Adds the showcase over the activity's window. */
        public MaterialShowcaseView show() {
            ViewGroup decor = (ViewGroup) mActivity.getWindow().getDecorView();
            // Attaches at once with no fade-in, whereas the library animates the showcase in by
            // default and can first wait a set delay.
            decor.addView(mView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            if (mView.mTarget != null) {
                mView.mTarget.addOnLayoutChangeListener(new OnLayoutChangeListener() {
                    @Override
                    public void onLayoutChange(View v, int l, int t, int r, int b, int ol, int ot, int or, int ob) {
                        if (mView.getParent() == null) {
                            v.removeOnLayoutChangeListener(this);
                        } else {
                            mView.requestLayout();
                            mView.invalidate();
                        }
                    }
                });
            }
            return mView;
        }
    }
}
