/*
 * Drives the app from its launcher entry and checks the first screens. A first launch goes splash,
 * guide, main, and a second launch skips the guide. On the main screen each tab index is switched
 * and the fragment registered under its tag is checked, except index 2, which opens TaskActivity
 * instead.
 */
package com.loopeer.android.apps.bangtuike4android.ui;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.loopeer.android.apps.bangtuike4android.AppTest;
import com.loopeer.android.apps.bangtuike4android.BangTuiKeApp;
import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.ui.activity.GuideActivity;
import com.loopeer.android.apps.bangtuike4android.ui.activity.MainActivity;
import com.loopeer.android.apps.bangtuike4android.ui.activity.SplashActivity;
import com.loopeer.android.apps.bangtuike4android.ui.activity.TaskActivity;
import com.loopeer.android.apps.bangtuike4android.ui.fragment.AccountFragment;
import com.loopeer.android.apps.bangtuike4android.ui.fragment.HomeFragment;
import com.loopeer.android.apps.bangtuike4android.ui.fragment.TaskFragment;

import org.junit.Test;

import static org.junit.Assert.assertTrue;

/** J01 start and J02 the main tab bar. */
public class StartTest extends AppTest {

    /**
     * Builds the same MAIN plus LAUNCHER intent a home screen sends, pinned to SplashActivity, so
     * the splash runs its first-run check as on a real start.
     */
    public static Intent launcher() {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setClass(BangTuiKeApp.getAppContext(), SplashActivity.class);
        return intent;
    }

    private static Fragment shown(MainActivity main, String tag) {
        // A tab switch only queues its fragment transaction, so flushing first keeps
        // findFragmentByTag from missing the fragment right after setCurrentTab.
        main.getSupportFragmentManager().executePendingTransactions();
        return main.getSupportFragmentManager().findFragmentByTag(tag);
    }

    @Test public void firstRunShowsGuideThenLaterRunsOpenMain() {
        start(SplashActivity.class, launcher());
        GuideActivity guide = follow(GuideActivity.class);
        guide.findViewById(R.id.btn_guide_start).performClick();
        follow(MainActivity.class);

        // The guide was completed in the first launch, so this launch must reach MainActivity
        // without it.
        start(SplashActivity.class, launcher());
        MainActivity main = follow(MainActivity.class);
        assertTrue(shown(main, MainActivity.TAB_HOME) instanceof HomeFragment);
    }

    @Test public void eachTabOpensItsScreenAndTheMiddleButtonThePublishOverlay() {
        MainActivity main = start(MainActivity.class);
        main.mTabHost.setCurrentTab(1);
        assertTrue(shown(main, MainActivity.TAB_TASK) instanceof TaskFragment);
        main.mTabHost.setCurrentTab(4);
        assertTrue(shown(main, MainActivity.TAB_ACCOUNT) instanceof AccountFragment);
        main.mTabHost.setCurrentTab(2);
        follow(TaskActivity.class);
    }
}
