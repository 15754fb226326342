/*
 * Shows share buttons over a blurred container, slides them up from the bottom of the window when
 * the window gains focus, and slides them back down before closing. shareFromCode, read from the
 * intent, decides whether one button or all three take part in the animations, and whether the
 * QZONE button shares or only shows a toast. A button tap passes through a DialogUtils check whose
 * oKBtn callback hands a SHARE_MEDIA value to ShareUtils. onActivityResult forwards sign-in
 * results to that same ShareUtils controller.
 */
package com.loopeer.android.apps.bangtuike4android.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.loopeer.android.apps.bangtuike4android.Navigator;
import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.model.ShareContent;
import com.loopeer.android.apps.bangtuike4android.ui.activity.base.BlurImageActivity;
import com.loopeer.android.apps.bangtuike4android.util.DialogUtils;
import com.loopeer.android.apps.bangtuike4android.util.DisplayUtils;
import com.loopeer.android.apps.bangtuike4android.util.ShareUtils;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.sso.UMSsoHandler;

public class ShareActivity extends BlurImageActivity {

    public static final String TAG = ShareActivity.class.getSimpleName();

    private static final int ANIMATOR_DELAY = 24;
    private static final int ANIMATOR_DURATION = 300;
    private static final int ANIMATOR_TEXT_DELAY_DURATION = 100;

    @Bind(R.id.layout_container)
    FrameLayout mLayoutContainer;
    @Bind(R.id.btn_share_qqcircle)
    LinearLayout btnShareQQCircle;
    @Bind(R.id.btn_share_qqzone)
    LinearLayout btnShareQQZone;
    @Bind(R.id.text_share_tip)
    TextView textShareTip;
    @Bind(R.id.btn_share_WechatContacts)
    LinearLayout btnShareWechatContacts;
    private Context mContext;
    private ShareContent mShareContent;
    // 2 shows all share buttons; 1 (default) shows only the first one
    private int shareFromCode;

    private ShareUtils mShareUtils;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        ButterKnife.bind(this);
        // parseIntent must run before init, because ShareUtils is created from mShareContent.
        // initView uses the views that bind has just set.
        parseIntent();
        init();
        initView();
    }

    /**
     * Supplies the bound container to BlurImageActivity through this override; it returns null if
     * called before ButterKnife.bind in onCreate.
     */
    @Override public View getBlurLayout() {
        return mLayoutContainer;
    }

    private void init() {
        mContext = this;
        mShareUtils = ShareUtils.createInstance(this, mShareContent);
    }

    private void parseIntent() {
        mShareContent = (ShareContent) getIntent().getSerializableExtra(Navigator.EXTRA_OBJECT);
        // With no extra the code is 1, so only the first button animates and the QZONE button
        // shows a toast.
        shareFromCode = getIntent().getIntExtra(Navigator.EXTRA_SHARE_FROM_CODE, 1);
    }

    private void initView() {
        // Any code other than 1 takes the else branch and shows the contacts button, while the
        // animations play all three buttons only for exactly 2.
        if (1 == shareFromCode) {
            btnShareQQCircle.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        } else {
            btnShareWechatContacts.setVisibility(View.VISIBLE);
        }
    }

    @Override public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Runs the entry animation each time focus returns, not only on the first show.
        if (hasFocus) {
            doStartAnimation();
        }
    }

    private void doStartAnimation() {
        doButtonStartAnimation();
    }

    private void doFinishAnimation() {
        doButtonFinishAnimation();
    }

    private void doButtonStartAnimation() {
        // All three animators are built even when only the first is played. Building one reads
        // view.getTop(), which is 0 before layout.
        ObjectAnimator shareAnimator = createStartAnimator(btnShareQQCircle);
        ObjectAnimator shareContactAnimator = createStartAnimator(btnShareWechatContacts);
        ObjectAnimator eventAnimator = createStartAnimator(btnShareQQZone);
        AnimatorSet set = new AnimatorSet();
        // The tip text starts its fade as soon as the set starts, alongside the slides.
        set.addListener(new AnimatorListenerAdapter() {
            @Override public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                doTextShowAnimation();
            }
        });
        // With code 2 the three slides play together but begin at their own delays of 24, 74 and
        // 124 ms, so the last one lands at 124 + 300 = 424 ms.
        if (shareFromCode == 2) {
            set.play(shareAnimator).with(shareContactAnimator).with(eventAnimator);
        } else {
            set.play(shareAnimator);
        }
        set.start();
    }

    private void doButtonFinishAnimation() {
        ObjectAnimator shareAnimator = createEndAnimator(btnShareQQCircle);
        ObjectAnimator shareContactAnimator = createEndAnimator(btnShareWechatContacts);
        ObjectAnimator eventAnimator = createEndAnimator(btnShareQQZone);
        AnimatorSet set = new AnimatorSet();
        set.addListener(new AnimatorListenerAdapter() {
            @Override public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                doTextHideAnimation();
            }

            // The activity closes only once every slide has ended, which is why back and close go
            // through this animation rather than finishing directly.
            @Override public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                Navigator.finishShareActivity(ShareActivity.this);
            }
        });
        if (shareFromCode == 2) {
            set.play(shareAnimator).with(shareContactAnimator).with(eventAnimator);
        } else {
            set.play(shareAnimator);
        }
        set.start();
    }

    private void doTextShowAnimation() {
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(textShareTip, "alpha", 0f, 1f);
        // At the end the tip is marked VISIBLE unless the activity is already finishing.
        objectAnimator.addListener(new AnimatorListenerAdapter() {
            @Override public void onAnimationEnd(Animator animation) {
                if (!isFinishing()) {
                    textShareTip.setVisibility(View.VISIBLE);
                }
            }
        });
        // Both fades wait ANIMATOR_TEXT_DELAY_DURATION (100 ms) after the button set starts.
        objectAnimator.setStartDelay(ANIMATOR_TEXT_DELAY_DURATION);
        objectAnimator.start();
    }

    private void doTextHideAnimation() {
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(textShareTip, "alpha", 1f, 0f);
        objectAnimator.setStartDelay(ANIMATOR_TEXT_DELAY_DURATION);
        objectAnimator.start();
    }

    private ObjectAnimator createStartAnimator(final View view) {
        return createAnimator(view, true);
    }

    private ObjectAnimator createEndAnimator(final View view) {
        return createAnimator(view, false);
    }

    private ObjectAnimator createAnimator(final View view, boolean isStartAnimation) {
        // Slides along the y property between the window height and the view's laid-out top. For
        // entry with a 1920 px window and a top of 800, y runs from 1920 to 800; the exit
        // animation runs from 800 to 1920.
        int bottomY = DisplayUtils.getWindowHeight(mContext);
        int topY = view.getTop();
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "y",
                isStartAnimation ? bottomY : topY, isStartAnimation ? topY : bottomY);
        // OvershootInterpolator carries the view a little past its target before it settles, so on
        // entry a button rises slightly above its top.
        animator.setInterpolator(new OvershootInterpolator());
        animator.setDuration(ANIMATOR_DURATION);
        // Staggers the buttons: the contacts button waits 74 ms, QZONE waits 124 ms, and any other
        // view, such as the first button, waits 24 ms.
        animator.setStartDelay(view == btnShareWechatContacts ? ANIMATOR_DELAY + 50
                : view == btnShareQQZone ? ANIMATOR_DELAY + 100 : ANIMATOR_DELAY);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // The view turns VISIBLE when its own slide begins, after its start delay, not
                // when the set starts.
                view.setVisibility(View.VISIBLE);
            }

            @Override public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);

            }
        });

        return animator;
    }

    /**
     * super is not called, so back does not close the activity at once; the exit animation closes
     * it when it ends.
     */
    @Override public void onBackPressed() {
        doFinishAnimation();
    }

    @OnClick({ R.id.image_task_close, R.id.btn_share_WechatContacts, R.id.btn_share_qqcircle, R.id.btn_share_qqzone }) public void onClick(
            View view) {
        switch (view.getId()) {
            case R.id.image_task_close:
                doFinishAnimation();
                break;

            case R.id.btn_share_WechatContacts:
                // The WEIXIN share runs only from the oKBtn callback passed to
                // DialogUtils.isLogin.
                DialogUtils.isLogin(mContext, new DialogUtils.LoginListener() {
                    @Override public void oKBtn() {
                        doShareType(SHARE_MEDIA.WEIXIN);
                    }
                });
                break;

            case R.id.btn_share_qqcircle:
                // This button goes through isRegister rather than isLogin, and it shares with
                // WEIXIN_CIRCLE.
                DialogUtils.isRegister(mContext, new DialogUtils.LoginListener() {
                    @Override public void oKBtn() {
                        doShareType(SHARE_MEDIA.WEIXIN_CIRCLE);
                    }
                });
                break;

            case R.id.btn_share_qqzone:
                // QZONE sharing is offered only when the code is exactly 2. Otherwise the tap
                // shows account_friend_num_qq_error and shares nothing.
                if (shareFromCode == 2) {
                    DialogUtils.isRegister(mContext, new DialogUtils.LoginListener() {
                        @Override public void oKBtn() {
                            doShareType(SHARE_MEDIA.QZONE);
                        }
                    });
                } else {
                    showToast(R.string.account_friend_num_qq_error);
                }
                break;
        }
    }

    private void doShareType(SHARE_MEDIA shareMedia) {
        mShareUtils.postShare(shareMedia);
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The handler is looked up by requestCode in the ShareUtils controller's config. A null
        // result means no handler is registered for that code, so nothing is forwarded.
        UMSsoHandler ssoHandler =
                mShareUtils.getController().getConfig().getSsoHandler(requestCode);
        if (ssoHandler != null) {
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }
}
