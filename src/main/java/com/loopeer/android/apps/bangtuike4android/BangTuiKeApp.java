/*
 * Holds the app-wide state as statics and instance fields. onCreate stores the instance, sets up
 * the image pipeline, reads the saved push channel id and registers lifecycle callbacks that track
 * the resumed activity. The static accessors (getInstance, getAppContext, showToast, getAppInfo)
 * all depend on that stored instance, so they only work after onCreate has run. getAppInfo and
 * getBlurImageObservable build their object on first call and return the same one after that.
 * AppInfo hashes a seed with MD5 to get a device id that stays the same across launches.
 */
package com.loopeer.android.apps.bangtuike4android;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.widget.Toast;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.ImageTranscoderType;
import com.facebook.imagepipeline.core.MemoryChunkType;
import com.loopeer.android.apps.bangtuike4android.util.BlurImageObservable;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.UUID;

/**
 * The application: keeps the app context, the device info sent to the server, the push channel
 * id, the resumed activity and the shared blur observable.
 */
public class BangTuiKeApp extends Application {

    /**
     * Key under which the fallback random seed is saved, so a device without ANDROID_ID keeps the
     * same deviceId on later launches.
     */
    private static final String PREF_DEVICE_SEED = "device_seed";

    /**
     * Stays null until onCreate assigns it.
     */
    private static BangTuiKeApp sInstance;
    private static AppInfo sAppInfo;

    /**
     * Push channel id, set when the push service binds.
     */
    public String channelId;

    private Activity mCurrentActivity;
    private BlurImageObservable mBlurImageObservable;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first, so any code that calls the static accessors during the rest of onCreate gets
        // the instance.
        sInstance = this;
        // Java memory and transcoder: the image pipeline then runs without native code.
        Fresco.initialize(this, ImagePipelineConfig.newBuilder(this).setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY).setImageTranscoderType(ImageTranscoderType.JAVA_TRANSCODER).build(), null, false);
        // Null when no channel id has been saved under "push_channelId".
        channelId = PreferenceManager.getDefaultSharedPreferences(this).getString("push_channelId", null);
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                // The most recently resumed activity replaces the previous one.
                mCurrentActivity = activity;
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Clear only if the destroyed activity is still the current one. For example, if A
                // resumes, then B resumes, then A is destroyed, the field keeps B.
                if (mCurrentActivity == activity) {
                    mCurrentActivity = null;
                }
            }
        });
    }

    public static BangTuiKeApp getInstance() {
        return sInstance;
    }

    public static Context getAppContext() {
        return sInstance;
    }

    public static void showToast(int resId) {
        // Uses the application context, so a toast can be shown without an activity.
        Toast.makeText(sInstance, resId, Toast.LENGTH_SHORT).show();
    }

    /**
     * The last resumed activity, or null once it is destroyed.
     */
    public Activity getCurrentActivity() {
        return mCurrentActivity;
    }

    public BlurImageObservable getBlurImageObservable() {
        if (mBlurImageObservable == null) {
            mBlurImageObservable = new BlurImageObservable();
        }
        return mBlurImageObservable;
    }

    public static AppInfo getAppInfo() {
        if (sAppInfo == null) {
            // Built on first use from the stored instance. Later calls reuse this object, so
            // deviceId and version are read only once per process.
            sAppInfo = new AppInfo(sInstance);
        }
        return sAppInfo;
    }

    /**
     * deviceId is the 32-digit hex MD5 of the device's Android id (or of a random id kept in the
     * preferences when there is none); version is the app's version name.
     */
    public static class AppInfo {
        public String deviceId;
        public String version;

        AppInfo(Context context) {
            String seed = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            // ANDROID_ID can be null or empty, so the saved or newly generated seed is used
            // instead.
            if (seed == null || seed.length() == 0) {
                SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
                seed = preferences.getString(PREF_DEVICE_SEED, null);
                if (seed == null) {
                    seed = UUID.randomUUID().toString();
                    // Only the first launch without ANDROID_ID creates and stores a UUID. apply()
                    // writes in the background, but the value is used right away.
                    preferences.edit().putString(PREF_DEVICE_SEED, seed).apply();
                }
            }
            // The result is always 32 lowercase hex characters, whatever the length of the seed.
            deviceId = md5Hex(seed);
            try {
                PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                version = info.versionName;
            } catch (Exception e) {
                version = null;
            }
            // Covers both a failed lookup and a package without a versionName.
            if (version == null) {
                version = "1.0";
            }
        }

        private static String md5Hex(String text) {
            try {
                byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
                // Signum 1 keeps the number positive. %032x restores leading zeros: a digest whose
                // first byte is 0x00 would otherwise print only 30 digits.
                return String.format("%032x", new BigInteger(1, digest));
            } catch (Exception e) {
                // Turns the checked exceptions of getInstance and getBytes into an unchecked one.
                throw new IllegalStateException(e);
            }
        }
    }
}
