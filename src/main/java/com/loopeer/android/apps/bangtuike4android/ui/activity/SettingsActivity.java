/*
 * onCreate only sets up the screen; visibility and analytics are handled per resume. onClick
 * dispatches on the view id. Each row first records its analytics event, then either opens its
 * screen directly or puts the navigation in a DialogUtils.isLogin callback. Sign-out goes through
 * a confirmation dialog and records its event only from that dialog's confirm callback.
 */
package com.loopeer.android.apps.bangtuike4android.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.Bind;
import butterknife.OnClick;

import com.loopeer.android.apps.bangtuike4android.Navigator;
import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.ui.activity.base.BangTuiKeBaseActivity;
import com.loopeer.android.apps.bangtuike4android.util.AccountUtils;
import com.loopeer.android.apps.bangtuike4android.util.ActionUtils;
import com.loopeer.android.apps.bangtuike4android.util.DialogUtils;
import com.umeng.analytics.MobclickAgent;

/**
 * Settings: one row per ActionUtils.MINE_SETTING_* event (notifications, invite a friend,
 * feedback, about us, cooperation guide, rules, user agreement) and the sign-out button, which is
 * shown only while logged in. Rows that need an account go through DialogUtils.isLogin.
 */
public class SettingsActivity extends BangTuiKeBaseActivity {

    @Bind(R.id.btn_sign_out)
    Button mBtnSignOut;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        setHomeAsFinish(true);
        setTitle("设置");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked in onResume rather than onCreate, so returning from a login or logout flow
        // updates the button without recreating the activity.
        mBtnSignOut.setVisibility(AccountUtils.isLoggedIn() ? View.VISIBLE : View.GONE);
        MobclickAgent.onPageStart(ActionUtils.SETTING);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Ends the page opened in onResume under the same SETTING name.
        MobclickAgent.onPageEnd(ActionUtils.SETTING);
    }

    /**
     * Every id listed here has a case below; an id added to the list without a case would be
     * clickable but record and open nothing.
     */
    @OnClick({R.id.item_setting_notif, R.id.item_setting_invite, R.id.item_setting_feedback,
            R.id.item_setting_about, R.id.item_setting_teamwork, R.id.item_setting_rule,
            R.id.item_setting_agreement, R.id.btn_sign_out})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.item_setting_notif:
                // The event is recorded before the login check, so a tap by a logged-out user is
                // still counted.
                ActionUtils.action(this, ActionUtils.MINE_SETTING_NOTIFICATION_MESSAGE);
                // Navigator is called only from oKBtn, so whether this screen opens is decided by
                // DialogUtils.isLogin.
                DialogUtils.isLogin(this, new DialogUtils.LoginListener() {
                    @Override
                    public void oKBtn() {
                        // SettingsActivity.this is needed here because a bare this would be the
                        // anonymous listener, not the activity.
                        Navigator.startNotifActivity(SettingsActivity.this);
                    }
                });
                break;
            case R.id.item_setting_invite:
                ActionUtils.action(this, ActionUtils.MINE_SETTING_INVITE_FRIEND);
                DialogUtils.isLogin(this, new DialogUtils.LoginListener() {
                    @Override
                    public void oKBtn() {
                        Navigator.startFriendInvitedActivity(SettingsActivity.this);
                    }
                });
                break;
            case R.id.item_setting_feedback:
                ActionUtils.action(this, ActionUtils.MINE_SETTING_FEEDBACK);
                DialogUtils.isLogin(this, new DialogUtils.LoginListener() {
                    @Override
                    public void oKBtn() {
                        Navigator.startFeedbackActivity(SettingsActivity.this);
                    }
                });
                break;
            // About, cooperation guide, rules and user agreement open without any login check.
            case R.id.item_setting_about:
                ActionUtils.action(this, ActionUtils.MINE_SETTING_ABOUT_US);
                Navigator.startAboutActivity(this);
                break;
            case R.id.item_setting_teamwork:
                ActionUtils.action(this, ActionUtils.MINE_SETTING_COOPERATION_GUIDE);
                Navigator.startTeamworkGuideActivity(this);
                break;
            case R.id.item_setting_rule:
                ActionUtils.action(this, ActionUtils.MINE_SETTING_RULE);
                Navigator.startRuleDescriptionActivity(this);
                break;
            case R.id.item_setting_agreement:
                ActionUtils.action(this, ActionUtils.MINE_SETTING_USER_PROTOCOL);
                Navigator.startUserAgreementActivity(this);
                break;
            case R.id.btn_sign_out:
                // The sign-out event, the login navigation and finish all sit inside oKBtn, so
                // they happen only through the dialog's confirm callback.
                DialogUtils.checkConfirmDialog(this, "确定退出登录吗？", "取消", "退出", new DialogUtils.DialogListener() {
                    @Override
                    public void oKBtn() {
                        ActionUtils.action(SettingsActivity.this, ActionUtils.MINE_SETTING_SIGN_OUT);
                        Navigator.startLoginActivityWithCleanAuth(SettingsActivity.this);
                        // finish removes this screen from the back stack, so back from the login
                        // screen does not return to settings for the account just signed out.
                        finish();
                    }
                });
                break;
        }
    }
}
