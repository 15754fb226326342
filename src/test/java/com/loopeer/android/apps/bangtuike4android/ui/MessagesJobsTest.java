/*
 * Drives the message center, notification switches, settings, feedback, about, rules and navigator
 * screens through Robolectric, clicking real views and following the activity each click starts.
 * The static helpers here are shared by the tests. dot reads a tab's unread flag straight out of
 * the tip tab layout, and tab selects a tab and returns its list. openSettings reaches settings
 * from the Mine tab, switches reads the stored notification settings, and menu finds a screen's
 * toolbar menu. Most tests check both what the screen shows and what the fake server stored
 * afterwards, read back through data or rows.
 */
package com.loopeer.android.apps.bangtuike4android.ui;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.SparseBooleanArray;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.loopeer.android.apps.bangtuike4android.AppTest;
import com.loopeer.android.apps.bangtuike4android.BangTuiKeApp;
import com.loopeer.android.apps.bangtuike4android.Navigator;
import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.model.ShareContent;
import com.loopeer.android.apps.bangtuike4android.model.enums.NoticeType;
import com.loopeer.android.apps.bangtuike4android.model.enums.ShareFromType;
import com.loopeer.android.apps.bangtuike4android.ui.activity.*;
import com.loopeer.android.apps.bangtuike4android.ui.fragment.CommentNotifFragment;
import com.loopeer.android.apps.bangtuike4android.ui.fragment.FavorMeFragment;
import com.loopeer.android.apps.bangtuike4android.ui.fragment.SysNotifFragment;
import com.loopeer.android.apps.bangtuike4android.ui.widget.OptionItem;
import com.loopeer.android.apps.bangtuike4android.ui.widget.WithTipTabLayout;
import com.loopeer.android.apps.bangtuike4android.util.AccountUtils;
import com.loopeer.android.apps.bangtuike4android.util.StorageUtils;
import com.meiqia.MeiQiaChat;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static com.loopeer.android.apps.bangtuike4android.ui.MainJobsTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Issue 12: messages, notification settings, settings and information screens. */
public class MessagesJobsTest extends AppTest {

    /**
     * True when the tab at this index shows its unread tip. The flag array is private, so it is
     * read by reflection through field, and renaming it breaks every caller. A SparseBooleanArray
     * answers false for an index that was never set, so a tab never flagged reads as read.
     */
    static boolean dot(MessageCenterActivity center, int tab) {
        return ((SparseBooleanArray) field(WithTipTabLayout.class, center.findViewById(R.id.tabs), "mFlags")).get(tab);
    }

    /**
     * Selects the tab before looking up the fragment of the given type, so the returned list
     * belongs to the tab the user now sees. Callers call it again before each read rather than
     * keeping an older list.
     */
    static RecyclerView tab(MessageCenterActivity center, int tab, Class<? extends com.laputapp.ui.RecyclerFragment<?>> type) {
        ((TabLayout) center.findViewById(R.id.tabs)).getTabAt(tab).select();
        return fragment(center, type).getRecyclerView();
    }

    /** J47 and the rule: a comment on my task arrives as an unread comment notice and is read once opened; each row routes. */
    @Test public void aCommentOnMyTaskArrivesUnreadAndIsReadAfterOpening() {
        // The second seeded account writes the comment, so the notice lands on the default account
        // that logs in afterwards.
        login("13800000002", "123456");
        // The task id "5" is carried through to the end, where the comment row must route back to
        // the same id.
        CommentActivity comment = start(CommentActivity.class, new Intent(BangTuiKeApp.getAppContext(), CommentActivity.class).putExtra("extra_id", "5"));
        EditText write = comment.findViewById(R.id.write_comment);
        write.setText("写得真好");
        write.onEditorAction(EditorInfo.IME_ACTION_SEND);
        // The success toast is awaited before logging out, so the comment is stored before the
        // account changes.
        waitFor(() -> comment.getString(R.string.comment_success).equals(ShadowToast.getTextOfLatestToast()));
        AccountUtils.logout();

        login();
        // Before the center is opened the comment summary counts 3 unread, and it must fall to "0"
        // once the comment tab is shown.
        assertEquals("3", summary("comment"));
        mine().findViewById(R.id.item_message).performClick();
        MessageCenterActivity center = follow(MessageCenterActivity.class);
        // All three tabs must carry their unread tip before any of them is opened.
        waitFor(() -> dot(center, 0) && dot(center, 1) && dot(center, 2));
        RecyclerView system = tab(center, 2, SysNotifFragment.class);
        // Expected targets for the first three system rows, in order; each click must start
        // exactly that screen.
        Class<?>[] routes = {TaskDetailActivity.class, CreditsDetailActivity.class, CreditsDetailActivity.class};
        for (int i = 0; i < routes.length; i++) {
            row(system, i).performClick();
            // The array is typed Class<?>, so asSubclass narrows each entry to the Activity bound
            // that follow takes.
            follow(routes[i].asSubclass(Activity.class));
        }
        assertEquals("@推推: 理财入门：每月存下一笔钱", text(row(tab(center, 1, FavorMeFragment.class), 0).findViewById(R.id.sys_notif_content)));
        row(tab(center, 1, FavorMeFragment.class), 0).performClick();
        follow(TaskDetailActivity.class);

        // The comment tab is opened last, after the system and like tabs, so the read check that
        // follows is caused by showing this tab.
        RecyclerView comments = tab(center, 0, CommentNotifFragment.class);
        // Seeded notices of later today may come first: the new one is looked up.
        int mine = 0;
        while (!text(row(comments, mine).findViewById(R.id.sys_notif_content)).contains("写得真好")) mine++;
        assertEquals("理财入门：每月存下一笔钱//@推推: 写得真好", text(row(comments, mine).findViewById(R.id.sys_notif_content)));
        // Showing the tab marks its notices read: the dot clears and the server summary drops to
        // "0", checked together in one wait.
        waitFor(() -> !dot(center, 0) && "0".equals(summary("comment")));
        assertFalse(dot(center, 1));
        // The like tab was opened earlier in the test, so its summary is already "0" as well.
        assertEquals("0", summary("like"));
        row(comments, mine).performClick();
        assertEquals("5", follow(CommentActivity.class).getIntent().getStringExtra("extra_id"));
    }

    /**
     * Starts from the Mine tab's settings icon and returns the settings screen, so callers can
     * click its items directly.
     */
    static SettingsActivity openSettings() {
        mine().findViewById(R.id.img_setting).performClick();
        return follow(SettingsActivity.class);
    }

    /** J51 every settings item reaches its screen (J55 the static pages among them); J68 the login gate sends a logged-out user to login. */
    @Test public void settingsItemsOpenTheirScreensAndGateLoggedOutUsers() {
        // Logged out at first: sign-out is hidden and the notification item routes to login
        // instead of its own screen.
        SettingsActivity settings = openSettings();
        assertEquals(View.GONE, settings.findViewById(R.id.btn_sign_out).getVisibility());
        settings.findViewById(R.id.item_setting_notif).performClick();
        follow(LoginActivity.class);
        settings.findViewById(R.id.item_setting_about).performClick();
        follow(AboutActivity.class);
        settings.findViewById(R.id.item_setting_teamwork).performClick();
        // Static pages must show exactly their string resource.
        assertEquals(settings.getString(R.string.teamwork_guide_content), text(follow(TeamworkGuideActivity.class).findViewById(R.id.text_static_content)));
        settings.findViewById(R.id.item_setting_agreement).performClick();
        assertEquals(settings.getString(R.string.user_agreement_content), text(follow(UserAgreementActivity.class).findViewById(R.id.text_static_content)));
        settings.findViewById(R.id.item_setting_rule).performClick();
        follow(RuleDescriptionActivity.class);

        login();
        // The gated items are checked again on a settings screen opened after login.
        settings = openSettings();
        settings.findViewById(R.id.item_setting_notif).performClick();
        follow(NotifActivity.class);
        settings.findViewById(R.id.item_setting_invite).performClick();
        follow(FriendInvitedActivity.class);
        settings.findViewById(R.id.item_setting_feedback).performClick();
        follow(FeedBackActivity.class);
        // Sign-out asks first. Only the positive button logs out, opens login and finishes
        // settings.
        settings.findViewById(R.id.btn_sign_out).performClick();
        pressDialogButton(DialogInterface.BUTTON_POSITIVE);
        follow(LoginActivity.class);
        assertFalse(AccountUtils.isLoggedIn());
        assertTrue(settings.isFinishing());
    }

    /**
     * The notification switches as the fake server stores them.
     */
    static JsonObject switches() {
        return data("/account/notification");
    }

    /** J48: the switches show the server's state, and one tap sends all five. */
    @Test public void aSwitchChangeSendsAllFiveSwitches() {
        login();
        NotifActivity notif = start(NotifActivity.class);
        OptionItem like = notif.findViewById(R.id.item_like);
        OptionItem wechat = notif.findViewById(R.id.item_wechat);
        waitFor(like::isChecked);
        // The screen starts from the server's values: like on, WeChat off.
        assertFalse(wechat.isChecked());
        // The server changes a switch behind the screen's back: the next tap sends the screen's five values.
        api("POST", "/account/setNotification", "like=0");
        wechat.performClick();
        waitFor(() -> "1".equals(switches().get("wechat").getAsString()));
        // like is "1" again because the tap sent the screen's checked state for all five fields,
        // overwriting the server's "0". email stays "0".
        assertEquals("{\"comment\":\"1\",\"like\":\"1\",\"system\":\"1\",\"email\":\"0\",\"wechat\":\"1\"}", switches().toString());
        assertTrue(wechat.isChecked());
    }

    /**
     * Takes the first Toolbar found under the activity's root and returns its menu, so an action
     * can run through performIdentifierAction without a real menu click.
     */
    static Menu menu(Activity activity) {
        return ((Toolbar) find(root(activity), Toolbar.class::isInstance)).getMenu();
    }

    /** J53: empty feedback cannot be sent, leaving with text asks first, and sent feedback is stored and thanked for. */
    @Test public void feedbackIsSentOnlyWithTextAndLeavingWithTextAsks() {
        login();
        openSettings().findViewById(R.id.item_setting_feedback).performClick();
        FeedBackActivity feedback = follow(FeedBackActivity.class);
        // With no text, performIdentifierAction returns false: the submit item does nothing.
        assertFalse(menu(feedback).performIdentifierAction(R.id.action_submit, 0));

        ((EditText) feedback.findViewById(R.id.edit_feedback_content)).setText("希望增加夜间模式");
        // Back with unsaved text shows a confirm dialog. Its negative button keeps the screen
        // open.
        feedback.onBackPressed();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertFalse(feedback.isFinishing());

        // With text, submit runs. The screen finishes only after the server answers, and the
        // stored row's contact is the logged-in phone.
        assertTrue(menu(feedback).performIdentifierAction(R.id.action_submit, 0));
        waitFor(feedback::isFinishing);
        assertEquals("感谢您的反馈", ShadowToast.getTextOfLatestToast());
        assertEquals("13800000001", rows("feedbacks", "content", "希望增加夜间模式").get(0).get("contact").getAsString());

        // A turned screen brings the typed text back before its menu exists.
        ActivityController<FeedBackActivity> turned = Robolectric.buildActivity(FeedBackActivity.class).setup();
        ((EditText) turned.get().findViewById(R.id.edit_feedback_content)).setText("草稿");
        turned.recreate();
        idle();
        assertEquals("草稿", text(turned.get(), R.id.edit_feedback_content));
        // The restored text must leave submit enabled even though the menu is built after the text
        // comes back.
        assertTrue(menu(turned.get()).findItem(R.id.action_submit).isEnabled());
    }

    /** J52 about us (version, copied name, phone, WeChat, QR code) and J55 the app state page it opens. */
    @Test public void aboutShowsTheVersionAndItsActionsReachTheirTargets() throws Exception {
        openSettings().findViewById(R.id.item_setting_about).performClick();
        AboutActivity about = follow(AboutActivity.class);
        // The version label is the fixed prefix plus versionName read from the package manager.
        assertEquals("帮推客v" + about.getPackageManager().getPackageInfo(about.getPackageName(), 0).versionName, text(about.findViewById(R.id.tv_version)));
        ClipboardManager clipboard = (ClipboardManager) about.getSystemService(Context.CLIPBOARD_SERVICE);
        // Opening the page has already put the name on the clipboard; no click comes before this
        // check.
        assertEquals("bangtuike", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // The phone action asks first, and the positive button then starts ACTION_CALL with a tel:
        // URI built from the phone resource.
        assertTrue(menu(about).performIdentifierAction(R.id.action_phone, 0));
        pressDialogButton(DialogInterface.BUTTON_POSITIVE);
        Intent call = nextStarted();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:" + about.getString(R.string.about_us_phone), call.getDataString());
        about.findViewById(R.id.tv_followus).performClick();
        pressDialogButton(DialogInterface.BUTTON_POSITIVE);
        // Following also asks first, then starts the deep-link URI.
        assertEquals("weixin://dl/recommendation", nextStarted().getDataString());
        // A save that cannot be written says so and closes its loading.
        File qr = new File(StorageUtils.getExternalStorageDirectory(about), "QRCode.PNG");
        assertTrue(qr.mkdirs());
        about.findViewById(R.id.img_app_qrcode).performClick();
        pressDialogButton(DialogInterface.BUTTON_POSITIVE);
        // The failure toast and the closed loading are awaited together, so a save that fails must
        // not leave its loading open.
        waitFor(() -> about.getString(R.string.dialog_save_qrcode_failed).equals(ShadowToast.getTextOfLatestToast()) && !loading());
        assertTrue(qr.delete());
        about.findViewById(R.id.img_app_qrcode).performClick();
        pressDialogButton(DialogInterface.BUTTON_POSITIVE);
        waitFor(() -> qr.length() > 0 && !loading());

        about.findViewById(R.id.tv_app_state).performClick();
        assertEquals(about.getString(R.string.app_state_content), text(follow(AppStateActivity.class).findViewById(R.id.text_static_content)));
    }

    /** J54 the rules show all seventeen questions and answers, and the contact button opens the chat. */
    @Test public void rulesShowEveryAnswerAndContactOpensTheChat() {
        openSettings().findViewById(R.id.item_setting_rule).performClick();
        RuleDescriptionActivity rules = follow(RuleDescriptionActivity.class);
        // Each answer is folded under its question until the question is tapped.
        for (int i = 1; i <= 17; i++) {
            String question = rules.getString(rules.getResources().getIdentifier("question" + i, "string", rules.getPackageName()));
            String answer = rules.getString(rules.getResources().getIdentifier("answer" + i, "string", rules.getPackageName()));
            // Each answer is absent before its question is tapped and present after.
            assertNull(label(root(rules), answer));
            click(root(rules), question);
            assertNotNull(label(root(rules), answer));
        }
        // Counts chat openings before and after, so exactly one more must follow the contact
        // click.
        int opened = MeiQiaChat.getOpened().size();
        rules.findViewById(R.id.btn_contact).performClick();
        assertEquals(opened + 1, MeiQiaChat.getOpened().size());
    }

    /** J68 Navigator's starters reach their screens (the J55 test screen among them) and the register gate. */
    @Test public void navigatorStartersAndTheRegisterGate() {
        SettingsActivity settings = openSettings();
        Navigator.startTestDymaicAddViewActivity(settings);
        TestDymaicAddViewActivity test = follow(TestDymaicAddViewActivity.class);
        test.findViewById(R.id.btn_add_view).performClick();
        idle();
        test.findViewById(R.id.btn_add_view).performClick();
        // Two clicks must leave exactly two children in the container.
        assertEquals(2, ((ViewGroup) test.findViewById(R.id.layout_dynamic_container)).getChildCount());

        Navigator.startLoginActivity(settings, true);
        // Masking with both flags ignores any other flags, and the equality needs both NEW_TASK
        // and CLEAR_TASK to be set.
        int newTask = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
        assertEquals("the screens behind are cleared", newTask, follow(LoginActivity.class).getIntent().getFlags() & newTask);

        Navigator.startMessageCenterActivity(settings, NoticeType.LIKE);
        // LIKE opens the pager at index 1, the same index the like tab has in the message test
        // above.
        assertEquals(1, ((ViewPager) follow(MessageCenterActivity.class).findViewById(R.id.viewpager)).getCurrentItem());

        ShareContent content = new ShareContent();
        content.title = "邀请好友";
        content.link = "https://example.com/invite";
        content.shareFromType = ShareFromType.MEDIA;
        Navigator.startShareActivity(settings, content, 2);
        ShareActivity share = follow(ShareActivity.class);
        // Still logged out: this share button routes to register, and the WeChat contacts button
        // routes to login.
        share.findViewById(R.id.btn_share_qqcircle).performClick();
        follow(RegisterActivity.class);
        idle();
        share.findViewById(R.id.btn_share_WechatContacts).performClick();
        follow(LoginActivity.class);
    }
}
