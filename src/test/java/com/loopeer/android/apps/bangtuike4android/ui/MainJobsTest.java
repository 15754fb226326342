/*
 * Robolectric tests drive the main screen of the app against the test server's tables, covering
 * the home feed, the task list filters, the service badge, promotion popups, push binding and
 * taps, server tips, heartbeats, the sampled tooltip and analytics records. Each test starts
 * MainActivity through the base class helpers, acts on views or the tab host, then polls with
 * waitFor until server rows, sticky EventBus events or adapter counts reach the expected state.
 * The static helpers are shared with MessagesJobsTest. Several tests clear EventBus sticky events,
 * MobclickAgent.RECORDS or the queue of started intents first, because those are shared across
 * starts and would otherwise satisfy the checks early.
 */
package com.loopeer.android.apps.bangtuike4android.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.*;
import android.location.*;
import android.preference.PreferenceManager;
import android.support.v4.app.*;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.*;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.*;

import com.baidu.android.pushservice.PushMessageReceiver;
import com.google.gson.*;
import com.laputapp.http.Response;
import com.loopeer.android.apps.bangtuike4android.*;
import com.loopeer.android.apps.bangtuike4android.model.*;
import com.loopeer.android.apps.bangtuike4android.model.enums.*;
import com.loopeer.android.apps.bangtuike4android.service.PopupService;
import com.loopeer.android.apps.bangtuike4android.ui.activity.*;
import com.loopeer.android.apps.bangtuike4android.util.*;
import com.meiqia.MeiQiaChat;
import com.umeng.analytics.MobclickAgent;

import org.junit.Test;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

import de.greenrobot.event.EventBus;
import it.sephiroth.android.library.tooltip.Tooltip;

import java.util.*;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Issue 6: the main screen jobs. The helpers here serve MessagesJobsTest too. */
public class MainJobsTest extends AppTest {

    /**
     * Runs pending fragment transactions first so fragments committed during start are in the
     * manager's list, then returns the first fragment that is an instance of the type. If none
     * matches it throws AssertionError rather than returning null, so a missing tab fails at the
     * lookup instead of at a later null dereference.
     */
    static <T> T fragment(FragmentActivity activity, Class<T> type) {
        activity.getSupportFragmentManager().executePendingTransactions();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /**
     * Looks up the tab fragment by its tag after flushing pending transactions, then returns the
     * first RecyclerView found in that fragment's view. An unknown tag gives a null fragment, so
     * the call fails with a NullPointerException rather than an assertion.
     */
    static RecyclerView list(MainActivity main, String tag) {
        main.getSupportFragmentManager().executePendingTransactions();
        return (RecyclerView) find(main.getSupportFragmentManager().findFragmentByTag(tag).getView(), RecyclerView.class::isInstance);
    }

    /** J21 home feed and J24 the newcomer tutorial it opens. */
    @Test public void homeFeedShowsItsRowsAndOpensTheirScreens() {
        login();
        RecyclerView rv = list(start(MainActivity.class), MainActivity.TAB_HOME);
        // The feed counts as loaded only when it has more than three rows, the balance view shows
        // the seeded value and the statistics grid has children. The more-than-three check is what
        // makes row(rv, 3) at the end of this test a valid index.
        waitFor(() -> rv.getAdapter().getItemCount() > 3 && rv.findViewById(R.id.credit) != null && "520.50".equals(text(rv.findViewById(R.id.credit)))
                && ((ViewGroup) rv.findViewById(R.id.task_statistic_grid_view)).getChildCount() > 0);
        assertTrue("the balance is shown", rv.findViewById(R.id.credit).isShown());
        // The slider image is a BitmapDrawable only once its picture has loaded, so the tap on the
        // tutorial button below happens after the banner is filled.
        waitFor(() -> ((ImageView) rv.findViewById(R.id.daimajia_slider_image)).getDrawable() instanceof BitmapDrawable);
        rv.findViewById(R.id.iv_left).performClick();
        assertEquals(2, ((ViewGroup) follow(NewComeImageActivity.class).findViewById(R.id.ll_container)).getChildCount());
        rv.findViewById(R.id.credit).performClick();
        follow(MyCreditsActivity.class);
        ((ViewGroup) ((ViewGroup) rv.findViewById(R.id.task_statistic_grid_view)).getChildAt(0)).getChildAt(0).performClick();
        follow(TransactionChartActivity.class);
        row(rv, 3).performClick();
        follow(TaskDetailActivity.class);
    }

    /**
     * Reads the title text of the row at the given adapter position.
     */
    static String title(RecyclerView rv, int position) {
        return text(row(rv, position).findViewById(R.id.title));
    }

    /** Opens the filter screen from the given label, picks a choice and brings it back. */
    static void filter(MainActivity main, int label, String name) {
        // Taps the label, then the choice is picked by its visible name through the publish tests'
        // helper, which returns it to this screen.
        main.findViewById(label).performClick();
        PublishJobsTest.choose(main, name);
    }

    /** J22 the task list: a search, the order, a category and a bonus level each narrow or reorder the rows. */
    @Test public void taskListSearchesOrdersAndFilters() {
        // An ended task that nobody shared was missed, not sold out.
        table("shares").removeIf(sh -> "6".equals(sh.get("task_id").getAsString()));
        // The shares edit above must happen before the start so the list is loaded from the edited
        // table.
        MainActivity main = start(MainActivity.class);
        main.mTabHost.setCurrentTab(1);
        RecyclerView rv = list(main, MainActivity.TAB_TASK);
        // Seven rows is the unfiltered list once the edited shares are in place. Every filter step
        // below is measured against this count.
        waitFor(() -> rv.getAdapter().getItemCount() == 7);
        assertEquals("早餐店探店合集", title(rv, 1));
        // Here row is looked up by its title rather than by position, so the check holds whatever
        // the order.
        assertEquals(main.getString(R.string.task_missed), text(row(rv, "城市骑行地图发布").findViewById(R.id.tv_bouns)));

        EditText search = main.findViewById(R.id.edit_task_search);
        search.setText("露营");
        // The search runs on the editor's search action, not on text change, so both setting and
        // clearing the text are followed by the action.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> rv.getAdapter().getItemCount() == 1);
        assertEquals("周末去哪儿：城郊露营指南", title(rv, 0));
        search.setText("");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> rv.getAdapter().getItemCount() == 7);

        main.findViewById(R.id.text_task_order).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 5, 5);
        waitFor(() -> "周末去哪儿：城郊露营指南".equals(title(rv, 1)));
        assertEquals("阅读最多", text(main.findViewById(R.id.text_task_order)));

        filter(main, R.id.text_task_category, "科技");
        waitFor(() -> rv.getAdapter().getItemCount() == 1);
        assertEquals("智能手表新品评测", title(rv, 0));
        // The category is reset to all before the bonus filter, so the two rows left afterwards
        // are narrowed by the bonus level alone. The label check confirms the reset shows the
        // all-categories text.
        filter(main, R.id.text_task_category, "全部");
        filter(main, R.id.text_task_reward, BonusType.TWO.getName());
        waitFor(() -> rv.getAdapter().getItemCount() == 2);
        assertEquals("全部分类", text(main.findViewById(R.id.text_task_category)));
    }

    @SuppressWarnings("unchecked")
    static boolean badgeOn(MainActivity main) {
        // mMap is private, so it is read by reflection. Its entry for the service tab is the tab's
        // ImageView.
        Drawable d = ((ImageView) ((Map<String, View>) field(MainActivity.class, main, "mMap")).get(MainActivity.TAB_SERVICE)).getDrawable();
        // The badge counts as on only when the icon has a drawable that is not a plain
        // ColorDrawable.
        return d != null && !(d instanceof ColorDrawable);
    }

    static String summary(String key) {
        // Fetches the server's message summary and returns the named field as a string, so numeric
        // counts compare as text such as "1".
        return data("/message/summary").get(key).getAsString();
    }

    static MainActivity startMainAndSummary() {
        // Clearing sticky events first means the wait below is met by the MessageReadEvent from
        // this start, not one left over from an earlier start.
        EventBus.getDefault().removeAllStickyEvents();
        MainActivity main = start(MainActivity.class);
        waitFor(() -> EventBus.getDefault().getStickyEvent(MessageReadEvent.class) != null);
        return main;
    }

    /** J49 the service badge stays on until the chat has been opened once; J50 the service tab opens the chat. */
    @Test public void serviceBadgeStaysUntilTheChatIsOpenedOnce() {
        // Before login the badge is already on at the first start.
        assertTrue(badgeOn(startMainAndSummary()));
        login();
        MainActivity main = startMainAndSummary();
        String clientId = MeiQiaUtils.getMeiQiaUtilsInstance(main).getCurrentClientId();
        // The client id is read from the chat helper and then waited for in preferences. This
        // shows the app stored the same id before the summary is checked.
        waitFor(() -> clientId.equals(PrefUtils.getMeiQiaClienId(main)));
        assertEquals("1", summary("meiqia"));
        assertTrue(badgeOn(main));
        // The size of the opened list before the tab switch is the index where the chat opened by
        // that switch will appear.
        int opened = MeiQiaChat.getOpened().size();
        // Tab 3 is the service tab here. Switching to it clears the badge and opens the chat with
        // the stored client id.
        main.mTabHost.setCurrentTab(3);
        assertFalse(badgeOn(main));
        assertEquals(clientId, MeiQiaChat.getOpened().get(opened));
        waitFor(() -> "0".equals(summary("meiqia")));
        // A fresh start after the server summary drops to "0" keeps the badge off, which is the
        // once-only rule.
        assertFalse(badgeOn(startMainAndSummary()));
    }

    /** J56 a new promotion pops up once and opens its page in the in-app web view. */
    @Test public void promotionPopsUpOnceAndOpensItsPage() {
        start(MainActivity.class);
        PopupActivity popup = follow(PopupActivity.class);
        popup.findViewById(R.id.img_popup).performClick();
        WebView web = follow(PopupWebViewActivity.class).findViewById(R.id.webview);
        // The expected address is built from the test server's port, so the popup's page is served
        // locally.
        assertEquals("http://localhost:" + server.getPort() + "/h5/promo/spring", Shadows.shadowOf(web).getLastLoadedUrl());
        assertTrue(popup.isFinishing());

        start(MainActivity.class);
        settle();
        // Drains every intent started by the second launch. None may be PopupActivity, which shows
        // the promotion is not offered twice.
        for (Intent next; (next = nextStarted()) != null; ) {
            assertFalse(next.getComponent().getClassName().equals(PopupActivity.class.getName()));
        }
    }

    static void push(String action, String custom) {
        // The broadcast is limited to the app's own package and carries the push payload in the
        // custom-content extra. The idle call after it lets the receiver run before the caller
        // asserts.
        BangTuiKeApp.getAppContext().sendBroadcast(new Intent(action).setPackage(BangTuiKeApp.getAppContext().getPackageName())
                .putExtra(PushMessageReceiver.EXTRA_CUSTOM_CONTENT, custom));
        idle();
    }

    /** J57 the push binding posts the channel id as this device's token; J58 an arriving push raises the unread and refresh signals. */
    @Test public void pushBindsTheDeviceAndArrivalsRaiseSignals() {
        login();
        startMainAndSummary();
        // The binding stores the channel id under "push_channelId" in default preferences. It is
        // waited for, then compared with the field kept on the application instance.
        waitFor(() -> PreferenceManager.getDefaultSharedPreferences(BangTuiKeApp.getAppContext()).getString("push_channelId", null) != null);
        String channel = PreferenceManager.getDefaultSharedPreferences(BangTuiKeApp.getAppContext()).getString("push_channelId", null);
        assertEquals(channel, BangTuiKeApp.getInstance().channelId);
        // Exactly one device token row for that channel, owned by user 1 with device type 3, shows
        // the binding posted once.
        waitFor(() -> rows("device_tokens", "channel_id", channel).size() == 1);
        JsonObject token = rows("device_tokens", "channel_id", channel).get(0);
        assertEquals("1", token.get("user_id").getAsString());
        assertEquals("3", token.get("device_type").getAsString());

        // Sticky events are cleared so the unread, Promotion and Account events checked below can
        // only come from these two pushes.
        EventBus.getDefault().removeAllStickyEvents();
        push(PushMessageReceiver.ACTION_NOTIFICATION_ARRIVED, "{\"type\":\"2\"}");
        assertEquals("1", EventBus.getDefault().getStickyEvent(MessageReadEvent.class).messageRead.unread);
        assertTrue(EventBus.getDefault().getStickyEvent(Promotion.class) != null);
        push(PushMessageReceiver.ACTION_NOTIFICATION_ARRIVED, "{\"message_type\":\"1\",\"message_sub_type\":\"11\"}");
        assertTrue(EventBus.getDefault().getStickyEvent(Account.class) != null);
    }

    /** J59 a tapped push opens the main screen, marks its message read and routes by message type. */
    @Test public void tappedPushRoutesByMessageType() {
        login();
        while (nextStarted() != null) ;
        push(PushMessageReceiver.ACTION_NOTIFICATION_CLICK, "{\"message_id\":\"8\",\"message_type\":\"1\",\"message_sub_type\":\"12\",\"task_id\":\"1\"}");
        // The task opens over the main screen: the newest screen asked for comes first.
        assertEquals("1", follow(TaskDetailActivity.class).getIntent().getStringExtra("extra_id"));
        assertEquals(MainActivity.TAB_HOME, follow(MainActivity.class).mTabHost.getCurrentTabTag());
        // The tap must also mark notice 8 read on the server, seen as its row having is_read "1".
        waitFor(() -> rows("notices", "is_read", "1").stream().anyMatch(n -> "8".equals(n.get("id").getAsString())));

        // Each row gives the message type, the sub type and the NoticeType constant name the
        // message center must receive.
        String[][] routes = {{"1", "11", "SYSTEM"}, {"2", "21", "COMMENT"}, {"3", "32", "LIKE"}};
        for (String[] route : routes) {
            push(PushMessageReceiver.ACTION_NOTIFICATION_CLICK, "{\"message_type\":\"" + route[0] + "\",\"message_sub_type\":\"" + route[1] + "\"}");
            assertEquals(NoticeType.valueOf(route[2]), follow(MessageCenterActivity.class).getIntent().getSerializableExtra("extra_enum_type"));
            // Following MainActivity consumes the main screen the tap also started, so the next
            // iteration's follow sees the message center first.
            follow(MainActivity.class);
        }
    }

    /** Counts the server tips the app hands to the event bus. */
    public static class TipsSeen {
        /**
         * volatile makes increments from the EventBus delivery visible to the waitFor lambda,
         * which reads the count from another thread.
         */
        public volatile int count;

        /**
         * EventBus calls onEvent for each posted Response. Only responses that carry tips are
         * counted.
         */
        public void onEvent(Response response) {
            if (response.mTips != null) count++;
        }
    }

    /**
     * Builds a tip of type 1 with the given slug and a single "go" action to the path. The unique
     * slugs let each tap's report be found by slug.
     */
    static JsonObject tip(String slug, String path) {
        return JsonParser.parseString("{\"title\":\"提示\",\"type\":1,\"slug\":\"" + slug
                + "\",\"actions\":[{\"label\":\"去看看\",\"type\":\"go\",\"path\":\"" + path + "\"}]}").getAsJsonObject();
    }

    /** The tips ride on the heartbeat of one tab switch and show on the next one. */
    static Dialog showTips(MainActivity main, TipsSeen seen, int tabWithTips, int tabShowing) {
        // The count is taken before the switch, so the wait requires exactly one more
        // tips-carrying response. The dialog then shows on the second switch.
        int before = seen.count;
        main.mTabHost.setCurrentTab(tabWithTips);
        waitFor(() -> seen.count == before + 1);
        main.mTabHost.setCurrentTab(tabShowing);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    /** J60 the server's tips dialog after a share: its text, its actions, each path's screen, each tap reported. */
    @Test public void serverTipsShowOnTabSwitchAndEachActionRoutes() {
        login();
        MainActivity main = start(MainActivity.class);
        // Starting MainActivity only queues PopupService. Robolectric does not run started
        // services, so the test builds it from the queued intent and runs its start command.
        Intent service = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(PopupService.class.getName(), service.getComponent().getClassName());
        Robolectric.buildService(PopupService.class, service).create().startCommand(0, 1);
        TipsSeen seen = new TipsSeen();
        // The counter is registered before the share result is posted so its tips are not missed.
        // The finally block unregisters it so later tests do not keep counting.
        EventBus.getDefault().register(seen);
        try {
            // A successful share result for task 9 makes the server send a tip on the next
            // heartbeat.
            api("POST", "/share/result", "task_id=9&result=0&method=wechat");
            Dialog dialog = showTips(main, seen, 1, 0);
            assertTrue(text(dialog.findViewById(R.id.title)).contains("分享成功"));
            assertEquals("知道了", text(dialog.findViewById(R.id.action3)));
            dialog.findViewById(R.id.action3).performClick();
            assertFalse(dialog.isShowing());
            // Tapping the third button dismisses the dialog and is reported to the server as
            // action 2.
            waitFor(() -> rows("tooltip_actions", "action", "2").size() == 1);

            // Each path of the first action: the screen it opens (null: the chat).
            Object[][] paths = {{"app://taskDetail?id=1", TaskDetailActivity.class}, {"app://taskList", MainActivity.class},
                    {"app://push", MainActivity.class}, {"app://howToUploadPic?type=1", HowToUploadActivity.class},
                    {"app://myShare", MyTaskListActivity.class}, {"app://meChat", null}};
            for (int i = 0; i < paths.length; i++) {
                // Queues a tip for the first account whose single action goes to path i.
                onServer("pushTips", rows("accounts").get(0), tip("tip" + i, (String) paths[i][0]));
                while (nextStarted() != null) ;
                int chats = MeiQiaChat.getOpened().size();
                int starts = rows("heartbeats", "action", "start").size();
                // The tips arrive on a switch to tab 4 when i is even and tab 0 when odd, and show
                // on tab 1. For example, i=0 goes 4 then 1 and i=1 goes 0 then 1. Each iteration
                // leaves the tab at 1, so the next switch always changes tab.
                showTips(main, seen, i % 2 == 0 ? 4 : 0, 1).findViewById(R.id.action1).performClick();
                if (paths[i][1] == null) {
                    assertEquals(chats + 1, MeiQiaChat.getOpened().size());
                } else {
                    Intent opened = follow(((Class<?>) paths[i][1]).asSubclass(Activity.class)).getIntent();
                    // A new main screen's start heartbeat would take the next tip: let it arrive first.
                    if (paths[i][1] == MainActivity.class) waitFor(() -> rows("heartbeats", "action", "start").size() > starts);
                    // Only the task-list path (i=1) must open the main screen on tab 1.
                    if (i == 1) assertEquals(1, opened.getIntExtra(Navigator.EXTRA_TAB_POSTION, -1));
                    // Only the push path (i=2) asks for the highlight, and every other screen must
                    // carry false.
                    assertEquals(i == 2, opened.getBooleanExtra(Navigator.EXTRA_HIGHTLIGHT, false));
                }
                String slug = "tip" + i;
                waitFor(() -> rows("tooltip_actions", "slug", slug).size() == 1);
                // A tap on the first button is reported as action 1.
                assertEquals(1, rows("tooltip_actions", "slug", slug).get(0).get("action").getAsInt());
            }

            // With three actions the middle one opens the chat and reports its own action.
            JsonObject three = tip("tip3", "app://home");
            // Appending two actions makes a three-button tip. The second one goes to the chat
            // path.
            three.getAsJsonArray("actions").add(JsonParser.parseString("{\"label\":\"问客服\",\"type\":\"t2\",\"path\":\"app://meChat\"}"));
            three.getAsJsonArray("actions").add(JsonParser.parseString("{\"label\":\"知道了\",\"type\":\"t3\",\"path\":\"\"}"));
            onServer("pushTips", rows("accounts").get(0), three);
            int chats = MeiQiaChat.getOpened().size();
            showTips(main, seen, 4, 0).findViewById(R.id.action2).performClick();
            assertEquals(chats + 1, MeiQiaChat.getOpened().size());
            // The analytics record for the last popup tap carries the tapped action's type, "t2",
            // as its title attribute.
            List<MobclickAgent.Record> popups = MobclickAgent.RECORDS.stream().filter(r -> ActionUtils.POPUP_ACTION.equals(r.name)).collect(Collectors.toList());
            assertEquals("t2", popups.get(popups.size() - 1).attributes.get(ActionUtils.TITLE));
        } finally {
            EventBus.getDefault().unregister(seen);
        }
    }

    /** J61 the start is reported with the network fix (0, 0 while the provider is off), and each tab switch with its new and previous tab. */
    @Test public void startAndTabSwitchesSendHeartbeats() {
        login();
        MainActivity main = start(MainActivity.class);
        // The first start heartbeat is sent with latitude 0.0 because the network provider is
        // still off.
        waitFor(() -> rows("heartbeats", "action", "start").size() == 1);
        assertEquals("0.0", rows("heartbeats", "action", "start").get(0).get("lat").getAsString());

        // The network provider comes on and gives its fix: the start is reported again with it.
        LocationManager locations = (LocationManager) main.getSystemService(Context.LOCATION_SERVICE);
        // Enabling the provider and simulating a fix makes the app report the start a second time,
        // now with the coordinates and the activity name as path.
        Shadows.shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(22.54);
        fix.setLongitude(113.93);
        Shadows.shadowOf(locations).simulateLocation(fix);
        waitFor(() -> rows("heartbeats", "action", "start").size() == 2);
        JsonObject start = rows("heartbeats", "action", "start").get(1);
        assertEquals("MainActivity", start.get("path").getAsString());
        assertEquals("22.54", start.get("lat").getAsString());
        assertEquals("113.93", start.get("lng").getAsString());

        main.mTabHost.setCurrentTab(1);
        main.mTabHost.setCurrentTab(4);
        // The "from" field is compared through toString, which keeps the JSON quotes, hence the
        // quoted tab name.
        waitFor(() -> rows("heartbeats", "to", "tab_account").stream().anyMatch(r -> "\"tab_task\"".equals(r.get("from").toString())));
    }

    /** The tooltip over the middle button, looked up in the window as the user sees it: waited for where it must show. */
    static void assertTooltip(boolean expected, int mod, int lo, int hi) {
        // The window is stored on the server as an array of mod, low and high under "random" in
        // the store's seed, which is reached by reflection.
        JsonArray window = new JsonArray();
        window.add(mod);
        window.add(lo);
        window.add(hi);
        Object store = store();
        ((JsonObject) field(store.getClass(), store, "seed")).add("random", window);
        // setup creates, starts and resumes a fresh MainActivity so the tooltip decision is made
        // with the new window.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        BooleanSupplier shown = () -> {
            View tooltip = find(controller.get().getWindow().getDecorView(), Tooltip.TooltipView.class::isInstance);
            return tooltip != null && text(find(tooltip, TextView.class::isInstance)).contains("开始推广你的文章");
        };
        // A positive result can be waited for. Absence cannot end a wait early, so the other case
        // lets pending work settle and checks once.
        if (expected) {
            waitFor(shown);
        } else {
            settle();
            assertFalse(shown.getAsBoolean());
        }
        // Tearing the controller down keeps this activity's tooltip out of the next call's window
        // lookup.
        controller.pause().stop().destroy();
    }

    /** J62 the tooltip goes to the devices whose id falls in the server's window, and to logged-in sharers outside it. */
    @Test public void tooltipFollowsTheSamplingWindowAndTheDeviceId() {
        // The device id from index 31 to the end is read as hex, modulo 16. For example, a suffix
        // of "b" gives 11, so the window [11, 12) contains it and [12, 13) does not.
        int judge = Integer.parseInt(BangTuiKeApp.getAppInfo().deviceId.substring(31), 16) % 16;
        assertTooltip(true, 16, judge, judge + 1);
        assertTooltip(false, 16, judge + 1, judge + 2);
        login();
        // After login the result flips: the tooltip is hidden inside the window and shown outside
        // it.
        assertTooltip(false, 16, judge, judge + 1);
        assertTooltip(true, 16, judge + 1, judge + 2);
    }

    static List<String> recorded() {
        // Each analytics record becomes "type:name", such as "event:nav_tasklist", for simple
        // contains checks.
        return MobclickAgent.RECORDS.stream().map(r -> r.type + ":" + r.name).collect(Collectors.toList());
    }

    /** J65 tab switches and pages are recorded, logged-in users get the sign-up variant, and a logged-in start is reported once. */
    @Test public void analyticsRecordsTabsPagesAndTheSignedInUserOnce() {
        MobclickAgent.RECORDS.clear();
        MainActivity guest = start(MainActivity.class);
        guest.mTabHost.setCurrentTab(1);
        // The list lookup flushes fragment transactions, so the task fragment's page start is
        // recorded before the asserts.
        list(guest, MainActivity.TAB_TASK);
        assertTrue(recorded().contains("event:nav_tasklist"));
        assertFalse(recorded().contains("event:nav_tasklist_signUp"));
        assertTrue(recorded().contains("page_start:task_list"));

        MobclickAgent.RECORDS.clear();
        login();
        start(MainActivity.class).mTabHost.setCurrentTab(1);
        assertTrue(recorded().contains("event:nav_tasklist_signUp"));
        // Two logged-in starts with one sign_in record show the sign-in is reported only once.
        start(MainActivity.class);
        assertEquals(1, recorded().stream().filter("event:sign_in"::equals).count());
    }
}
