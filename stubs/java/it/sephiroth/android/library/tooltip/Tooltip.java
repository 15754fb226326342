/*
 * Stand-in for a modified fork of the android-target-tooltip library (its Callback has
 * onForkClick): a small working replacement written from this app's callers.
 */
package it.sephiroth.android.library.tooltip;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A tooltip: a view floating over the window next to an anchor view, with an optional arrow
 * pointing at it and a small close ("fork") button. It reports its life to a {@link Callback}.
 */
public final class Tooltip {

    private Tooltip() {
    }

    public enum Gravity {
        LEFT, RIGHT, TOP, BOTTOM, CENTER
    }

    public static TooltipView make(Context context, Builder builder) {
        return new TooltipViewImpl(context, builder);
    }

    public interface TooltipView {
        void show();

        void remove();
    }

    public interface Callback {
        /** Closed by the close policy or its timeout. */
        void onTooltipClose(TooltipView tooltip, boolean fromUser, boolean containsTouch);

        /** Could not be shown (no anchor, or the anchor is not in a window). */
        void onTooltipFailed(TooltipView view);

        void onTooltipShown(TooltipView view);

        /** Taken off the screen, whatever the reason. */
        void onTooltipHidden(TooltipView view);

        /** The close button was clicked. */
        void onForkClick(TooltipView view);
    }

    /** What a touch inside or outside the tooltip does: close it, and/or consume the touch. */
    public static final class ClosePolicy {
        boolean insideClose;
        boolean insideConsume;
        boolean outsideClose;
        boolean outsideConsume;

        public ClosePolicy insidePolicy(boolean close, boolean consume) {
            insideClose = close;
            insideConsume = consume;
            return this;
        }

        public ClosePolicy outsidePolicy(boolean close, boolean consume) {
            outsideClose = close;
            outsideConsume = consume;
            return this;
        }
    }

    /** A gentle up and down movement while shown. */
    public static final class AnimationBuilder {
        public static final AnimationBuilder DEFAULT = new AnimationBuilder(4, 600);

        final int radiusDp;
        final long duration;

        AnimationBuilder(int radiusDp, long duration) {
            this.radiusDp = radiusDp;
            this.duration = duration;
        }
    }

    public static final class Builder {
        View anchor;
        Gravity gravity = Gravity.BOTTOM;
        ClosePolicy closePolicy = new ClosePolicy().insidePolicy(true, true).outsidePolicy(true, false);
        long closeDelay;
        CharSequence text;
        boolean arrow = true;
        boolean overlay;
        int layoutId;
        int styleId;
        AnimationBuilder floatingAnimation;
        Callback callback;

        public Builder anchor(View view, Gravity gravity) {
            this.anchor = view;
            this.gravity = gravity;
            return this;
        }

        /** delay: milliseconds before the tooltip closes by itself; 0 keeps it. */
        public Builder closePolicy(ClosePolicy policy, long delay) {
            this.closePolicy = policy;
            this.closeDelay = delay;
            return this;
        }

        /** Text, read as simple HTML (e.g. "<br>"). */
        public Builder text(CharSequence text) {
            this.text = text;
            return this;
        }

        public Builder withArrow(boolean arrow) {
            this.arrow = arrow;
            return this;
        }

        /** Kept for compatibility; this stand-in draws no overlay over the anchor. */
        public Builder withOverlay(boolean overlay) {
            this.overlay = overlay;
            return this;
        }

        /** A layout whose TextView android:id/text1 receives the text. */
        public Builder withCustomView(int layoutId) {
            this.layoutId = layoutId;
            return this;
        }

        /** A style whose textColor, textSize, background and padding are applied. */
        public Builder withStyleId(int styleId) {
            this.styleId = styleId;
            return this;
        }

        public Builder floatingAnimation(AnimationBuilder animation) {
            this.floatingAnimation = animation;
            return this;
        }

        public Builder withCallback(Callback callback) {
            this.callback = callback;
            return this;
        }

        public Builder build() {
            return this;
        }
    }

    private static class TooltipViewImpl extends FrameLayout implements TooltipView {

        private final Builder mBuilder;
        private final LinearLayout mBody;
        private final ArrowView mArrow;
        private final View mOutside;
        private ViewGroup mRoot;
        private boolean mShowing;
        private boolean mShownReported;
        private ValueAnimator mFloating;

        private final ViewTreeObserver.OnPreDrawListener mPreDrawListener = new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                updatePosition();
                return true;
            }
        };

        private final OnAttachStateChangeListener mAnchorAttachListener = new OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (mShowing && mRoot == null) attach();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                // The whole window may be in its detach pass: leave its children alone until it ends.
                if (mRoot != null) new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        remove();
                    }
                });
            }
        };

        private final Runnable mCloseRunnable = new Runnable() {
            @Override
            public void run() {
                close(false, false);
            }
        };

        TooltipViewImpl(Context context, Builder builder) {
            super(context);
            mBuilder = builder;
            float density = getResources().getDisplayMetrics().density;

            View content;
            if (builder.layoutId != 0) {
                content = LayoutInflater.from(context).inflate(builder.layoutId, this, false);
            } else {
                content = new TextView(context);
                content.setId(android.R.id.text1);
                int padding = (int) (8 * density);
                content.setPadding(padding, padding, padding, padding);
            }
            View textView = content.findViewById(android.R.id.text1);
            if (textView instanceof TextView && builder.text != null) {
                ((TextView) textView).setText(Html.fromHtml(builder.text.toString()));
            }
            int arrowColor = 0xCC000000;
            if (builder.styleId != 0) {
                arrowColor = applyStyle(content, textView, builder.layoutId == 0, arrowColor);
            } else if (builder.layoutId == 0) {
                content.setBackgroundColor(arrowColor);
                ((TextView) content).setTextColor(Color.WHITE);
            }

            FrameLayout cell = new FrameLayout(context);
            cell.addView(content);
            View fork = content.findViewById(android.R.id.closeButton);
            if (fork == null) {
                TextView forkText = new TextView(context);
                forkText.setText("×");
                forkText.setTextColor(Color.WHITE);
                forkText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                int p = (int) (4 * density);
                forkText.setPadding(p, 0, p, 0);
                cell.addView(forkText, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT, android.view.Gravity.TOP | android.view.Gravity.END));
                fork = forkText;
            }
            fork.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mBuilder.callback != null) mBuilder.callback.onForkClick(TooltipViewImpl.this);
                    remove();
                }
            });

            mBody = new LinearLayout(context);
            mBody.setOrientation(LinearLayout.VERTICAL);
            mBody.setGravity(android.view.Gravity.CENTER_HORIZONTAL);
            boolean above = builder.gravity == Gravity.TOP;
            mArrow = new ArrowView(context, arrowColor, above);
            int arrowSize = (int) (8 * density);
            LinearLayout.LayoutParams arrowParams = new LinearLayout.LayoutParams(arrowSize * 2, arrowSize);
            // The arrow only ever sits above the text pointing up, or below it pointing down for
            // TOP, so LEFT and RIGHT tooltips show it on top rather than on the side facing the
            // anchor, as the real library does.
            if (!above && builder.arrow) mBody.addView(mArrow, arrowParams);
            mBody.addView(cell);
            if (above && builder.arrow) mBody.addView(mArrow, arrowParams);
            addView(mBody, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            mBody.setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getActionMasked() == MotionEvent.ACTION_DOWN && mBuilder.closePolicy.insideClose) {
                        close(true, true);
                    }
                    return mBuilder.closePolicy.insideConsume;
                }
            });

            ClosePolicy policy = builder.closePolicy;
            if (policy.outsideClose || policy.outsideConsume) {
                mOutside = new View(context);
                mOutside.setOnTouchListener(new OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && mBuilder.closePolicy.outsideClose) {
                            close(true, false);
                        }
                        return mBuilder.closePolicy.outsideConsume;
                    }
                });
            } else {
                mOutside = null;
            }
        }

        private int applyStyle(View content, View textView, boolean ownContent, int arrowColor) {
            Context context = getContext();
            int style = mBuilder.styleId;
            TypedArray a = context.obtainStyledAttributes(style, new int[]{android.R.attr.textColor});
            if (textView instanceof TextView && a.hasValue(0)) {
                ((TextView) textView).setTextColor(a.getColorStateList(0));
            }
            a.recycle();
            a = context.obtainStyledAttributes(style, new int[]{android.R.attr.textSize});
            if (textView instanceof TextView && a.hasValue(0)) {
                ((TextView) textView).setTextSize(TypedValue.COMPLEX_UNIT_PX, a.getDimensionPixelSize(0, 0));
            }
            a.recycle();
            a = context.obtainStyledAttributes(style, new int[]{android.R.attr.background});
            Drawable background = a.getDrawable(0);
            a.recycle();
            if (background instanceof ColorDrawable) {
                arrowColor = ((ColorDrawable) background).getColor();
            }
            if (background != null && (ownContent || content.getBackground() == null)) {
                content.setBackground(background);
            }
            if (ownContent) {
                a = context.obtainStyledAttributes(style, new int[]{android.R.attr.padding});
                if (a.hasValue(0)) {
                    int padding = a.getDimensionPixelSize(0, 0);
                    content.setPadding(padding, padding, padding, padding);
                }
                a.recycle();
            }
            return arrowColor;
        }

        @Override
        public void show() {
            if (mShowing) return;
            View anchor = mBuilder.anchor;
            if (anchor == null) {
                if (mBuilder.callback != null) mBuilder.callback.onTooltipFailed(this);
                return;
            }
            mShowing = true;
            anchor.addOnAttachStateChangeListener(mAnchorAttachListener);
            if (anchor.isAttachedToWindow()) attach();
        }

        private void attach() {
            View anchor = mBuilder.anchor;
            View root = anchor.getRootView();
            if (!(root instanceof FrameLayout) && getContext() instanceof Activity) {
                root = ((Activity) getContext()).getWindow().getDecorView();
            }
            if (!(root instanceof FrameLayout)) {
                mShowing = false;
                anchor.removeOnAttachStateChangeListener(mAnchorAttachListener);
                if (mBuilder.callback != null) mBuilder.callback.onTooltipFailed(this);
                return;
            }
            mRoot = (ViewGroup) root;
            if (mOutside != null) {
                mRoot.addView(mOutside, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
            }
            setVisibility(INVISIBLE);
            mRoot.addView(this, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, android.view.Gravity.TOP | android.view.Gravity.START));
            mRoot.getViewTreeObserver().addOnPreDrawListener(mPreDrawListener);
            if (mBuilder.closeDelay > 0) postDelayed(mCloseRunnable, mBuilder.closeDelay);
        }

        private void updatePosition() {
            View anchor = mBuilder.anchor;
            if (mRoot == null || getWidth() == 0 || anchor.getWidth() == 0) return;
            int[] anchorLocation = new int[2];
            int[] rootLocation = new int[2];
            anchor.getLocationInWindow(anchorLocation);
            mRoot.getLocationInWindow(rootLocation);
            float anchorX = anchorLocation[0] - rootLocation[0];
            float anchorY = anchorLocation[1] - rootLocation[1];
            float x = anchorX + (anchor.getWidth() - getWidth()) / 2f;
            float y;
            switch (mBuilder.gravity) {
                case TOP:
                    y = anchorY - getHeight();
                    break;
                case LEFT:
                    x = anchorX - getWidth();
                    y = anchorY + (anchor.getHeight() - getHeight()) / 2f;
                    break;
                case RIGHT:
                    x = anchorX + anchor.getWidth();
                    y = anchorY + (anchor.getHeight() - getHeight()) / 2f;
                    break;
                case CENTER:
                    y = anchorY + (anchor.getHeight() - getHeight()) / 2f;
                    break;
                default:
                    y = anchorY + anchor.getHeight();
                    break;
            }
            // Only x is kept inside the root and y is used as computed, so a tooltip past the top
            // or bottom edge is cut off; the real library instead tries another gravity when the
            // chosen one does not fit.
            float clampedX = Math.max(0, Math.min(x, mRoot.getWidth() - getWidth()));
            mArrow.setTranslationX(x - clampedX);
            if (getTranslationX() != clampedX) setTranslationX(clampedX);
            if (getTranslationY() != y) setTranslationY(y);
            if (getVisibility() != VISIBLE) setVisibility(VISIBLE);
            if (!mShownReported) {
                mShownReported = true;
                startFloating();
                if (mBuilder.callback != null) mBuilder.callback.onTooltipShown(this);
            }
        }

        private void startFloating() {
            AnimationBuilder animation = mBuilder.floatingAnimation;
            if (animation == null) return;
            float radius = animation.radiusDp * getResources().getDisplayMetrics().density;
            mFloating = ObjectAnimator.ofFloat(mBody, "translationY", -radius, radius);
            mFloating.setDuration(animation.duration);
            mFloating.setRepeatCount(ValueAnimator.INFINITE);
            mFloating.setRepeatMode(ValueAnimator.REVERSE);
            mFloating.start();
        }

        private void close(boolean fromUser, boolean containsTouch) {
            if (!mShowing) return;
            if (mBuilder.callback != null) mBuilder.callback.onTooltipClose(this, fromUser, containsTouch);
            remove();
        }

        @Override
        public void remove() {
            if (!mShowing) return;
            mShowing = false;
            mBuilder.anchor.removeOnAttachStateChangeListener(mAnchorAttachListener);
            removeCallbacks(mCloseRunnable);
            if (mFloating != null) {
                mFloating.cancel();
                mFloating = null;
            }
            if (mRoot != null) {
                mRoot.getViewTreeObserver().removeOnPreDrawListener(mPreDrawListener);
                if (mOutside != null) mRoot.removeView(mOutside);
                mRoot.removeView(this);
                mRoot = null;
            }
            mShownReported = false;
            if (mBuilder.callback != null) mBuilder.callback.onTooltipHidden(this);
        }
    }

    /** A small triangle pointing down (tooltip above the anchor) or up. */
    private static class ArrowView extends View {
        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path mPath = new Path();
        private final boolean mPointDown;

        ArrowView(Context context, int color, boolean pointDown) {
            super(context);
            mPaint.setColor(color);
            mPointDown = pointDown;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            int w = getWidth();
            int h = getHeight();
            mPath.reset();
            if (mPointDown) {
                mPath.moveTo(0, 0);
                mPath.lineTo(w, 0);
                mPath.lineTo(w / 2f, h);
            } else {
                mPath.moveTo(0, h);
                mPath.lineTo(w, h);
                mPath.lineTo(w / 2f, 0);
            }
            mPath.close();
            canvas.drawPath(mPath, mPaint);
        }
    }
}
