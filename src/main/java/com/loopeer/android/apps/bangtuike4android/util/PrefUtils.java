/*
 * Reads and writes app settings as single values in the default SharedPreferences for the given
 * context. There is one getter and setter pair per key, and the key strings are constants at the
 * end of the class. Getters fall back to a fixed default when a key was never stored. Setters use
 * either apply, which saves in the background, or commit, which writes before returning. Either
 * way, the next getter in the same process sees the new value.
 */
package com.loopeer.android.apps.bangtuike4android.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class PrefUtils {
    public static void setPrefLocationCity(Context context, String pref) {
        SharedPreferences sharedPreferences= PreferenceManager.getDefaultSharedPreferences(context);
        sharedPreferences.edit().putString(PREF_LOCATION_CITY,pref).apply();
    }

    public static String getPrefLocationCity(Context context) {
        SharedPreferences sharedPreferences= PreferenceManager.getDefaultSharedPreferences(context);
        // Returns the empty string until a city has been saved.
        return sharedPreferences.getString(PREF_LOCATION_CITY,"");
    }
    public static void setPrefLoginFast(Context context, boolean pref) {
        SharedPreferences sharedPreferences= PreferenceManager.getDefaultSharedPreferences(context);
        sharedPreferences.edit().putBoolean(PREF_LOGIN_FAST,pref).apply();
    }

    public static boolean getPrefLoginFast(Context context) {
        SharedPreferences sharedPreferences= PreferenceManager.getDefaultSharedPreferences(context);
        // Fast login counts as off until true is stored.
        return sharedPreferences.getBoolean(PREF_LOGIN_FAST,false);
    }

    public static void setPrefShareMediaLogin(Context context, SHARE_MEDIA shareMedia) {
        SharedPreferences sharedPreferences= PreferenceManager.getDefaultSharedPreferences(context);
        // Stores the enum's toString text. shareMedia must be non-null, or the toString call
        // throws.
        sharedPreferences.edit().putString(PREF_SHARE_MEDIA_LOGIN,shareMedia.toString()).apply();
    }

    public static SHARE_MEDIA getPrefShareMediaLogin(Context context) {
        SharedPreferences sharedPreferences= PreferenceManager.getDefaultSharedPreferences(context);
        // Turns the stored text back into a SHARE_MEDIA through convertToEmun. When nothing was
        // saved, the empty string is what gets passed in.
        return SHARE_MEDIA.convertToEmun(sharedPreferences.getString(PREF_SHARE_MEDIA_LOGIN,""));
    }


    public static void setPrefSharePhotoUrl(Context context, String photoId, String url) {
        SharedPreferences sharedPreferences= PreferenceManager.getDefaultSharedPreferences(context);
        // Each photo gets its own key made of the prefix plus photoId, so photoId "42" is stored
        // under "pref_share_photo_url_42".
        sharedPreferences.edit().putString(PREF_SHARE_PHOTO_URL+photoId,url).apply();
    }

    public static String getPrefSharePhotoUrl(Context context, String photoId) {
        SharedPreferences sharedPreferences= PreferenceManager.getDefaultSharedPreferences(context);
        // Returns the empty string for a photoId that has no saved URL.
        return sharedPreferences.getString(PREF_SHARE_PHOTO_URL+photoId,"");
    }

    public static int getPrefAccountSurrentPosition(Context context) {
        SharedPreferences sharedPreferences= PreferenceManager.getDefaultSharedPreferences(context);
        // Defaults to position 0 when nothing was stored.
        return sharedPreferences.getInt(PREF_ACCOUNT_SURRENT_POSITION,0);
    }

    public static void setPrefAccountSurrentPosition(Context context, int position) {
        SharedPreferences sharedPreferences= PreferenceManager.getDefaultSharedPreferences(context);
        // commit writes to disk before returning, unlike the apply calls above.
        sharedPreferences.edit().putInt(PREF_ACCOUNT_SURRENT_POSITION,position).commit();
    }

    public static void setUMSingIn(Context context, boolean value) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        sharedPreferences.edit().putBoolean(PREF_UM_ACCOUNT_AYALIZE, value).commit();
    }

    public static void setRecommendDryGood(Context context, boolean value) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        sharedPreferences.edit().putBoolean(DRYGOOD_TOOLTIP_ON_SHOW, value).commit();
    }

    public static boolean getUMSingIn(Context context) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        return sharedPreferences.getBoolean(PREF_UM_ACCOUNT_AYALIZE,false);
    }
    public static String getMeiQiaClienId(Context context) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        // Unlike the other string getters, this one returns null, not the empty string, when no
        // client id was saved.
        return sharedPreferences.getString(PREF_MEIQIA_CLIENT_ID,null);
    }
    public static void setMeiQiaClienId(Context context, String clientId) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        sharedPreferences.edit().putString(PREF_MEIQIA_CLIENT_ID, clientId).commit();
    }


    public static boolean getRecommendDryGood(Context context) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        // Defaults to true, so the flag counts as on until setRecommendDryGood stores false.
        return sharedPreferences.getBoolean(DRYGOOD_TOOLTIP_ON_SHOW,true);
    }

    public static boolean getNewComeFirst(Context context) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        // Also defaults to true: any read before the first setNewComeFirst call reports true.
        return sharedPreferences.getBoolean(NEW_COME_FIRST,true);
    }
    public static void setNewComeFirst(Context context, boolean needShow) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        sharedPreferences.edit().putBoolean(NEW_COME_FIRST, needShow).commit();
    }

    public static final String PREF_LOCATION_CITY = "pref_location_city";
    public static final String PREF_SHARE_MEDIA_LOGIN = "pref_share_media_login";
    public static final String PREF_LOGIN_FAST = "pref_login_fast";
    public static final String PREF_ACCOUNT_SURRENT_POSITION = "pref_account_surrent_position";
    /**
     * A prefix, not a whole key; the photo URL setter and getter append the photo id to it.
     */
    public static final String PREF_SHARE_PHOTO_URL = "pref_share_photo_url_";
    private static final String PREF_UM_ACCOUNT_AYALIZE = "pref_um_account_ayalize";
    private static final String PREF_MEIQIA_CLIENT_ID = "pref_meiqia_client_id";


    public static final String DRYGOOD_TOOLTIP_ON_SHOW = "drygood_tooltip_on_show";
    public static final String RANK_TOOLTIP_ON_SHOW = "rank_tooltip_on_show";
    public static final String RANK_TOOLTIP_SHOW = "rank_tooltip_show";
    public static final String TASK_HOW_TOOLTIPS_ON_SHOW = "task_how_tooltips_on_show";
    public static final String TASK_SHARE_TOOLTIPS_NOT_LOGIN_SHOWN = "task_share_tooltips_not_login_shown";
    public static final String TASK_SHARE_TOOLTIPS_LOGIN_SHOWN = "task_share_tooltips_login_shown";
    public static final String TUI_TOOLTIP_ON_SHOWN = "tui_tooltip_on_shown";
    public static final String TUI_TOOLTIP_LOGIN_SHOWN = "tui_tooltip_login_shown";
    public static final String TUI_TOOLTIP_NO_LOGIN_SHOWN = "tui_tooltip_no_login_shown";
    private static final String NEW_COME_FIRST = "new_come_first";
}
