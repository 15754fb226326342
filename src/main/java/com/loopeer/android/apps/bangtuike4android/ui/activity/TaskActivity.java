/*
 * Shows two task buttons over a blurred container, slides them up from the bottom of the window
 * each time the window gains focus, and slides them down before closing when back or the close
 * image is pressed. Each tap first records an ActionUtils action. Publish and mine then open their
 * screen if AccountUtils reports a login, or the login screen otherwise, and they close this
 * activity at once without the exit animation.
 */
package com.loopeer.android.apps.bangtuike4android.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.loopeer.android.apps.bangtuike4android.Navigator;
import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.model.enums.MyTaskType;
import com.loopeer.android.apps.bangtuike4android.ui.activity.base.BlurImageActivity;
import com.loopeer.android.apps.bangtuike4android.util.AccountUtils;
import com.loopeer.android.apps.bangtuike4android.util.ActionUtils;
import com.loopeer.android.apps.bangtuike4android.util.DisplayUtils;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;

public class TaskActivity extends BlurImageActivity {

    private static final int ANIMATOR_DELAY = 24;
    private static final int ANIMATOR_DURATION = 300;
    @Bind(R.id.container)
    FrameLayout mContainer;
    @Bind(R.id.btn_task_publish)
    LinearLayout btnTaskPublish;
    @Bind(R.id.btn_task_mine)
    LinearLayout btnTaskMine;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task);
        ButterKnife.bind(this);
    }

    /**
     * Supplies the bound container to BlurImageActivity; it is null before ButterKnife.bind in
     * onCreate.
     */
    @Override public View getBlurLayout() {
        return mContainer;
    }

    @Override public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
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

    /**
     * There is no listener here; each button becomes visible from its own animator. Publish starts
     * at 24 ms and mine at 124 ms, so the pair finishes at 124 + 300 = 424 ms.
     */
    private void doButtonStartAnimation() {
        ObjectAnimator shareAnimator = createStartAnimator(btnTaskPublish);
        ObjectAnimator eventAnimator = createStartAnimator(btnTaskMine);
        AnimatorSet set = new AnimatorSet();
        set.play(shareAnimator).with(eventAnimator);
        set.start();
    }

    private void doButtonFinishAnimation() {
        ObjectAnimator shareAnimator = createEndAnimator(btnTaskPublish);
        ObjectAnimator eventAnimator = createEndAnimator(btnTaskMine);
        AnimatorSet set = new AnimatorSet();
        // The activity is finished through Navigator only after both slides end.
        set.addListener(new AnimatorListenerAdapter() {
            @Override public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                Navigator.finishTaskActivity(TaskActivity.this);
            }
        });
        set.play(shareAnimator).with(eventAnimator);
        set.start();
    }

    private ObjectAnimator createStartAnimator(final View view) {
        return createAnimator(view, true);
    }

    private ObjectAnimator createEndAnimator(final View view) {
        return createAnimator(view, false);
    }

    private ObjectAnimator createAnimator(final View view, boolean isStartAnimation) {
        // For entry, y runs from the window height down to the view's top, for example from 1920
        // to 600 px; for exit the same two values are swapped. getTop is 0 before layout.
        int bottomY = DisplayUtils.getWindowHeight(this);
        int topY = view.getTop();
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "y",
                isStartAnimation ? bottomY : topY, isStartAnimation ? topY : bottomY);
        animator.setInterpolator(new OvershootInterpolator());
        animator.setDuration(ANIMATOR_DURATION);
        // Only btnTaskMine gets the extra 100 ms, which staggers it behind btnTaskPublish.
        animator.setStartDelay(view == btnTaskMine ? ANIMATOR_DELAY + 100 : ANIMATOR_DELAY);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                view.setVisibility(View.VISIBLE);
            }
        });

        return animator;
    }

    /**
     * Without super, back never closes the activity directly; doFinishAnimation closes it when the
     * slides end.
     */
    @Override public void onBackPressed() {
        doFinishAnimation();
    }

    @OnClick({ R.id.image_task_close,R.id.btn_task_publish, R.id.btn_task_mine })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.image_task_close:
                ActionUtils.action(this, ActionUtils.TUI_TASK_PUBLISH_CANCEL);
                doFinishAnimation();
                break;

            case R.id.btn_task_publish:
                ActionUtils.action(this, ActionUtils.TUI_TASK_PUBLISH);
                if (AccountUtils.isLoggedIn()) {
                    // A second action is recorded only for a logged-in user: the publish action
                    // name with ActionUtils.SIGNUP appended by concat. The publish screen then
                    // opens with a null argument.
                    ActionUtils.action(this, ActionUtils.TUI_TASK_PUBLISH.concat(ActionUtils.SIGNUP));
                    Navigator.startPublishTaskActivity(this, null);
                } else {
                    Navigator.startLoginActivity(this);
                }
                // finish runs on both branches, so this screen is gone whether the user went to
                // publish or to login, and the exit animation is skipped.
                finish();
                break;

            case R.id.btn_task_mine:
                ActionUtils.action(this, ActionUtils.TUI_TASK_MY);
                if (AccountUtils.isLoggedIn()) {
                    // Same pattern as publish: the SIGNUP-suffixed action is recorded for a
                    // logged-in user, then the list of MINE tasks opens.
                    ActionUtils.action(this, ActionUtils.TUI_TASK_MY.concat(ActionUtils.SIGNUP));
                    Navigator.startMyTaskListActivity(this, MyTaskType.MINE);
                } else {
                    Navigator.startLoginActivity(this);
                }
                finish();
                break;
        }
    }

}
