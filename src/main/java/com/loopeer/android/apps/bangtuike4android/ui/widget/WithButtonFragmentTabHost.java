/*
 * Makes tab switches report themselves and lets two tab positions act as buttons. Each switch to a
 * non-empty tab id records an analytics event, sends a heartbeat request with the new and previous
 * tab ids, posts on the default EventBus, and only then lets FragmentTabHost swap the fragment.
 * fromTab carries the previous id from one switch to the next. setCurrentTab sends indexes 2 and 3
 * to OnTabClickListener, so those positions never become the current tab.
 */
package com.loopeer.android.apps.bangtuike4android.ui.widget;

import android.content.Context;
import android.support.v4.app.FragmentTabHost;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.laputapp.http.Response;
import com.loopeer.android.apps.bangtuike4android.BangTuiKeApp;
import com.loopeer.android.apps.bangtuike4android.api.ServiceFactory;
import com.loopeer.android.apps.bangtuike4android.api.callback.BaseHttpCallback;
import com.loopeer.android.apps.bangtuike4android.model.HeartBeat;
import com.loopeer.android.apps.bangtuike4android.model.Product;
import com.loopeer.android.apps.bangtuike4android.ui.activity.MainActivity;
import com.loopeer.android.apps.bangtuike4android.util.AccountUtils;
import com.loopeer.android.apps.bangtuike4android.util.ActionUtils;
import com.loopeer.android.apps.bangtuike4android.util.DeviceUtils;

import de.greenrobot.event.EventBus;

import java.util.List;

public class WithButtonFragmentTabHost extends FragmentTabHost {

    /**
     * Id of the tab selected before the current switch; null until the first non-empty switch
     * completes.
     */
    private String fromTab;

    public WithButtonFragmentTabHost(Context context) {
        super(context);
    }

    public WithButtonFragmentTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onTabChanged(String tabId) {
        // A null or empty id skips everything, including super.onTabChanged, so the shown fragment
        // does not change.
        if (!TextUtils.isEmpty(tabId)) {
            switch (tabId) {
                case MainActivity.TAB_HOME:
                    ActionUtils.action(getContext(), ActionUtils.NAV_HOME);
                    if (AccountUtils.isLoggedIn()) {
                        // A signed-in user gets a second event whose id is the tab event plus the
                        // suffix, for example "nav_home" + "_signUp" gives "nav_home_signUp".
                        ActionUtils.action(getContext(), ActionUtils.NAV_HOME.concat(ActionUtils.SIGNUP));
                    }
                    break;
                case MainActivity.TAB_TASK:
                    ActionUtils.action(getContext(), ActionUtils.NAV_TASKLIST);
                    if (AccountUtils.isLoggedIn()) {
                        ActionUtils.action(getContext(), ActionUtils.NAV_TASKLIST.concat(ActionUtils.SIGNUP));
                    }
                    break;
                case MainActivity.TAB_ACCOUNT:
                    ActionUtils.action(getContext(), ActionUtils.NAV_MINE);
                    if (AccountUtils.isLoggedIn()) {
                        ActionUtils.action(getContext(), ActionUtils.NAV_MINE.concat(ActionUtils.SIGNUP));
                    }
                    break;
            }
            // The heartbeat passes tabId as the new tab and fromTab as the old one, so it must run
            // before fromTab is overwritten below; on the first switch fromTab is still null.
            ServiceFactory.getCommonService().heartbeatSwitchTab(BangTuiKeApp.getAppInfo().version
                    , BangTuiKeApp.getInstance().channelId, DeviceUtils.getDeviceModel()
                    , "Android", AccountUtils.getCurrentAccountId(), "tab", null, ""
                    , "0", 0.0, 0.0, tabId, fromTab, new BaseHttpCallback<List<HeartBeat>>(){
                @Override
                public void onRequestComplete(Response<List<HeartBeat>> response) {
                    super.onRequestComplete(response);
                    // Only responses carrying tips reach EventBus subscribers; others stop after
                    // the base callback.
                    if (response.mTips != null){
                        EventBus.getDefault().post(response);
                    }
                }
            });
            // A fresh Product is posted on every switch, separately from the asynchronous
            // heartbeat result.
            EventBus.getDefault().post(new Product());
            fromTab = tabId;
            super.onTabChanged(tabId);
        }
    }

    public OnTabClickListener mOnTabClickListener;

    public void setOnTabClickListener(OnTabClickListener onTabClickListener) {
        mOnTabClickListener = onTabClickListener;
    }

    @Override
    public void setCurrentTab(int index) {
        // Indexes 2 and 3 call the listener and skip super.setCurrentTab, so the selection stays
        // where it was. setOnTabClickListener must be called first, since the field is used
        // without a null check.
        if (index == 2) {
            mOnTabClickListener.onMiddleButtonClick();
        } else if (index == 3) {
            mOnTabClickListener.onMeiQiaButtonClick();
        } else {
            super.setCurrentTab(index);
        }
    }

    public interface OnTabClickListener {
        void onMiddleButtonClick();

        void onMeiQiaButtonClick();
    }
}
