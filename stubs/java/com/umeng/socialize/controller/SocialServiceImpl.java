/* Stand-in for the Umeng social SDK (a service that is not rebuilt): a plain stand-in that lets the app's code run. */
package com.umeng.socialize.controller;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.BaseShareContent;
import com.umeng.socialize.media.UMediaObject;

import java.security.MessageDigest;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * No platform is reached: a share succeeds at once (status 200) and a login answers with an
 * identity made for this device (ids derived from the Android id and the platform).
 */
class SocialServiceImpl implements UMSocialService {

    static final int STATUS_SUCCESS = 200;

    private final String mDescriptor;
    private final Map<SHARE_MEDIA, BaseShareContent> mMedia = new EnumMap<>(SHARE_MEDIA.class);
    private final List<SocializeListeners.SnsPostListener> mListeners = new CopyOnWriteArrayList<>();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private String mShareContent;

    SocialServiceImpl(String descriptor) {
        mDescriptor = descriptor;
    }

    @Override
    public SocializeConfig getConfig() {
        return SocializeConfig.getSocializeConfig();
    }

    @Override
    public void setShareMedia(UMediaObject media) {
        if (media instanceof BaseShareContent) {
            BaseShareContent content = (BaseShareContent) media;
            mMedia.put(content.getTargetPlatform(), content);
        }
    }

    @Override
    public void setShareContent(String content) {
        mShareContent = content;
    }

    @Override
    public void postShare(Context context, final SHARE_MEDIA platform, final SocializeListeners.SnsPostListener listener) {
        BaseShareContent media = mMedia.get(platform);
        final SocializeEntity entity;
        if (media != null) {
            entity = new SocializeEntity(mDescriptor, platform, media.getTitle(), media.getShareContent(),
                    media.getTargetUrl(),
                    media.getShareImage() != null ? media.getShareImage().url : null,
                    media.getShareImage() != null ? media.getShareImage().resId : 0);
        } else {
            entity = new SocializeEntity(mDescriptor, platform, null, mShareContent, null, null, 0);
        }
        if (listener != null) mListeners.add(listener);
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                UMServiceFactory.POSTED_SHARES.add(entity);
                if (listener != null) {
                    listener.onStart();
                    if (mListeners.contains(listener)) {
                        // The status comes from UMServiceFactory.shareStatus, which callers can
                        // set, whereas the real SDK reports the result the platform returned.
                        listener.onComplete(platform, UMServiceFactory.shareStatus, entity);
                    }
                }
            }
        });
    }

    @Override
    public void unregisterListener(SocializeListeners.SnsPostListener listener) {
        mListeners.remove(listener);
    }

    @Override
    public void doOauthVerify(Context context, final SHARE_MEDIA platform, final SocializeListeners.UMAuthListener listener) {
        final Map<String, String> identity = identity(context, platform);
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onStart(platform);
                Bundle bundle = new Bundle();
                for (Map.Entry<String, String> entry : identity.entrySet()) {
                    bundle.putString(entry.getKey(), entry.getValue());
                }
                // The refresh token equals the access token and the lifetime is a fixed value
                // here; the real SDK passes on what the platform issued.
                bundle.putString("refresh_token", identity.get("access_token"));
                bundle.putString("expires_in", "7776000");
                listener.onComplete(bundle, platform);
            }
        });
    }

    @Override
    public void getPlatformInfo(Context context, SHARE_MEDIA platform, final SocializeListeners.UMDataListener listener) {
        Map<String, String> identity = identity(context, platform);
        final Map<String, Object> info = new HashMap<String, Object>(identity);
        // The nickname is the literal prefix plus the first six hex digits of the uid, the image
        // urls are empty and sex is fixed at "1", where the real SDK returns the user's profile
        // from the platform.
        String nickname = "用户" + identity.get("uid").substring(0, 6);
        info.put("nickname", nickname);
        info.put("screen_name", nickname);
        info.put("headimgurl", "");
        info.put("profile_image_url", "");
        info.put("sex", "1");
        info.put("gender", "1");
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onStart();
                listener.onComplete(STATUS_SUCCESS, info);
            }
        });
    }

    /** uid, openid, unionid and access_token of this device's user on the platform. */
    private static Map<String, String> identity(Context context, SHARE_MEDIA platform) {
        String device = deviceId(context);
        Map<String, String> identity = new HashMap<>();
        // Ids are MD5 digests of the platform and the device id, so they stay the same for a given
        // device and platform, where the real SDK obtains them from the platform.
        String uid = hash(platform + ":uid:" + device);
        identity.put("uid", uid);
        identity.put("openid", uid);
        identity.put("unionid", hash(platform + ":union:" + device));
        identity.put("access_token", hash(platform + ":token:" + device));
        return identity;
    }

    /** The Android id, or an id made once and kept for this install when there is none. */
    private static String deviceId(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (!TextUtils.isEmpty(androidId)) return androidId;
        SharedPreferences prefs = context.getSharedPreferences("umeng_social_device", Context.MODE_PRIVATE);
        String id = prefs.getString("device_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString("device_id", id).commit();
        }
        return id;
    }

    private static String hash(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder builder = new StringBuilder();
            for (byte b : digest) {
                builder.append(String.format("%02x", b & 0xff));
            }
            return builder.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
