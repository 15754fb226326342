/*
 * Shows the splash screen for 1.5 seconds on a background thread, then opens the guide on the
 * first launch or the main screen otherwise, and closes itself. A first_start int in the default
 * SharedPreferences records that the guide has been shown. AppInitializer.init runs on the main
 * thread while the wait goes on.
 */
package com.loopeer.android.apps.bangtuike4android.ui.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.laputapp.ui.BaseActivity;
import com.loopeer.android.apps.bangtuike4android.Navigator;
import com.loopeer.android.apps.bangtuike4android.api.service.CommonService;
import com.loopeer.android.apps.plugin.AppInitializer;

public class SplashActivity extends BaseActivity {

    private CommonService mCommonService;
    private SharedPreferences mSharedPreferences;
    private boolean showServerDialog = false;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);

        newThread();
        AppInitializer.init(this);
    }

    private void newThread() {
        new Thread(new Runnable() {
            @Override public void run() {
                try {
                    // If the thread is interrupted during the wait, the trace is printed and no
                    // next screen opens.
                    Thread.sleep(1500);
                    // Nothing opens once the user has left with back during the wait.
                    if (!isFinishing()) doWork();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    private void doWork() {
        if(isFirstStart()) {
            Navigator.startGuideActivity(SplashActivity.this);
            // first open ,if already exit ,then don't open it
            updateFirstStartState();
        } else {
            Navigator.startMainActivity(SplashActivity.this);
        }
        finish();
    }

    private void updateFirstStartState() {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putInt("first_start", 1);
        // commit writes synchronously, here on the worker thread rather than the main one.
        editor.commit();
    }

    private boolean isFirstStart() {
        // An absent key reads as 0, so a fresh install counts as a first start. Any nonzero value,
        // such as the 1 written by updateFirstStartState, does not.
        int count = mSharedPreferences.getInt("first_start", 0);
        if(count == 0) {
            return true;
        }
        return false;
    }
}
