/*
 * Shows a help screen chosen by an UploadImageType read from the intent. Each type sets its own
 * text and image, and two of them also set a title. Vertical drags on the screen slide the image
 * up by 35% of its height or back down. The start and end flags record the image's position so
 * that each slide starts only from the opposite state.
 */
package com.loopeer.android.apps.bangtuike4android.ui.activity;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.loopeer.android.apps.bangtuike4android.Navigator;
import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.model.enums.UploadImageType;
import com.loopeer.android.apps.bangtuike4android.ui.activity.base.BangTuiKeBaseActivity;
import com.loopeer.android.apps.bangtuike4android.util.ActionUtils;
import com.umeng.analytics.MobclickAgent;

public class HowToUploadActivity extends BangTuiKeBaseActivity {

    @Bind(R.id.image_upload)
    ImageView mImgUpload;
    @Bind(R.id.tv_info)
    TextView mTvInfo;

    /**
     * Null leaves the screen as laid out, because initView does nothing then.
     */
    UploadImageType mUploadImageType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_how_to_upload_image);
        ButterKnife.bind(this);
        setToolbar();
        parseIntent();
        initView();
    }

    private void setToolbar() {
        setHomeAsFinish(true);
    }

    private void parseIntent() {
        // The extra is read as a Serializable and cast to the enum.
        mUploadImageType = (UploadImageType) getIntent().getExtras().getSerializable(Navigator.EXTRA_UPLOAD_IMAGE);
    }

    /**
     * At rest start is 0 and end is 1. The upward slide sets end to 0 when it begins and start to
     * 1 when it ends; the downward slide reverses this.
     */
    private int start = 0;
    private int end = 1;

    private void initView() {
        if (mUploadImageType != null) {
            mImgUpload.offsetTopAndBottom(mImgUpload.getHeight() / 2);
            // URL and CREDIT also set a title; the other types keep the default. CREDIT hides the
            // image because it has no picture.
            switch (mUploadImageType) {
                case URL:
                    setTitle("如何获得公众号连接");
                    mTvInfo.setText(R.string.how_to_upload_url);
                    mImgUpload.setImageResource(R.drawable.helper_office_article_url);
                    break;
                case FRIEND_NUM:
                    mTvInfo.setText(R.string.how_to_upload_friend_num);
                    mImgUpload.setImageResource(R.drawable.helper_friend_count);
                    break;
                case SHARE:
                    mTvInfo.setText(R.string.how_to_upload_share);
                    mImgUpload.setImageResource(R.drawable.helper_friend_circle);
                    break;
                case CREDIT:
                    setTitle("什么是积分上限");
                    mTvInfo.setText(R.string.what_is_max_credit);
                    mImgUpload.setVisibility(View.GONE);
                    break;
            }
        }
    }

    /**
     * The y of the last ACTION_DOWN, the reference point for every following move.
     */
    private int preY = 0;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                preY = (int) event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                int nowY = (int) event.getY();
                // Positive when the finger has moved up. For example, preY 500 and nowY 420 give
                // 80, an upward drag.
                int move = preY - nowY;
                // The downward case is checked first and breaks, so one move event never starts
                // both slides.
                if (move < 0 && end == 0) {
                    endAnimation();
                    break;
                }
                if (move > 0 && start == 0) {
                    startAnimation();
                }
                break;
        }
        // Returning false reports the event as not consumed.
        return false;
    }

    /**
     * 屏幕下滑动画
     */
    public void endAnimation() {
        // Starts the image shifted up by its current y in pixels and moves it to offset 0. If
        // getY() is 300, it slides down 300 px over 500 ms.
        TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, -mImgUpload
                .getY(), 0);
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.addAnimation(translateAnimation);
        animationSet.setDuration(500);
        // fillAfter keeps the final position drawn after the animation ends.
        animationSet.setFillAfter(true);
        animationSet.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
                start = 0;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                end = 1;
            }
        });

        mImgUpload.startAnimation(animationSet);
    }

    /**
     * 屏幕上升动画
     */
    public void startAnimation() {
        // The y offset goes from 0 to -0.35 of the image's own height, so a 400 px tall image
        // rises 140 px.
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF,
                0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF,
                -0.35f);
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.addAnimation(translateAnimation);
        animationSet.setDuration(500);
        animationSet.setFillAfter(true);
        animationSet.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
                end = 0;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                start = 1;
            }
        });

        mImgUpload.startAnimation(animationSet);
    }

    @Override
    protected void onDestroy() {
        // Unbinding clears the bound view fields before the base class finishes destruction.
        ButterKnife.unbind(this);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page start here is paired with the page end in onPause.
        MobclickAgent.onPageStart(ActionUtils.HOW_TO_GET_LINK_URL_WECHAT); //统计页面
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(ActionUtils.HOW_TO_GET_LINK_URL_WECHAT);
    }
}
