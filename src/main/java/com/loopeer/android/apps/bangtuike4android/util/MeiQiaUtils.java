package com.loopeer.android.apps.bangtuike4android.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.loopeer.android.apps.bangtuike4android.model.Account;
import com.meiqia.MeiQiaChat;

import java.util.UUID;

/**
 * Customer chat. No chat SDK is part of this build: the client id is one made for this install,
 * and opening the chat hands it to the chat stand-in and tells the user that it is not available.
 */
public class MeiQiaUtils {

    private static final String PREFS_NAME = "meiqia";
    private static final String KEY_CLIENT_ID = "client_id";

    private static MeiQiaUtils sInstance;

    private final Context mAppContext;

    private MeiQiaUtils(Context context) {
        mAppContext = context.getApplicationContext();
    }

    public static synchronized MeiQiaUtils getMeiQiaUtilsInstance(Context context) {
        if (sInstance == null || sInstance.mAppContext != context.getApplicationContext()) {
            sInstance = new MeiQiaUtils(context);
        }
        return sInstance;
    }

    /**
     * The chat client id of this install, made once and kept.
     */
    public String getCurrentClientId() {
        SharedPreferences preferences = mAppContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        String clientId = preferences.getString(KEY_CLIENT_ID, null);
        if (clientId == null) {
            clientId = UUID.randomUUID().toString().replace("-", "");
            preferences.edit().putString(KEY_CLIENT_ID, clientId).commit();
        }
        return clientId;
    }

    /**
     * Opens the chat for account (may be null) as clientId (may be null: this install's id).
     */
    public void openMeiQia(Account account, String clientId) {
        MeiQiaChat.open(mAppContext, clientId != null ? clientId : getCurrentClientId());
        Toast.makeText(mAppContext, "在线客服暂不可用", Toast.LENGTH_SHORT).show();
    }
}
