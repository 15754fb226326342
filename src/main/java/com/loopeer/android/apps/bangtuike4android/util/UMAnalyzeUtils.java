/*
 * Sends sign-in and social sign-up events to Umeng analytics through MobclickAgent. Each event
 * carries the account id as a string attribute, and both methods send nothing when the account is
 * null.
 */
package com.loopeer.android.apps.bangtuike4android.util;

import com.loopeer.android.apps.bangtuike4android.BangTuiKeApp;
import com.loopeer.android.apps.bangtuike4android.api.params.QuickLoginParams;
import com.loopeer.android.apps.bangtuike4android.model.Account;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * Records sign-ins with the analytics service.
 */
public class UMAnalyzeUtils {

    private static final String EVENT_SIGN_IN = "sign_in";
    private static final String EVENT_SIGN_UP = "sign_up";

    /**
     * A sign-in of an existing account.
     */
    public static void umengOldUser(Account account) {
        if (account == null) {
            return;
        }
        Map<String, String> attributes = new HashMap<>();
        // Because id is a String field, String.valueOf turns a null id into the text "null"
        // instead of throwing.
        attributes.put("user_id", String.valueOf(account.id));
        MobclickAgent.onEvent(BangTuiKeApp.getAppContext(), EVENT_SIGN_IN, attributes);
    }

    /**
     * A sign-in through a social account, with the platform it came from.
     */
    public static void umengUser(QuickLoginParams params, Account account) {
        if (account == null) {
            return;
        }
        Map<String, String> attributes = new HashMap<>();
        attributes.put("user_id", String.valueOf(account.id));
        // The "way" attribute is added only when the platform is known, as the lower-cased enum
        // name, so SINA is sent as "sina".
        if (params != null && params.registerWay != null) {
            attributes.put("way", params.registerWay.name().toLowerCase());
        }
        // This is recorded under the sign-up event id, unlike umengOldUser.
        MobclickAgent.onEvent(BangTuiKeApp.getAppContext(), EVENT_SIGN_UP, attributes);
    }
}
