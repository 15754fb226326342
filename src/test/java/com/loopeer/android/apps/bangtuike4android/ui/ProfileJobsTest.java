/*
 * Checks the Mine tab and the profile screens end to end. It covers the summary items and their
 * targets, the friend-count states, editing nickname, business details and topics, viewing another
 * user's profile, completing a business profile with the region and label pickers, the label cap
 * and the topic rule. The static helpers here pick an entry in the latest list dialog, find or add
 * tag chips, type into a two-part list item and read an area picker's result. Tests combine them
 * with account helpers imported from AccountJobsTest and with the base class. Several tests then
 * read the fake server's account record to confirm what was sent.
 */
package com.loopeer.android.apps.bangtuike4android.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.loopeer.android.apps.bangtuike4android.AppTest;
import com.loopeer.android.apps.bangtuike4android.Navigator;
import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.ui.activity.*;
import com.loopeer.android.apps.bangtuike4android.ui.view.SeparateListItemEdit;
import com.loopeer.android.apps.bangtuike4android.util.AccountUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;

import static com.loopeer.android.apps.bangtuike4android.ui.AccountJobsTest.*;
import static org.junit.Assert.*;

/** Issue 8: profile jobs (J09-J12, J14, J18, J19) and the rules they rest on. */
public class ProfileJobsTest extends AppTest {

    /**
     * Package prefix for the fully qualified class names that startedScreens reports.
     */
    static final String ACTIVITIES = "com.loopeer.android.apps.bangtuike4android.ui.activity.";

    /** Picks the item with this text in the list dialog on top. */
    static void pickInDialog(String item) {
        // Works on whichever dialog was shown last, so it must be called right after the action
        // that opens the list.
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue("a list dialog is shown", d != null && d.isShowing());
        // Handles both the framework and the support AlertDialog, since either can hold the list.
        ListView list = d instanceof android.app.AlertDialog ? ((android.app.AlertDialog) d).getListView()
                : ((android.support.v7.app.AlertDialog) d).getListView();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Each adapter item is compared by its trimmed string form, and the first exact match
            // is clicked.
            if (item.equals(String.valueOf(list.getAdapter().getItem(i)).trim())) {
                // performItemClick is called without a row view, with position and id both i.
                list.performItemClick(null, i, i);
                // Idling the main looper runs the click's handlers before returning, so the next
                // dialog or result is already in place.
                ShadowLooper.idleMainLooper();
                return;
            }
        }
        fail("no item " + item);
    }

    @Test public void j18MineTabSummaryItemsAndCopyingTheAccountId() {
        MainActivity main = mineTab("13800000002", "123456", "推推");
        // Logged in, the login prompt layout is hidden.
        assertEquals(View.GONE, main.findViewById(R.id.layout_login).getVisibility());
        assertEquals("推推工作室", text(main, R.id.tv_company));
        assertEquals(View.VISIBLE, main.findViewById(R.id.avatar_influence).getVisibility());
        assertTrue(text(main, R.id.tv_wx_offical).endsWith(" 推推说"));
        assertTrue(texts(main, R.id.item_friend_num).contains("2100"));
        assertTrue(texts(main, R.id.item_account).contains("100002"));

        // items and screens are parallel arrays of 13 entries. The first three items all open the
        // task list screen.
        int[] items = {R.id.tv_task, R.id.tv_share, R.id.tv_collect, R.id.item_point, R.id.item_point_store,
                R.id.item_friend_num, R.id.item_follow_topic, R.id.item_binding, R.id.item_password_edit,
                R.id.item_message, R.id.item_invited_friend, R.id.img_setting, R.id.img_avatar};
        String[] screens = {"MyTaskListActivity", "MyTaskListActivity", "MyTaskListActivity", "MyCreditsActivity",
                "ScoreMallActivity", "FriendNumberActivity", "TopicActivity", "AccountBindActivity", "PasswordEditActivity",
                "MessageCenterActivity", "FriendInvitedActivity", "SettingsActivity", "PersonInfoEditActivity"};
        startedScreens();
        for (int i = 0; i < items.length; i++) {
            tap(main.findViewById(items[i]));
            // After each tap only the first screen started is compared with the expected class
            // name.
            assertEquals(ACTIVITIES + screens[i], startedScreens().get(0));
        }

        // Tapping the account row copies the id shown a few lines above, and says so in a toast.
        tap(main.findViewById(R.id.item_account));
        assertEquals("账号已经复制到剪切板", toast());
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("100002", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test public void mineTabFriendCountStatesAndLoggedOutLayout() throws Exception {
        MainActivity main = mine();
        // Logged out, the login layout shows, and a gated item such as binding routes to login.
        assertEquals(View.VISIBLE, main.findViewById(R.id.layout_login).getVisibility());
        tap(main.findViewById(R.id.item_binding));
        assertEquals(ACTIVITIES + "LoginActivity", startedScreens().get(0));

        main = mineTab("13800000001", "123456", "小明");
        // This account shows the certified label and no influence badge.
        assertTrue(texts(main, R.id.item_friend_num).contains(str(R.string.account_certified)));
        assertEquals(View.GONE, main.findViewById(R.id.avatar_influence).getVisibility());

        // The row objects read from the server are changed in place before logging in as that
        // account: an uploaded image with a WeChat count of 0 must show the waiting-for-check
        // label.
        rows("accounts", "id", "3").get(0).addProperty("img_uploaded", 1);
        rows("accounts", "id", "3").get(0).addProperty("wechat_count", 0);
        AccountUtils.logout();
        main = mineTab("13800000003", "abc12345", "阿华");
        assertTrue(texts(main, R.id.item_friend_num).contains(str(R.string.account_wati_check)));
    }

    @Test public void j12EditMyProfileNicknameAndCompleteItWhenNoArea() throws Exception {
        MainActivity main = mineTab("13800000001", "123456", "小明");
        tap(main.findViewById(R.id.img_avatar));
        PersonInfoEditActivity edit = follow(PersonInfoEditActivity.class);
        assertEquals("某科技公司 产品经理", text(edit, R.id.text_edit_business));
        click(edit, R.id.item_edit_nickname);
        TextInputActivity input = follow(TextInputActivity.class);
        type(input, R.id.edit_text_input, "小明同学");
        // Clicks the input screen's menu item with id 1; returnResult then hands the typed value
        // back to the edit screen.
        Shadows.shadowOf(input).clickMenuItem(1);
        returnResult(edit, input);
        waitToast("操作成功");
        assertEquals("小明同学", text(edit, R.id.text_edit_nickname));
        // The new nickname is checked both on screen and in the server's account record.
        assertEquals("小明同学", data("/account/detail").get("nickname").getAsString());

        click(edit, R.id.item_edit_business);
        PersonInfoEditSecondActivity business = follow(PersonInfoEditSecondActivity.class);
        assertTrue(texts(business, R.id.person_info_company).contains("某科技公司"));
        assertTrue(texts(business, R.id.person_info_career).contains("产品经理"));

        // The topics step (J09 step 3) keeps the other fields and stores the chosen topic.
        click(edit, R.id.item_edit_topic);
        PersonInfoEditThirdActivity third = follow(PersonInfoEditThirdActivity.class);
        waitFor(() -> ((ViewGroup) third.findViewById(R.id.tag_view_normal)).getChildCount() > 0);
        // Submit stays unavailable until a topic is picked.
        assertFalse(canSubmit(third));
        tap(tag(third, R.id.tag_view_normal, "美食"));
        // A refused update is not taken as saved: the screen stays.
        startedScreens();
        // Inside expired the update is refused with a please-log-in toast.
        expired(() -> {
            click(third, R.id.btn_submit);
            waitToast("请先登录");
        });
        // A refused update must not leave loading open, finish the screen or start the main
        // screen.
        assertFalse(loading() || third.isFinishing() || startedScreens().contains(MainActivity.class.getName()));
        click(third, R.id.btn_submit);
        follow(MainActivity.class);
        assertEquals("美食", data("/account/detail").get("topic").getAsString());
        // Saving topics must keep the nickname set earlier in this test.
        assertEquals("小明同学", data("/account/detail").get("nickname").getAsString());

        // A user without an area is asked to complete the profile first.
        AccountUtils.logout();
        // This account has no area, so tapping the avatar leads to the complete-profile screen and
        // then to step two.
        main = mineTab("13800000003", "abc12345", "阿华");
        tap(main.findViewById(R.id.img_avatar));
        PersonInfoComplemented complement = follow(PersonInfoComplemented.class);
        click(complement, R.id.btn_complemented);
        follow(PersonInfoEditSecondActivity.class);
    }

    @Test public void j19AnotherUsersProfileFromATaskRowWithAgeFromBirthday() {
        MainActivity main = start(MainActivity.class);
        main.mTabHost.setCurrentTab(1);
        // Pending fragment transactions run first so the task list's RecyclerView exists before it
        // is searched for.
        main.getSupportFragmentManager().executePendingTransactions();
        RecyclerView list = (RecyclerView) find(root(main), RecyclerView.class::isInstance);
        View row = row(list, "理财入门：每月存下一笔钱");
        tap(row.findViewById(R.id.avatar_container));
        PersonInfoActivity person = follow(PersonInfoActivity.class);
        waitFor(() -> "小明".equals(text(person, R.id.tv_username)));
        // Age is the current year minus the birth year 1992, with no month or day adjustment; the
        // assertion only asks that the age item contains that number.
        int age = Calendar.getInstance().get(Calendar.YEAR) - 1992;
        assertTrue(texts(person, R.id.item_age).contains(String.valueOf(age)));
        assertTrue(texts(person, R.id.item_industry).contains("互联网"));
        assertTrue(texts(person, R.id.item_area).contains("广东 深圳"));
        assertEquals("某科技公司", text(person, R.id.tv_company));
    }

    static boolean dialogShown() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing();
    }

    /**
     * Sets the editable half of a two-part list item directly, without keyboard input.
     */
    static void typeItem(Activity a, int id, String text) {
        ((SeparateListItemEdit) a.findViewById(id)).getText2().setText(text);
    }

    /** The tag chip with this text in a tag view. */
    static View tag(Activity a, int tagView, String text) {
        ViewGroup tags = a.findViewById(tagView);
        for (int i = 0; i < tags.getChildCount(); i++) {
            View c = tags.getChildAt(i);
            // EditText is itself a TextView, so the add field is skipped and only chips can match.
            // The first chip with exactly this text is returned.
            if (!(c instanceof EditText) && c instanceof TextView && text.equals(((TextView) c).getText().toString())) return c;
        }
        throw new AssertionError("no tag " + text);
    }

    /** Types a new tag into the tag view's field and presses done. */
    static void addTag(Activity a, String text) {
        ViewGroup tags = a.findViewById(R.id.tag_view_add);
        // The entry field is the tag view's last child, and the done action commits its text as a
        // tag.
        EditText field = (EditText) tags.getChildAt(tags.getChildCount() - 1);
        field.setText(text);
        field.onEditorAction(EditorInfo.IME_ACTION_DONE);
    }

    static String areaPicked(AreaActivity area) {
        // The picker must already have finished; its result is the string extra under
        // EXTRA_STRING.
        assertTrue(area.isFinishing());
        return Shadows.shadowOf(area).getResultIntent().getStringExtra(Navigator.EXTRA_STRING);
    }

    @Test public void j09CompleteBusinessProfileWithJ14RegionAndJ10Labels() throws Exception {
        MainActivity main = mineTab("13800000003", "abc12345", "阿华");
        tap(main.findViewById(R.id.img_avatar));
        click(follow(PersonInfoComplemented.class), R.id.btn_complemented);
        PersonInfoEditSecondActivity step2 = follow(PersonInfoEditSecondActivity.class);
        // Step two starts with its button disabled.
        assertFalse(step2.findViewById(R.id.btn_second).isEnabled());

        waitFor(() -> {
            // Taps the industry item again on each poll while no dialog is up, so a tap that
            // opened nothing is repeated until the list shows.
            if (!dialogShown()) tap(step2.findViewById(R.id.person_info_industry));
            return dialogShown();
        });
        pickInDialog("互联网");
        typeItem(step2, R.id.person_info_company, "阿华工作室");
        typeItem(step2, R.id.person_info_career, "摄影师");
        typeItem(step2, R.id.person_info_officeaccount, "阿华说");
        // With every other field filled, the empty area alone keeps the button disabled.
        assertFalse("the area is still empty", step2.findViewById(R.id.btn_second).isEnabled());

        click(step2, R.id.person_info_area);
        AreaActivity area = follow(AreaActivity.class);
        // Country row, then province and city dialogs; the result joins the three with single
        // spaces.
        tap(row(area.findViewById(R.id.recycler_view), "中国"));
        pickInDialog("广东");
        pickInDialog("深圳");
        assertEquals("中国 广东 深圳", areaPicked(area));
        returnResult(step2, area);

        click(step2, R.id.person_info_label);
        PersonTagActivity tags = follow(PersonTagActivity.class);
        waitFor(() -> ((ViewGroup) tags.findViewById(R.id.tag_view_suggestion)).getChildCount() > 0);
        tap(tag(tags, R.id.tag_view_suggestion, "摄影"));
        addTag(tags, "跑步");
        click(tags, R.id.btn_submit);
        returnResult(step2, tags);
        // Labels show space-joined on this screen but are stored comma-joined, as the server check
        // below expects.
        assertTrue(texts(step2, R.id.person_info_label).contains("摄影 跑步"));

        assertTrue(step2.findViewById(R.id.btn_second).isEnabled());
        // A refused update closes the loading and stays here.
        expired(() -> {
            click(step2, R.id.btn_second);
            waitToast("请先登录");
        });
        // After the refused update, loading must close before the real submit.
        waitFor(() -> !loading());
        click(step2, R.id.btn_second);
        follow(MainActivity.class);
        assertEquals("恭喜完成任务，获得积分＋10", toast());
        JsonObject me = data("/account/detail");
        assertEquals("互联网", me.get("industry").getAsString());
        assertEquals("阿华工作室", me.get("company").getAsString());
        assertEquals("中国 广东 深圳", me.get("area").getAsString());
        assertEquals("摄影,跑步", me.get("label").getAsString());
        assertEquals("1", me.get("initial_complete").getAsString());
        // A successful completion sets initial_complete and gives the credit shown in the toast.
        assertEquals("45", me.get("credit").getAsString());
    }

    @Test public void j10LabelsAreDeduplicatedAndCappedAtTwenty() {
        ArrayList<String> mine = new ArrayList<>();
        mine.add("摄影");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PersonTagActivity.class);
        intent.putExtra(Navigator.EXTRA_LABEL_ARRAY, mine);
        PersonTagActivity tags = start(PersonTagActivity.class, intent);
        waitFor(() -> ((ViewGroup) tags.findViewById(R.id.tag_view_suggestion)).getChildCount() > 0);
        // A label passed in through the intent starts out selected among the suggestions.
        assertTrue(tag(tags, R.id.tag_view_suggestion, "摄影").isSelected());
        addTag(tags, "摄影");
        tap(tag(tags, R.id.tag_view_suggestion, "摄影"));
        // One starting label plus 22 added ones makes 23 candidates. The result keeps 20: the
        // first label at index 0, then the first 19 added ones, so the 19th is at index 19 and the
        // last three are dropped.
        for (int i = 1; i <= 22; i++) addTag(tags, "标签" + i);
        click(tags, R.id.btn_submit);
        ArrayList<String> result = Shadows.shadowOf(tags).getResultIntent().getStringArrayListExtra(Navigator.EXTRA_LABEL_ARRAY);
        assertEquals(20, result.size());
        assertEquals("摄影", result.get(0));
        // Adding a label that is already present, then tapping its chip, must still leave it in
        // the result exactly once.
        assertEquals(1, Collections.frequency(result, "摄影"));
        assertEquals("标签19", result.get(19));
    }

    @Test public void j14RegionPickerBranches() {
        AreaActivity area = start(AreaActivity.class);
        // A pick cancelled half-way leaves nothing behind for the next one.
        tap(row(area.findViewById(R.id.recycler_view), "美国"));
        pickInDialog("纽约州");
        // Cancelling after the state step must leave nothing behind, so the next pick yields just
        // its own three parts.
        pressDialogButton(DialogInterface.BUTTON_NEGATIVE);
        tap(row(area.findViewById(R.id.recycler_view), "中国"));
        pickInDialog("北京");
        pickInDialog("海淀区");
        assertEquals("中国 北京 海淀区", areaPicked(area));

        area = start(AreaActivity.class);
        tap(row(area.findViewById(R.id.recycler_view), "美国"));
        pickInDialog("纽约州");
        pickInDialog("纽约");
        // This path may come back with extra spaces, so runs of spaces are squeezed before
        // comparing.
        assertEquals("美国 纽约州 纽约", areaPicked(area).replaceAll(" +", " "));

        area = start(AreaActivity.class);
        tap(row(area.findViewById(R.id.recycler_view), "阿根廷"));
        // A country without subdivisions finishes at once with just its name.
        assertEquals("阿根廷", areaPicked(area));
    }

    @Test public void j11FollowedTopicsNeedAtLeastOne() throws Exception {
        MainActivity main = mineTab("13800000001", "123456", "小明");
        tap(main.findViewById(R.id.item_follow_topic));
        TopicActivity topics = follow(TopicActivity.class);
        waitFor(() -> ((ViewGroup) topics.findViewById(R.id.tag_view_normal)).getChildCount() > 0);
        assertTrue(tag(topics, R.id.tag_view_normal, "科技").isSelected());
        // Deselecting both preselected topics leaves none, and with none submit is unavailable.
        tap(tag(topics, R.id.tag_view_normal, "科技"));
        tap(tag(topics, R.id.tag_view_normal, "生活"));
        assertFalse(canSubmit(topics));
        tap(tag(topics, R.id.tag_view_normal, "美食"));
        tap(tag(topics, R.id.tag_view_normal, "旅行"));
        assertTrue(canSubmit(topics));
        click(topics, R.id.btn_submit);
        waitFor(topics::isFinishing);
        // Topics are stored comma-joined in the order they were tapped, on the server and in the
        // cached current account.
        assertEquals("美食,旅行", data("/account/detail").get("topic").getAsString());
        assertEquals("美食,旅行", AccountUtils.getCurrentAccount().topic);
    }
}
