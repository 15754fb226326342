/*
 * Shows the current account's friend counts for WeChat, Weibo and QQ and a review status on the
 * WeChat row. The account is read once in onCreate. A count label is filled only when its count is
 * positive. Tapping WeChat records an analytics event, opens the friend-image upload screen and
 * closes this one, while Weibo and QQ only show a toast.
 */
package com.loopeer.android.apps.bangtuike4android.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.loopeer.android.apps.bangtuike4android.Navigator;
import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.model.Account;
import com.loopeer.android.apps.bangtuike4android.model.enums.FriendNumType;
import com.loopeer.android.apps.bangtuike4android.ui.activity.base.BangTuiKeBaseActivity;
import com.loopeer.android.apps.bangtuike4android.ui.view.SeparateListItem;
import com.loopeer.android.apps.bangtuike4android.util.AccountUtils;
import com.loopeer.android.apps.bangtuike4android.util.ActionUtils;
import com.umeng.analytics.MobclickAgent;

public class FriendNumberActivity extends BangTuiKeBaseActivity {

    @Bind(R.id.item_wechat)
    SeparateListItem mItemWechat;
    @Bind(R.id.item_weibo)
    SeparateListItem mItemWeibo;
    @Bind(R.id.item_qq)
    SeparateListItem mItemQq;

    /**
     * Snapshot taken in onCreate; tapping WeChat finishes the screen, so the counts are read again
     * when it is next launched.
     */
    private Account mAccount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_friend_number);
        ButterKnife.bind(this);
        setToolbar();
        init();
        setData();
    }

    private void init() {
        mAccount = AccountUtils.getCurrentAccount();
    }

    private void setData() {
        // Each row's first text gets the formatted count, for example wechatCount 12 fills
        // wechat_num with "12".
        setFriendNum(mItemWechat.getText1(), R.string.wechat_num, mAccount.wechatCount);
        setFriendNum(mItemWeibo.getText1(), R.string.weibo_num, mAccount.weiboCount);
        setFriendNum(mItemQq.getText1(), R.string.qq_num, mAccount.qqCount);
        // Only the WeChat row gets a status line, based on its count and imgUploaded.
        checkStatus(mItemWechat.getText2(), mAccount.wechatCount, mAccount.imgUploaded);
    }

    private void setFriendNum(TextView tv, int resStrId, int num) {
        if (num > 0) {
            // The count is passed as a string; zero or negative counts leave the layout's own text
            // in place.
            tv.setText(getResources().getString(resStrId, num + ""));
        }
    }

    /**
     * imgUploaded is checked first. 0 means certified whatever the count is. Otherwise a zero count
     * means waiting for review, and any other count offers an update.
     */
    void checkStatus(TextView view, int friendCount, int imgUploaded) {
        // Examples: imgUploaded 0 with count 5 gives certified, imgUploaded 1 with count 0 gives
        // waiting for review, and imgUploaded 1 with count 3 gives update.
        int id;
        if (imgUploaded == 0) {
            id = R.string.account_certified;
        } else if (friendCount == 0) {
            id = R.string.account_wati_check;
        } else {
            id = R.string.account_update;
        }
        view.setText(id);
    }

    private void setToolbar() {
        setHomeAsFinish(true);
    }

    @OnClick({R.id.item_wechat, R.id.item_weibo, R.id.item_qq})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.item_wechat:
                int num = mAccount.wechatCount;
                FriendNumType type = FriendNumType.WEIXIN;
                // The analytics event is logged before navigation, so it is recorded even though
                // this screen then finishes.
                ActionUtils.action(this, ActionUtils.MINE_FRIEND_NUMBER_WECHAT);
                Navigator.startUploadFriendImageActivity(this, type);
                // Finishing removes this screen from the back stack, so its stale counts are not
                // returned to.
                finish();
                break;
            case R.id.item_weibo:
                type = FriendNumType.WEIBO;
                // Weibo and QQ only show an error toast; no screen is opened for them.
                showToast(R.string.account_friend_num_weibo_error);
                break;
            case R.id.item_qq:
                type = FriendNumType.QQ;
                showToast(R.string.account_friend_num_qq_error);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        MobclickAgent.onPageStart(ActionUtils.FRIEND_COUNT);
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Ends the page timing begun in onResume.
        MobclickAgent.onPageEnd(ActionUtils.FRIEND_COUNT);
    }
}
