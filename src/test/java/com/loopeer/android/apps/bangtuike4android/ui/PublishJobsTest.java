/*
 * Exercises task publishing, the my-task lists with their empty and offline states, the rank lists
 * and the tagged article screen. A 2000dp-tall screen lays out whole lists at once, so rows can be
 * found without scrolling. openPublish reaches the publish form from the main screen's middle tab
 * through the task overlay. choose completes a filter pick and returns its result to the form,
 * which needs it for type and reward. newUser signs a fresh phone number in with the code the fake
 * server recorded, giving an account with no tasks. Tests check submit's enabled state, toasts,
 * the next started screen and where a published task then shows.
 */
package com.loopeer.android.apps.bangtuike4android.ui;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.loopeer.android.apps.bangtuike4android.AppTest;
import com.loopeer.android.apps.bangtuike4android.BangTuiKeApp;
import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.ui.activity.LoginPhoneActivity;
import com.loopeer.android.apps.bangtuike4android.ui.activity.MainActivity;
import com.loopeer.android.apps.bangtuike4android.ui.activity.MyTaskListActivity;
import com.loopeer.android.apps.bangtuike4android.ui.activity.RankActivity;
import com.loopeer.android.apps.bangtuike4android.ui.activity.RecommendCargoActivity;
import com.loopeer.android.apps.bangtuike4android.ui.activity.PublishTaskActivity;
import com.loopeer.android.apps.bangtuike4android.ui.activity.TaskActivity;
import com.loopeer.android.apps.bangtuike4android.ui.activity.TaskDetailActivity;
import com.loopeer.android.apps.bangtuike4android.ui.activity.TaskFilterActivity;
import com.loopeer.android.apps.bangtuike4android.ui.fragment.MyTaskListFragment;
import com.loopeer.android.apps.bangtuike4android.ui.fragment.RankFragment;
import com.loopeer.android.apps.bangtuike4android.ui.view.SeparateListItem;
import com.loopeer.android.apps.bangtuike4android.ui.view.SeparateListItemEdit;
import com.loopeer.android.apps.bangtuike4android.util.AccountUtils;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Issue 10: J33 publish a task, J36 my task lists, J37 ranks, J23 dry goods. A tall screen shows whole lists. */
@Config(qualifiers = "h2000dp")
public class PublishJobsTest extends AppTest {

    /** Picks the filter choice with the given label and hands the result back to the opener. */
    static void choose(Activity opener, String label) {
        TaskFilterActivity filter = follow(TaskFilterActivity.class);
        // Filter choices can arrive late, so the label is awaited before it is clicked.
        waitFor(() -> label(root(filter), label) != null);
        click(root(filter), label);
        assertTrue(filter.isFinishing());
        // The picker finishes on a click; returnResult delivers its result to the opener.
        returnResult(opener, filter);
    }

    static PublishTaskActivity openPublish() {
        MainActivity main = start(MainActivity.class);
        // Choosing the middle tab opens the task overlay, which holds the publish button.
        main.mTabHost.setCurrentTab(2);
        TaskActivity overlay = follow(TaskActivity.class);
        tap(overlay.findViewById(R.id.btn_task_publish));
        return follow(PublishTaskActivity.class);
    }

    @Test public void publishATaskFromTheMiddleButton() {
        login();
        ClipboardManager cm = (ClipboardManager) BangTuiKeApp.getAppContext().getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard is set before the form opens, and the form pre-fills the link field with
        // only the URL part of the clip.
        cm.setPrimaryClip(ClipData.newPlainText("text", "好文 https://example.com/articles/new1"));
        PublishTaskActivity publish = openPublish();
        SeparateListItemEdit link = publish.findViewById(R.id.list_links);
        assertEquals("https://example.com/articles/new1", link.getText2().getText().toString());
        View submit = publish.findViewById(R.id.btn_submit);
        // A pre-filled link is not enough: submit waits for the type, reward and message.
        assertFalse(submit.isEnabled());

        tap(publish.findViewById(R.id.list_type));
        choose(publish, "美食");
        assertEquals("美食", ((SeparateListItem) publish.findViewById(R.id.list_type)).getText2().getText().toString());
        tap(publish.findViewById(R.id.list_add_award));
        choose(publish, "20%");
        ((SeparateListItemEdit) publish.findViewById(R.id.list_leave_msg)).getText2().setText("新店开张");
        assertTrue(submit.isEnabled());

        tap(submit);
        follow(TaskDetailActivity.class);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
    }

    @Test public void publishRulesAndThePublishedTaskInTheLists() {
        login();
        PublishTaskActivity publish = openPublish();
        // Waits until the user's credit balance is shown before checking the form.
        waitFor(() -> shows(root(publish), "积分：520.5"));
        View submit = publish.findViewById(R.id.btn_submit);
        EditText link = ((SeparateListItemEdit) publish.findViewById(R.id.list_links)).getText2();
        EditText limit = ((SeparateListItemEdit) publish.findViewById(R.id.list_point_max)).getText2();
        // The credit limit field starts at 100.
        assertEquals("100", limit.getText().toString());
        tap(publish.findViewById(R.id.list_type));
        choose(publish, "旅行");
        link.setText("not a link");
        // Text that is not a link disables submit.
        assertFalse(submit.isEnabled());
        link.setText("http://example.com/trip");
        assertTrue(submit.isEnabled());
        limit.setText("1000");
        tap(submit);
        // A limit of 1000 is not blocked by the button; submit rejects it with a toast and the
        // form stays open. An empty limit disables submit instead.
        assertEquals("积分上限不得超过999", ShadowToast.getTextOfLatestToast());
        assertFalse(publish.isFinishing());
        limit.setText("");
        assertFalse(submit.isEnabled());
        limit.setText("50");
        tap(publish.findViewById(R.id.list_time_end));
        // Confirms the end-time dialog unchanged. The result is written with minutes on :00 or
        // :30.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_submit));
        String end = ((SeparateListItem) publish.findViewById(R.id.list_time_end)).getText2().getText().toString();
        assertTrue(end, end.matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:(00|30)"));
        ((SeparateListItemEdit) publish.findViewById(R.id.list_leave_msg)).getText2().setText("露营好去处");
        tap(submit);
        follow(TaskDetailActivity.class);

        // The published task must appear in the user's own list and in the main screen's second
        // tab.
        MainActivity main = start(MainActivity.class);
        main.mTabHost.setCurrentTab(2);
        tap(follow(TaskActivity.class).findViewById(R.id.btn_task_mine));
        MyTaskListActivity mine = follow(MyTaskListActivity.class);
        waitFor(() -> shows(root(mine), "露营好去处"));
        main.mTabHost.setCurrentTab(1);
        waitFor(() -> shows(root(main), "露营好去处"));
    }

    @Test public void myTasksSharesAndFavouritesWithTheirEmptyStates() {
        login();
        MainActivity main = mine();
        tap(main.findViewById(R.id.tv_collect));
        MyTaskListActivity lists = follow(MyTaskListActivity.class);
        waitFor(() -> shows(root(lists), "家常红烧肉的十个秘诀"));
        ViewPager pager = lists.findViewById(R.id.viewpager);
        // Favourites open on page 2 of the list screen, and page 1 holds shares.
        assertEquals(2, pager.getCurrentItem());
        pager.setCurrentItem(1);
        waitFor(() -> shows(root(lists), "特别任务：公众号文章转发"));

        newUser("13900000009");
        main = mine();
        tap(main.findViewById(R.id.tv_task));
        MyTaskListActivity empty = follow(MyTaskListActivity.class);
        waitFor(() -> shows(root(empty), "你还没有发布任务"));
        // A refresh with no network says so and offers a reload; a reload that works shows the empty state again.
        Fragment mineList = ((FragmentPagerAdapter) ((ViewPager) empty.findViewById(R.id.viewpager)).getAdapter()).getItem(0);
        // Inside offline a refresh shows the network error; the reload clicked after it runs with
        // the network back.
        offline(() -> {
            ((MyTaskListFragment) mineList).onRefresh();
            waitFor(() -> shows(mineList.getView(), empty.getString(R.string.network_error)));
        });
        click(mineList.getView(), "重新加载");
        waitFor(() -> shows(mineList.getView(), "你还没有发布任务"));
        assertNull(label(mineList.getView(), "重新加载"));
        // After the reload exactly one publish button remains, so the empty state is not added
        // twice.
        assertEquals("one button", 1, texts(mineList.getView()).stream().filter(empty.getString(R.string.account_empty_publish_task)::equals).count());
        click(root(empty), empty.getString(R.string.account_empty_publish_task));
        follow(PublishTaskActivity.class);
        ((ViewPager) empty.findViewById(R.id.viewpager)).setCurrentItem(1);
        waitFor(() -> shows(root(empty), "你还没有分享任务"));
        click(root(empty), empty.getString(R.string.account_empty_start_share));
        // The start-sharing button opens the main screen with tab extra 1.
        assertEquals(1, follow(MainActivity.class).getIntent().getIntExtra("extra_tab_postion", -1));
        ((ViewPager) empty.findViewById(R.id.viewpager)).setCurrentItem(2);
        waitFor(() -> shows(root(empty), "暂无收藏的任务"));
    }

    /** A first sign-in with an SMS code makes a new account with no tasks, shares or favourites. */
    static void newUser(String phone) {
        LoginPhoneActivity login = start(LoginPhoneActivity.class);
        ((EditText) login.findViewById(R.id.login_username_et)).setText(phone);
        tap(login.findViewById(R.id.sent_captcha));
        // The code is read from what the fake server recorded for this phone, so it is awaited
        // first.
        waitFor(() -> server.lastCaptcha(phone) != null);
        ((EditText) login.findViewById(R.id.capture_edit)).setText(server.lastCaptcha(phone));
        tap(login.findViewById(R.id.btn_submit));
        // Sign-in counts as done only once the current account carries the new phone.
        waitFor(() -> AccountUtils.isLoggedIn() && phone.equals(AccountUtils.getCurrentAccount().phone));
    }

    @Test public void aFourthPublishOfTheDayIsRefused() {
        login();
        for (int i = 1; i <= 4; i++) {
            PublishTaskActivity publish = openPublish();
            ((SeparateListItemEdit) publish.findViewById(R.id.list_links)).getText2().setText("http://example.com/day" + i);
            tap(publish.findViewById(R.id.list_type));
            choose(publish, "科技");
            tap(publish.findViewById(R.id.btn_submit));
            // The first three publishes of the test open the detail screen; the fourth is refused
            // with the daily-limit toast.
            if (i < 4) {
                follow(TaskDetailActivity.class);
            } else {
                waitFor(() -> "今日发布次数已用完".equals(ShadowToast.getTextOfLatestToast()));
            }
        }
    }

    @Test public void ranksFromTheHomeMenuEachSortedByItsCount() {
        MainActivity main = start(MainActivity.class);
        click(root(main), "排行");
        RankActivity rank = follow(RankActivity.class);
        ViewPager pager = rank.findViewById(R.id.viewpager);
        for (int tab = 0; tab < 3; tab++) {
            pager.setCurrentItem(tab);
            RecyclerView list = ((RankFragment) ((FragmentPagerAdapter) pager.getAdapter()).getItem(tab)).getRecyclerView();
            waitFor(() -> list.getChildCount() > 1);
            // last starts at Integer.MAX_VALUE so the first row always passes. Counts must never
            // rise, and row i must be labelled i + 1.
            int last = Integer.MAX_VALUE;
            for (int i = 0; i < list.getChildCount(); i++) {
                int count = Integer.parseInt(((TextView) list.getChildAt(i).findViewById(R.id.rank_count)).getText().toString());
                assertTrue("tab " + tab + " out of order", count <= last);
                assertEquals(String.valueOf(i + 1), ((TextView) list.getChildAt(i).findViewById(R.id.rank)).getText().toString());
                last = count;
            }
        }
        RecyclerView last = ((RankFragment) ((FragmentPagerAdapter) pager.getAdapter()).getItem(2)).getRecyclerView();
        // Tapping the first row of the third rank tab opens the task detail.
        tap(last.getChildAt(0));
        follow(TaskDetailActivity.class);
    }

    @Test public void dryGoodsByTagFromTheHomeNewcomerRow() {
        MainActivity main = start(MainActivity.class);
        // The newcomer row's button is awaited because the home screen fills in after loading.
        waitFor(() -> main.findViewById(R.id.iv_right) != null);
        tap(main.findViewById(R.id.iv_right));
        RecommendCargoActivity cargo = follow(RecommendCargoActivity.class);
        waitFor(() -> shows(root(cargo), "如何让文章被更多人转发") && shows(root(cargo), "标题写作的五个原则"));
        assertTrue(shows(root(cargo), "写作干货"));
        // The third tab loads when the second is chosen: with no network it offers a reload, and
        // once it loads (here with no rows) the error is gone.
        ViewPager pager = cargo.findViewById(R.id.viewpager);
        // The third tab's fragment is held so its view can be checked after the second tab is
        // chosen.
        Fragment cases = ((FragmentPagerAdapter) pager.getAdapter()).getItem(2);
        offline(() -> {
            click(root(cargo), "写作干货");
            waitFor(() -> cases.getView() != null && label(cases.getView(), "重新加载") != null);
        });
        // Choosing the second tab offline leaves the pager on index 1.
        assertEquals(1, pager.getCurrentItem());
        // Removing the rows with tag 3 from the server table makes the reload come back empty, and
        // the error text must be gone.
        table("articles").removeIf(d -> "3".equals(d.get("tag_id").getAsString()));
        click(cases.getView(), "重新加载");
        waitFor(() -> label(cases.getView(), "重新加载") == null);
        assertFalse(shows(cases.getView(), cargo.getString(R.string.network_error)));

        // Clicking an article opens its detail, which must show the same title.
        click(root(cargo), "开头三行决定阅读量");
        TaskDetailActivity detail = follow(TaskDetailActivity.class);
        waitFor(() -> shows(root(detail), "开头三行决定阅读量"));
    }
}
