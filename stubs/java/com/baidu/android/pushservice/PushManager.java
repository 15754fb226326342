/* Stand-in for the Baidu Cloud Push SDK (a service that is not rebuilt): a plain stand-in that lets the app's code run. */
package com.baidu.android.pushservice;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;

import java.math.BigInteger;
import java.security.MessageDigest;

/**
 * Binding without a push server: startWork makes a channel id and a user id for this device (from
 * its Android id) and hands them, on the main thread, to every receiver of the app's manifest
 * that extends {@link PushMessageReceiver}, through onBind with error code 0.
 */
public class PushManager {

    public static void startWork(Context context, int loginType, final String apiKey) {
        final Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        String device = Settings.Secure.getString(appContext.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (TextUtils.isEmpty(device)) device = appContext.getPackageName();
        final String appid = numericId("app:" + apiKey, 7);
        final String userId = numericId("user:" + apiKey + ":" + device, 18);
        final String channelId = numericId("channel:" + apiKey + ":" + device, 19);
        final String requestId = String.valueOf(System.currentTimeMillis());

        ActivityInfo[] receivers = null;
        try {
            PackageInfo info = appContext.getPackageManager()
                    .getPackageInfo(appContext.getPackageName(), PackageManager.GET_RECEIVERS);
            receivers = info.receivers;
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        if (receivers == null) return;
        Handler handler = new Handler(Looper.getMainLooper());
        for (ActivityInfo receiver : receivers) {
            final PushMessageReceiver pushReceiver = create(appContext, receiver.name);
            if (pushReceiver == null) continue;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    pushReceiver.onBind(appContext, 0, appid, userId, channelId, requestId);
                }
            });
        }
    }

    private static PushMessageReceiver create(Context context, String className) {
        try {
            Class<?> type = Class.forName(className, true, context.getClassLoader());
            if (!PushMessageReceiver.class.isAssignableFrom(type)) return null;
            return (PushMessageReceiver) type.getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            return null;
        }
    }

    /** A decimal id of the given length made from text. */
    private static String numericId(String text, int length) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-1").digest(text.getBytes("UTF-8"));
            String digits = new BigInteger(1, digest).toString();
            String id = digits.substring(0, Math.min(length, digits.length()));
            return id.charAt(0) == '0' ? "1" + id.substring(1) : id;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
