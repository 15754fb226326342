package com.loopeer.android.apps.bangtuike4android;

import android.support.v4.app.Fragment;
import android.view.View;

import com.loopeer.android.apps.bangtuike4android.ui.StartTest;
import com.loopeer.android.apps.bangtuike4android.ui.activity.GuideActivity;
import com.loopeer.android.apps.bangtuike4android.ui.activity.MainActivity;
import com.loopeer.android.apps.bangtuike4android.ui.activity.SplashActivity;

import org.junit.Test;

/**
 * The app's start here, where Robolectric is the host of Android code: starts the stand-in server,
 * launches the splash with the launcher intent, follows it to the main screen and prints what it shows.
 * Run: mvn -B -q test -Dtest=StartExample -Dsurefire.failIfNoSpecifiedTests=false
 */
public class StartExample extends AppTest {

    @Test public void start() {
        start(SplashActivity.class, StartTest.launcher());
        GuideActivity guide = follow(GuideActivity.class);
        System.out.println("Guide shown: " + guide.getClass().getSimpleName());
        guide.findViewById(R.id.btn_guide_start).performClick();
        MainActivity main = follow(MainActivity.class);
        Fragment home = main.getSupportFragmentManager().findFragmentByTag(MainActivity.TAB_HOME);
        android.support.v7.widget.RecyclerView list = ((com.laputapp.ui.PagedRecyclerFragment<?>) home).getRecyclerView();
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 3);
        View root = main.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 4000);
        System.out.println("Main screen tabs: " + main.getString(R.string.tab_home) + " | " + main.getString(R.string.tab_task)
                + " | 推 | " + main.getString(R.string.tab_service) + " | " + main.getString(R.string.tab_account));
        System.out.println("First tab (" + home.getClass().getSimpleName() + ") shows:");
        for (String text : texts(home.getView())) {
            if (!text.isEmpty()) System.out.println("  " + text);
        }
    }
}

