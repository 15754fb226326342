/*
 * Shows five notification on/off rows and keeps them in step with the per-channel status stored on
 * the server. onCreate binds the views, creates the service and params, puts the rows into mItems
 * in a fixed order, and then fetches the current status. The reply is copied into mParams and
 * drawn by updateView. Each tap flips one row and sends the state of all five rows back in a
 * single request. mItems, updateView and setPostData all rely on the same order (comment, like,
 * system, wechat, email), so changing it in one place means changing it in all three.
 */
package com.loopeer.android.apps.bangtuike4android.ui.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.laputapp.http.Response;
import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.api.ServiceFactory;
import com.loopeer.android.apps.bangtuike4android.api.callback.BaseHttpCallback;
import com.loopeer.android.apps.bangtuike4android.api.params.NotifParams;
import com.loopeer.android.apps.bangtuike4android.api.service.AccountService;
import com.loopeer.android.apps.bangtuike4android.model.NotifStatus;
import com.loopeer.android.apps.bangtuike4android.model.enums.NotifStatusType;
import com.loopeer.android.apps.bangtuike4android.ui.activity.base.BangTuiKeBaseActivity;
import com.loopeer.android.apps.bangtuike4android.ui.widget.OptionItem;
import com.loopeer.android.apps.bangtuike4android.util.ActionUtils;
import com.umeng.analytics.MobclickAgent;

public class NotifActivity extends BangTuiKeBaseActivity {

    @Bind(R.id.item_comment)
    OptionItem mItemComment;
    @Bind(R.id.item_like)
    OptionItem mItemLike;
    @Bind(R.id.item_system)
    OptionItem mItemSystem;
    @Bind(R.id.item_wechat)
    OptionItem mItemWechat;
    @Bind(R.id.item_email)
    OptionItem mItemEmail;

    private AccountService mAccountService;
    private NotifParams mParams;
    /**
     * Index 0–4 matches comment, like, system, wechat and email, which setPostData reads by
     * position.
     */
    private OptionItem[] mItems;
    private String[] mStatuss;
    /**
     * Holds the last server reply; it stays null until a fetch returns data.
     */
    private NotifStatus mStatus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notif);
        ButterKnife.bind(this);
        setHomeAsFinish(true);
        // init and initView must run after ButterKnife.bind and before getNotifStatus, because the
        // fetch callback calls setData, which reads mParams and mItems.
        init();
        initView();
        getNotifStatus();
    }

    private void init() {
        mAccountService = ServiceFactory.getAccountService();
        mParams = new NotifParams();
    }

    private void initView() {
        mItems = new OptionItem[]{mItemComment, mItemLike, mItemSystem, mItemWechat, mItemEmail};
    }

    void updateView() {
        // A row is checked only when its string equals NotifStatusType.OPEN.toString(); any other
        // value, CLOSE included, leaves it unchecked.
        mStatuss = new String[]{mParams.comment, mParams.like, mParams.system, mParams.wechat, mParams.email};
        for (int i = 0; i < mItems.length; i++) {
            mItems[i].setOptionChecked(mStatuss[i].equals(NotifStatusType.OPEN.toString()));
        }
    }

    private void setPostData() {
        // Each row's checked state becomes OPEN or CLOSE in the params, taken by position in
        // mItems.
        mParams.comment = getSwitchStatus(mItems[0]);
        mParams.like = getSwitchStatus(mItems[1]);
        mParams.system = getSwitchStatus(mItems[2]);
        mParams.wechat = getSwitchStatus(mItems[3]);
        mParams.email = getSwitchStatus(mItems[4]);
    }

    private void setNotifStatus() {
        // The params are refreshed from the rows before sending, so the request carries the state
        // just toggled in onClick.
        setPostData();
        showProgressLoading("");
        mAccountService.setNotificationStatus(mParams, new BaseHttpCallback<String>() {
            @Override
            public void onRequestComplete(Response<String> response) {
                // The reply body is not read here; the callback only removes the progress
                // indicator.
                super.onRequestComplete(response);
                dismissProgressLoading();
            }
        });
    }

    private void setData() {
        mParams.comment = mStatus.comment;
        mParams.like = mStatus.like;
        mParams.system = mStatus.system;
        mParams.wechat = mStatus.wechat;
        mParams.email = mStatus.email;
        updateView();
    }

    private String getSwitchStatus(OptionItem item) {
        return item.isChecked() ? NotifStatusType.OPEN.toString() : NotifStatusType.CLOSE.toString();
    }

    private void getNotifStatus() {
        mAccountService.getNotifStatus(new BaseHttpCallback<NotifStatus>() {
            @Override
            public void onRequestComplete(Response<NotifStatus> response) {
                super.onRequestComplete(response);
                // A reply that arrives after the screen started finishing, or that has no data, is
                // ignored, and the rows keep whatever state they already show.
                if (isFinishing() || response.mData == null) return;
                mStatus = response.mData;
                setData();
            }
        });
    }

    @OnClick({R.id.item_comment,
            R.id.item_like,
            R.id.item_system,
            R.id.item_wechat,
            R.id.item_email})
    void onClick(View view) {
        // Rows are matched by reference, and a click view is at most one of the five rows, so at
        // most one row flips per click.
        for (int i = 0; i < mItems.length; i++) {
            if (view == mItems[i]) {
                boolean status = mItems[i].isChecked();
                // The row is flipped before setNotifStatus so that setPostData reads the new
                // state. For example, a checked comment row becomes unchecked and sends
                // comment=CLOSE.
                mItems[i].setOptionChecked(!status);
                setNotifStatus();
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // No menu item is handled here; every selection falls through to the superclass.
        switch (item.getItemId()) {
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Bound view fields are cleared after the superclass's onDestroy.
        ButterKnife.unbind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Umeng page timing opens here and is closed with the same key in onPause.
        MobclickAgent.onPageStart(ActionUtils.MESSAGE_NOTIFICATION);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(ActionUtils.MESSAGE_NOTIFICATION);
    }
}
