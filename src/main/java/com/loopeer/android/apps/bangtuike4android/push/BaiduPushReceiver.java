/*
 * Handles push service callbacks: registering the device after binding, reacting to arriving
 * notifications and routing taps. onBind stores the channel id and sends it to the account
 * service. onNotificationArrived posts sticky EventBus events that screens pick up when they
 * subscribe, and onNotificationClicked opens the main screen, marks the message read and then
 * opens the screen matching the payload's message type. Both notification paths parse the custom
 * content JSON into BaidupushMoudle with Gson.
 */
package com.loopeer.android.apps.bangtuike4android.push;

import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.android.pushservice.PushMessageReceiver;
import com.google.gson.Gson;
import com.laputapp.http.Response;
import com.loopeer.android.apps.bangtuike4android.BangTuiKeApp;
import com.loopeer.android.apps.bangtuike4android.Navigator;
import com.loopeer.android.apps.bangtuike4android.api.ServiceFactory;
import com.loopeer.android.apps.bangtuike4android.api.callback.BaseHttpCallback;
import com.loopeer.android.apps.bangtuike4android.api.service.AccountService;
import com.loopeer.android.apps.bangtuike4android.model.Account;
import com.loopeer.android.apps.bangtuike4android.model.BaidupushMoudle;
import com.loopeer.android.apps.bangtuike4android.model.MessageRead;
import com.loopeer.android.apps.bangtuike4android.model.MessageReadEvent;
import com.loopeer.android.apps.bangtuike4android.model.Promotion;
import com.loopeer.android.apps.bangtuike4android.model.enums.NoticeType;
import com.loopeer.android.apps.bangtuike4android.ui.activity.MainActivity;
import com.loopeer.android.apps.bangtuike4android.util.DeviceUtils;

import de.greenrobot.event.EventBus;

import java.util.List;

public class BaiduPushReceiver extends PushMessageReceiver {

    public static final String TAG = BaiduPushReceiver.class.getSimpleName();

    private Account mAccount;

    private AccountService mAccountService;

    private String userId;

    @Override
    public void onBind(Context context, int errorCode, String appid,
                       String userId, String channelId, String requestId) {
        // The service is fetched on each bind rather than in a constructor, so it is set before
        // the request below uses it.
        mAccountService = ServiceFactory.getAccountService();
        Log.d(TAG, "error: " + errorCode);
        // Zero means the bind succeeded; any other code is only logged, and nothing is stored or
        // sent.
        if (errorCode == 0) {
            // 绑定成功
            Log.d(TAG, "Bind success.");
            Log.d(TAG, "channelId: " + channelId);

            // commit writes synchronously, so the id is on disk before the request starts.
            PreferenceManager.getDefaultSharedPreferences(context)
                    .edit().putString("push_channelId", channelId).commit();

            // Also kept on the app singleton, so other code can read it without going through
            // preferences.
            BangTuiKeApp.getInstance().channelId = channelId;

            mAccountService.postDeviceToken("3", channelId, DeviceUtils.getDeviceModel(), DeviceUtils.getDeviceOS(), new BaseHttpCallback<String>() {
                @Override
                public void onRequestComplete(Response<String> response) {
                    super.onRequestComplete(response);
                    Log.d(TAG, "postDeviceToken successful");
                }
            });
        }
    }

    /**
     * Unbind, tag and raw message callbacks are received but do nothing.
     */
    public void onUnbind(Context context, int errorCode, String requestId) {
    }

    public void onSetTags(Context context, int errorCode, List<String> sucessTags,
                          List<String> failTags, String requestId) {
    }

    public void onDelTags(Context context, int errorCode, List<String> sucessTags,
                          List<String> failTags, String requestId) {
    }

    public void onListTags(Context context, int errorCode, List<String> tags,
                           String requestId) {
    }

    public void onMessage(Context context, String message,
                          String customContentString) {
    }

    public void onNotificationClicked(Context context, String title,
                                      String description, String customContentString) {
        Log.d(TAG, "title: " + title + "\\ndescription: " + description
                + "\\ncustomContentString: " + customContentString + "\\n");
        // Runs before parsing, so even a payload that does not parse still brings up MainActivity
        // on its first tab.
        updateContent(context, customContentString);

        Gson gson = new Gson();
        BaidupushMoudle baidupush = gson.fromJson(customContentString, BaidupushMoudle.class);
        // Gson returns null for a null or empty payload; malformed JSON instead throws
        // JsonSyntaxException.
        if (baidupush == null) return;

        //标记已读
        if (baidupush.messageId != null)
            ServiceFactory.getAccountService().setMessageRreadOne(baidupush.messageId, new BaseHttpCallback<>());

        // Needed because switching on a null String throws NullPointerException.
        if (baidupush.messageType == null) return;
        // Types other than "1", "2" and "3" stop after MainActivity has been opened.
        switch (baidupush.messageType) {
            case "1":  // 系统消息
                // Subtype "12" is the SUBTYPE_SYSTEM_TASK code; without a task id the tap falls
                // back to the system tab.
                if ("12".equals(baidupush.messageSubType)&& !TextUtils.isEmpty(baidupush.taskId)){
                    Navigator.startTaskDetailActivityNewTask(context,baidupush.taskId);
                }else {
                    Navigator.startMessageCenterActivityNewTask(context, NoticeType.SYSTEM);
                }
                break;
            case "2":  // 评论消息
                Navigator.startMessageCenterActivityNewTask(context, NoticeType.COMMENT);
                break;
            case "3":  // 赞消息
                Navigator.startMessageCenterActivityNewTask(context, NoticeType.LIKE);
                break;
        }
    }

    /**
     * EventBus keeps sticky posts, so a subscriber that registers later still receives the latest
     * one.
     */
    private void postPopupEvent() {
        Promotion promotion = new Promotion();
        EventBus.getDefault().postSticky(promotion);
    }

    private void postNotifEvent() {
        MessageRead messageRead = new MessageRead();
        messageRead.unread = String.valueOf(1);
        MessageReadEvent messageReadEvent = new MessageReadEvent(messageRead);
        EventBus.getDefault().postSticky(messageReadEvent);
    }

    private void postFriendEvent() {
        Account account = new Account();
        EventBus.getDefault().postSticky(account);
    }

    /**
     * Starts MainActivity with the raw payload and tab 0; FLAG_ACTIVITY_NEW_TASK is required
     * because a receiver's context is not an Activity.
     */
    private void updateContent(Context context, String content) {
        Intent intent = new Intent();
        intent.putExtra(Navigator.EXTRA_PUSH_CONTENT, content);
        intent.setClass(context, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(Navigator.EXTRA_TAB_POSTION, 0);
        intent.putExtra(Navigator.EXTRA_FROM_NOTIFICATION, true);
        context.startActivity(intent);
    }

    public void onNotificationArrived(Context context, String title,
                                      String description, String customContentString) {
        Log.d(TAG, "title: " + title + "\\ndescription: " + description
                + "\\ncustomContentString: " + customContentString + "\\n");
        // Posted before parsing, so every arrival, including one with an empty payload, signals
        // one unread message.
        postNotifEvent();

        Gson gson = new Gson();
        BaidupushMoudle baidupush = gson.fromJson(customContentString, BaidupushMoudle.class);
        if (baidupush == null) return;
        // Type "2" posts a Promotion event; messageType "1" with subtype "11" (the
        // SUBTYPE_SYSTEM_ACCOUNT code) posts an empty Account event.
        if ("2".equals(baidupush.type)) {
            postPopupEvent();
        }
        if ("1".equals(baidupush.messageType) && "11".equals(baidupush.messageSubType)) {
            postFriendEvent();
        }
    }
}
