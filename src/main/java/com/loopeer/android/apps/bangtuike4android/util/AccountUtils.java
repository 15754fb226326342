package com.loopeer.android.apps.bangtuike4android.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.loopeer.android.apps.bangtuike4android.BangTuiKeApp;
import com.loopeer.android.apps.bangtuike4android.Navigator;
import com.loopeer.android.apps.bangtuike4android.model.Account;

/**
 * Keeps the logged-in account. save() stores it as JSON in its own preferences file, so it is
 * read back after a restart; logout() clears it. A user counts as logged in while the account
 * has a token.
 */
public class AccountUtils {

    private static final String PREFS_NAME = "account";
    private static final String KEY_CURRENT_ACCOUNT = "current_account";

    private static Account sCurrentAccount;
    /**
     * The application the cached account was read for; a new application instance reads again.
     */
    private static Context sLoadedFor;

    public interface onLoginListener {
        void onLoginDo();
    }

    private static SharedPreferences getPreferences() {
        return BangTuiKeApp.getAppContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    private static void load() {
        if (sLoadedFor == BangTuiKeApp.getAppContext()) {
            return;
        }
        sLoadedFor = BangTuiKeApp.getAppContext();
        sCurrentAccount = null;
        String json = getPreferences().getString(KEY_CURRENT_ACCOUNT, null);
        if (json != null) {
            try {
                sCurrentAccount = new Gson().fromJson(json, Account.class);
            } catch (Exception e) {
                sCurrentAccount = null;
            }
        }
    }

    /**
     * Null when logged out.
     */
    public static synchronized Account getCurrentAccount() {
        load();
        return sCurrentAccount;
    }

    /**
     * An account that comes without a token (such as a refreshed profile) keeps the token of the
     * current one. A null account (a failed request) changes nothing: logout() clears the session.
     * Call save() to store it.
     */
    public static synchronized void setCurrentAccount(Account account) {
        load();
        if (account == null) {
            return;
        }
        if (TextUtils.isEmpty(account.token) && sCurrentAccount != null) {
            account.token = sCurrentAccount.token;
        }
        sCurrentAccount = account;
    }

    public static synchronized void save() {
        load();
        SharedPreferences.Editor editor = getPreferences().edit();
        if (sCurrentAccount == null) {
            editor.remove(KEY_CURRENT_ACCOUNT);
        } else {
            editor.putString(KEY_CURRENT_ACCOUNT, new Gson().toJson(sCurrentAccount));
        }
        editor.commit();
    }

    public static synchronized void logout() {
        sLoadedFor = BangTuiKeApp.getAppContext();
        sCurrentAccount = null;
        getPreferences().edit().remove(KEY_CURRENT_ACCOUNT).commit();
        PrefUtils.setPrefLoginFast(sLoadedFor, false);
    }

    public static boolean isLoggedIn() {
        return getAccountToken() != null;
    }

    /**
     * Null when logged out or when the account has no token.
     */
    public static String getAccountToken() {
        Account account = getCurrentAccount();
        if (account == null || TextUtils.isEmpty(account.token)) {
            return null;
        }
        return account.token;
    }

    /**
     * The id of the current account, or null when logged out.
     */
    public static String getCurrentAccountId() {
        Account account = getCurrentAccount();
        return account == null ? null : account.id;
    }

    /**
     * Runs the listener when logged in, otherwise opens the login screen.
     */
    public static void checkLogin(Context context, onLoginListener listener) {
        if (isLoggedIn()) {
            listener.onLoginDo();
        } else {
            Navigator.startLoginActivity(context);
        }
    }
}
