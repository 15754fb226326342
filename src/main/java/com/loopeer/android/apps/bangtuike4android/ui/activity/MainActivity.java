/*
 * Runs the app's main screen: a five-slot bottom tab bar in which the home, task and account tabs
 * hold fragments while the middle and service slots carry none. It also handles badges, a
 * once-per-promotion popup, push and analytics startup, and server-driven tooltips. onCreate runs
 * a fixed sequence: init loads services, preferences and the promotion, then setUpTab builds the
 * tabs and fills mMap with badge views. After that come message counts, third-party services,
 * intent extras, EventBus registration, a location report, analytics, the tooltip lottery and chat
 * binding. Tooltip visibility is coordinated through default SharedPreferences flags that
 * onDestroy resets for the next launch.
 */
package com.loopeer.android.apps.bangtuike4android.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;

import butterknife.Bind;

import com.baidu.android.pushservice.PushManager;
import com.google.gson.Gson;
import com.laputapp.http.Response;
import com.loopeer.android.apps.bangtuike4android.BangTuiKeApp;
import com.loopeer.android.apps.bangtuike4android.Navigator;
import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.api.ServiceFactory;
import com.loopeer.android.apps.bangtuike4android.api.callback.BaseHttpCallback;
import com.loopeer.android.apps.bangtuike4android.api.service.AccountService;
import com.loopeer.android.apps.bangtuike4android.api.service.CommonService;
import com.loopeer.android.apps.bangtuike4android.model.MessageRead;
import com.loopeer.android.apps.bangtuike4android.model.MessageReadEvent;
import com.loopeer.android.apps.bangtuike4android.model.Notice;
import com.loopeer.android.apps.bangtuike4android.model.Promotion;
import com.loopeer.android.apps.bangtuike4android.model.enums.NoticeType;
import com.loopeer.android.apps.bangtuike4android.service.PopupService;
import com.loopeer.android.apps.bangtuike4android.ui.activity.base.BangTuiKeBaseActivity;
import com.loopeer.android.apps.bangtuike4android.ui.fragment.AccountFragment;
import com.loopeer.android.apps.bangtuike4android.ui.fragment.HomeFragment;
import com.loopeer.android.apps.bangtuike4android.ui.fragment.TaskFragment;
import com.loopeer.android.apps.bangtuike4android.ui.widget.WithButtonFragmentTabHost;
import com.loopeer.android.apps.bangtuike4android.util.AccountUtils;
import com.loopeer.android.apps.bangtuike4android.util.ActionUtils;
import com.loopeer.android.apps.bangtuike4android.util.DeviceUtils;
import com.loopeer.android.apps.bangtuike4android.util.MeiQiaUtils;
import com.loopeer.android.apps.bangtuike4android.util.PrefUtils;
import com.loopeer.android.apps.bangtuike4android.util.StringUtils;
import com.loopeer.android.apps.bangtuike4android.util.UMAnalyzeUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UpdateConfig;

import de.greenrobot.event.EventBus;

import it.sephiroth.android.library.tooltip.Tooltip;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import uk.co.deanwild.materialshowcaseview.MaterialShowcaseView;

/**
 * Implements the tab host's click listener, so onMiddleButtonClick and onMeiQiaButtonClick are
 * called back by WithButtonFragmentTabHost.
 */
public class MainActivity extends BangTuiKeBaseActivity implements WithButtonFragmentTabHost.OnTabClickListener {
    /**
     * Tags passed to createTabSpec, which also become the keys of mMap; the middle slot is created
     * with an empty tag instead.
     */
    public static final String TAB_HOME = "tab_home";
    public static final String TAB_TASK = "tab_task";
    public static final String TAB_CENTER = "tab_center";
    public static final String TAB_SERVICE = "tab_service";
    public static final String TAB_ACCOUNT = "tab_account";

    @Bind(R.id.container) public
    FrameLayout mContainer;

    @Bind(android.R.id.tabhost) public
    WithButtonFragmentTabHost mTabHost;

    /**
     * Maps each tag built by createTabIndicator to that indicator's icon2 badge view, giving four
     * entries: home, task, service and account.
     */
    private HashMap<String, View> mMap = new HashMap<String, View>();
    private String TAG = MainActivity.class.getSimpleName();
    /**
     * Reassigned for every indicator created, so after setUpTab it holds the account tab's badge.
     */
    private ImageView mIcon2;
    private AccountService mAccountService;
    /**
     * Rebuilt on every summary response with only unread set, as the payload of the sticky event.
     */
    private MessageRead mMessageRead;
    private SharedPreferences mSharedPreferences;
    /**
     * Set from the launch intent in parseNewIntent and sent as "1" or "0" in the start report.
     */
    private boolean fromNotification = false;

    private Promotion mPromotion;
    private CommonService mCommonService;
    private Tooltip.TooltipView mToolTipViewLogin;
    private Tooltip.TooltipView mToolTipViewNoLogin;
    /**
     * Server list read by showToolTips: index 0 is the modulus, index 1 the inclusive lower bound
     * and index 2 the exclusive upper bound of the dispatch window.
     */
    private List<Integer> mRandomList;
    private int mDeviceIdLast;
    /**
     * Stays null until the bind callback in bindMeiQiaClientId completes, and is never set when
     * logged out.
     */
    private String mMeiQiaClientId;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // init must run first, because it assigns mSharedPreferences and mCommonService, which
        // later steps and their callbacks read.
        init();
        // The tabs must exist before parseNewIntent selects one and before setServiceNotif looks
        // up badge views in mMap.
        setUpTab();
        getNotifCount();
        addThirdService();
        parseNewIntent(getIntent());
        onPushClick(getIntent());
        // Sticky registration delivers any MessageReadEvent already posted, including the one
        // getNotifCount posts when its response arrives; onEvent refetches without reposting, so
        // no loop forms.
        EventBus.getDefault().registerSticky(this);
        // Runs after parseNewIntent, so fromNotification already reflects the launch intent when
        // the report is sent.
        postInfo();
        UMAnalyze();
        getRandom();
        bindMeiQiaClientId();

    }

    /**
     * For logged-in users only, sends the local chat client id to the server and keeps the id it
     * returns in both the field and PrefUtils for openMeiQia.
     */
    private void bindMeiQiaClientId() {
        if (AccountUtils.isLoggedIn()) {
            ServiceFactory.getCommonService().postBindMeiQia(MeiQiaUtils.getMeiQiaUtilsInstance(this).getCurrentClientId(), new BaseHttpCallback<String>() {
                @Override public void onRequestComplete(Response<String> response) {
                    super.onRequestComplete(response);
                    mMeiQiaClientId = response.mData;
                    PrefUtils.setMeiQiaClienId(MainActivity.this,mMeiQiaClientId);
                }
            });
        }
    }

    private void getRandom() {
        // Takes the device id from index 31 to its end and parses it as hexadecimal; for a
        // 32-character id ending in "b" this gives 11. The id must be at least 31 characters long.
        mDeviceIdLast = Integer.parseInt(BangTuiKeApp.getAppInfo().deviceId.substring(31), 16);
        ServiceFactory.getCommonService().getRandom(new BaseHttpCallback<List<Integer>>() {
            @Override public void onRequestComplete(Response<List<Integer>> response) {
                super.onRequestComplete(response);
                // Tooltips are considered only when the server returns a list.
                if (response.mData != null) {
                    mRandomList = response.mData;
                    showToolTips();
                }
            }
        });
    }

    /**
     * Requests one network-provider location fix and reports a "start" event with its coordinates.
     * Exceptions are caught and printed so onCreate continues, for example a SecurityException
     * when location permission is missing.
     */
    private void postInfo() {
        try {
            LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            LocationListener listener = new LocationListener() {
                @Override public void onLocationChanged(Location location) {
                    if (location != null) {
                        // The trailing argument before the coordinates is "1" when the activity
                        // was launched from a notification.
                        mCommonService.justGetTip(BangTuiKeApp.getAppInfo().version, BangTuiKeApp.getInstance().channelId, DeviceUtils.getDeviceModel(), "Android", AccountUtils.getCurrentAccountId(), "start", MainActivity.class.getSimpleName(), "", fromNotification ? "1" : "0",
                                location == null ? 0 : location.getLatitude(), location == null ? 0 : location.getLongitude(), new BaseHttpCallback<>());
                    }
                }

                @Override public void onStatusChanged(String provider, int status, Bundle extras) {
                }

                @Override public void onProviderEnabled(String provider) {
                }

                @Override public void onProviderDisabled(String provider) {
                    // With the network provider disabled, the same report is sent with latitude
                    // and longitude of 0.
                    mCommonService.justGetTip(BangTuiKeApp.getAppInfo().version,
                            BangTuiKeApp.getInstance().channelId,
                            DeviceUtils.getDeviceModel(),
                            "Android",
                            AccountUtils.getCurrentAccountId(),
                            "start",
                            MainActivity.class.getSimpleName(),
                            "", fromNotification ? "1" : "0",
                            0,
                            0,
                            new BaseHttpCallback<>());
                }
            };
            // A null Looper makes the callback run on the calling thread's looper, which here is
            // the main thread.
            locationManager.requestSingleUpdate(LocationManager.NETWORK_PROVIDER, listener, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Runs on every destroy, so the next launch starts with the tooltip flags reset.
        cleanSharedPreference();
    }

    /**
     * Sets the tooltip "shown" flags back to true and the "on shown" flags back to false, so
     * showToolTips on the next launch may dispatch them again. Each put is committed separately
     * and synchronously.
     */
    private void cleanSharedPreference() {
        mSharedPreferences.edit().putBoolean("task_how_tooltips_on_show", false).commit();
        mSharedPreferences.edit().putBoolean("task_share_tooltips_not_login_shown", true).commit();
        mSharedPreferences.edit().putBoolean("task_share_tooltips_login_shown", true).commit();
        mSharedPreferences.edit().putBoolean("tui_tooltip_login_shown", true).commit();
        mSharedPreferences.edit().putBoolean("tui_tooltip_no_login_shown", true).commit();
        mSharedPreferences.edit().putBoolean("tui_tooltip_on_shown", false).commit();
    }

    private void showPopUp() {
        // Each promotion id is shown once: for id 7 the key "first_popup7" defaults to true, is
        // set to false here, and blocks later launches.
        if (mPromotion != null && mSharedPreferences.getBoolean("first_popup" + mPromotion.id, true)) {
            mSharedPreferences.edit().putBoolean("first_popup" + mPromotion.id, false).commit();
            Navigator.startPopupActivity(this,mPromotion);
        }
    }

    /**
     * Starts push, turns off automatic activity tracking in analytics, checks for updates over
     * Wi-Fi only, and starts PopupService on every onCreate.
     */
    private void addThirdService() {
        PushManager.startWork(this, 0, "YOUR_BAIDU_PUSH_API_KEY");
        MobclickAgent.openActivityDurationTrack(false);
        MobclickAgent.setDebugMode(true);
        UmengUpdateAgent.update(this);
        UmengUpdateAgent.setUpdateOnlyWifi(true);
        UpdateConfig.setDebug(true);
        Intent intent = new Intent(this, PopupService.class);
        startService(intent);
    }

    @Override protected void onStart() {
        super.onStart();
        if (mSharedPreferences.getBoolean("first_meiqia", true)) {
            // Keeps the service-tab dot lit on each start until the MeiQia button has been clicked
            // once; setServiceNotif keeps it lit against a summary of zero until then.
            setServiceNotif(1, R.string.tab_service);
        }
    }

    private void UMAnalyze() {
        // Reports an existing logged-in user to analytics once; the PrefUtils flag stops it from
        // repeating on later launches.
        if (AccountUtils.isLoggedIn() && !PrefUtils.getUMSingIn(this)) {
            UMAnalyzeUtils.umengOldUser(AccountUtils.getCurrentAccount());
            PrefUtils.setUMSingIn(this, true);
        }
    }

    @Override protected void onResume() {
        super.onResume();

    }

    /**
     * Called only from the getRandom callback, so mRandomList must hold at least three entries
     * with a nonzero first entry. Whatever is built here is shown only while no tooltip is flagged
     * as on screen.
     */
    private void showToolTips() {
        // Example: with mDeviceIdLast 11 and a list of [5, 1, 3], judge is 11 % 5 = 1, which falls
        // inside the window [1, 3).
        int judge = mDeviceIdLast % mRandomList.get(0);
        final boolean tuiTooltipNoLoginShown = mSharedPreferences.getBoolean("tui_tooltip_no_login_shown", true);
        final boolean tuiTooltipOnShown = mSharedPreferences.getBoolean("tui_tooltip_on_shown", false);
        boolean tuiTooltipLoginShown = mSharedPreferences.getBoolean("tui_tooltip_login_shown", true);

        //未登录状态下派发
        if (!AccountUtils.isLoggedIn()) {
            // Logged out: dispatch only inside the window, while this tooltip has not been
            // dismissed and no other tooltip is showing.
            if (mRandomList.get(1) <= judge && judge < mRandomList.get(2) && tuiTooltipNoLoginShown && !tuiTooltipOnShown) {
                tooltipsNoLogin();
                if (mToolTipViewNoLogin != null) mToolTipViewNoLogin.show();
            }
        }
        //登录状态下派发
        else {
            if (mRandomList.get(1) <= judge && judge < mRandomList.get(2)) {
                // Logged in and inside the window, the tooltip shows only when taskCount parses
                // below zero; outside the window it needs shareCount above zero. Both cases also
                // require the login flag and no tooltip on screen.
                if (Integer.parseInt(AccountUtils.getCurrentAccount().taskCount) < 0 && tuiTooltipLoginShown && !tuiTooltipOnShown) {
                    tooltipsLogin();
                    mToolTipViewLogin.show();
                }
            } else {
                if (Integer.parseInt(AccountUtils.getCurrentAccount().shareCount) > 0 && tuiTooltipLoginShown && !tuiTooltipOnShown) {
                    tooltipsLogin();
                    mToolTipViewLogin.show();
                }
            }
        }
    }

    /**
     * Builds, but does not show, the logged-out tooltip anchored above R.id.icon; a touch inside
     * it closes it, while a touch outside does not.
     */
    private void tooltipsNoLogin() {
        Tooltip.Builder builder = new Tooltip.Builder()
                .anchor(findViewById(R.id.icon), Tooltip.Gravity.TOP)
                .closePolicy(new Tooltip.ClosePolicy().insidePolicy(false, true)
                        .outsidePolicy(false, false), 0)
                .text("点击这里<br>开始推广你的文章")
                .withArrow(true)
                .withOverlay(false)
                .withCustomView(R.layout.tooltip_bottom_tui)
                .withStyleId(R.style.ToolTipLayoutDefaultStyle_Custom1)
                .floatingAnimation(Tooltip.AnimationBuilder.DEFAULT)
                .withCallback(new Tooltip.Callback() {
                    @Override public void onTooltipClose(Tooltip.TooltipView tooltip,
                                                         boolean fromUser,
                                                         boolean containsTouch) {
                        // Closing marks this tooltip as seen but leaves "tui_tooltip_on_shown"
                        // set; onForkClick clears both, and onDestroy resets them.
                        mSharedPreferences.edit().putBoolean("tui_tooltip_no_login_shown", false).commit();
                    }

                    @Override public void onTooltipFailed(Tooltip.TooltipView view) {

                    }

                    @Override public void onTooltipShown(Tooltip.TooltipView view) {
                        // Marks a tooltip as on screen, which blocks showToolTips from dispatching
                        // another one.
                        mSharedPreferences.edit().putBoolean("tui_tooltip_on_shown", true).commit();
                    }

                    @Override public void onTooltipHidden(Tooltip.TooltipView view) {

                    }

                    @Override public void onForkClick(Tooltip.TooltipView view) {
                        mSharedPreferences.edit().putBoolean("tui_tooltip_no_login_shown", false).commit();
                        mSharedPreferences.edit().putBoolean("tui_tooltip_on_shown", false).commit();
                    }
                });
        mToolTipViewNoLogin = Tooltip.make(this, builder.build());
    }

    /**
     * Same tooltip as tooltipsNoLogin, but its callbacks manage the login flag instead.
     */
    private void tooltipsLogin() {
        Tooltip.Builder builder = new Tooltip.Builder()
                .anchor(findViewById(R.id.icon), Tooltip.Gravity.TOP)
                .closePolicy(new Tooltip.ClosePolicy().insidePolicy(false, true)
                        .outsidePolicy(false, false), 0)
                .text("点击这里<br>开始推广你的文章")
                .withArrow(true)
                .withOverlay(false)
                .withCustomView(R.layout.tooltip_bottom_tui)
                .withStyleId(R.style.ToolTipLayoutDefaultStyle_Custom1)
                .floatingAnimation(Tooltip.AnimationBuilder.DEFAULT)
                .withCallback(new Tooltip.Callback() {
                    @Override public void onTooltipClose(Tooltip.TooltipView tooltip,
                                                         boolean fromUser,
                                                         boolean containsTouch) {
                        // Unlike the logged-out variant, closing clears only the on-screen flag,
                        // so the login tooltip stays eligible; the fork button also clears
                        // "tui_tooltip_login_shown".
                        mSharedPreferences.edit().putBoolean("tui_tooltip_on_shown", false).commit();
                    }

                    @Override public void onTooltipFailed(Tooltip.TooltipView view) {

                    }

                    @Override public void onTooltipShown(Tooltip.TooltipView view) {
                        mSharedPreferences.edit().putBoolean("tui_tooltip_on_shown", true).commit();
                    }

                    @Override public void onTooltipHidden(Tooltip.TooltipView view) {

                    }

                    @Override public void onForkClick(Tooltip.TooltipView view) {
                        mSharedPreferences.edit().putBoolean("tui_tooltip_login_shown", false).commit();
                        mSharedPreferences.edit().putBoolean("tui_tooltip_on_shown", false).commit();
                    }
                });
        mToolTipViewLogin = Tooltip.make(this, builder.build());
    }


    private void init() {
        mAccountService = ServiceFactory.getAccountService();
        mCommonService = ServiceFactory.getCommonService();
        mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        // Called after mCommonService and mSharedPreferences are assigned, because its callback
        // reads both.
        getPopup();
    }

    private void setUpTab() {
        // Tab indices follow insertion order: home 0, task 1, middle 2, service 3, account 4.
        // EXTRA_TAB_POSTION in parseNewIntent refers to these.
        mTabHost.setup(this, getSupportFragmentManager(), android.R.id.tabcontent);
        mTabHost.addTab(createTabSpec(TAB_HOME, R.string.tab_home, R.drawable.selector_tab_home), HomeFragment.class, null);
        mTabHost.addTab(createTabSpec(TAB_TASK, R.string.tab_task, R.drawable.selector_tab_task), TaskFragment.class, null);
        // The middle and service slots get a null fragment class, so selecting them attaches no
        // fragment.
        mTabHost.addTab(creatseSingleTab(), null, null);
        mTabHost.addTab(createTabSpec(TAB_SERVICE, R.string.tab_service, R.drawable.selector_tab_service), null, null);
        mTabHost.addTab(createTabSpec(TAB_ACCOUNT, R.string.tab_account, R.drawable.selector_tab_account), AccountFragment.class, null);
        mTabHost.setOnTabClickListener(this);
    }

    private void getPopup() {
        mCommonService.getPromotion(new BaseHttpCallback<Promotion>() {
            @Override public void onRequestComplete(Response<Promotion> response) {
                super.onRequestComplete(response);
                // mData may still be null; showPopUp checks mPromotion before using it.
                if (response != null) {
                    mPromotion = response.mData;
                    showPopUp();
                }
            }

            @Override public void onRequestFailure(Response<Promotion> response) {
            }
        });
    }

    private void savePopup(Promotion promotion) {
        Gson gson = new Gson();
        // Stores the promotion as JSON under "popup" followed by its id, for example "popup7".
        mSharedPreferences.edit().putString("popup" + promotion.id, gson.toJson(promotion)).commit();
    }

    private void openMeiQia() {
        MeiQiaUtils meiQiaUtils = MeiQiaUtils.getMeiQiaUtilsInstance(this);
        // Passes mMeiQiaClientId as it stands, which is null if bindMeiQiaClientId has not
        // completed or the user is logged out.
        meiQiaUtils.openMeiQia(AccountUtils.getCurrentAccount(), mMeiQiaClientId);
    }

    private TabHost.TabSpec createTabSpec(String tag, int res, int drawableId) {
        TabHost.TabSpec tabSpec = mTabHost.newTabSpec(tag);
        tabSpec.setIndicator(createTabIndicator(tag, res, drawableId));
        tabSpec.setContent(new TabHost.TabContentFactory() {
            @Override public View createTabContent(String tag) {
                // Every tab's content factory returns the same shared tabcontent container.
                return findViewById(android.R.id.tabcontent);
            }
        });
        return tabSpec;
    }

    private TabHost.TabSpec creatseSingleTab() {
        // Uses an empty tag and no content factory, and is never added to mMap, so the middle slot
        // never has a badge.
        TabHost.TabSpec tabSpec = mTabHost.newTabSpec("");
        tabSpec.setIndicator(createSingleTabIndicator());
        return tabSpec;
    }

    private View createTabIndicator(String tag, int res, int drawableId) {
        // Inflated against the tab widget without attaching, so getLayoutParams returns
        // LinearLayout params. A weight of 1 then splits the bar's width evenly across all five
        // slots.
        LinearLayout view = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.tab_indicator, mTabHost.getTabWidget(), false);
        ImageView icon1 = (ImageView) view.findViewById(android.R.id.icon1);
        mIcon2 = (ImageView) view.findViewById(android.R.id.icon2);
        // Registers this tab's badge view so setServiceNotif can find it by tag.
        mMap.put(tag, mIcon2);
        icon1.setImageResource(drawableId);
        TextView text1 = (TextView) view.findViewById(android.R.id.text1);
        text1.setText(res);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
        view.setEnabled(true);
        params.weight = 1;
        view.setGravity(Gravity.CENTER);
        return view;
    }

    /**
     * Receives the sticky event posted by getNotifCount and any MessageReadEvent posted elsewhere,
     * then refetches the summary to refresh the service badge. It does not repost, which keeps it
     * from re-triggering itself.
     */
    public void onEvent(MessageReadEvent event) {
        mAccountService.getMessageSummary(new BaseHttpCallback<MessageRead>() {
            @Override public void onRequestComplete(Response<MessageRead> response) {
                super.onRequestComplete(response);
                // Skipped if the activity is finishing by the time the response arrives, so a
                // closing screen is not updated.
                if (!isFinishing() && response != null && response.mData != null) {
                    String meiqiaCountStr = response.mData.meiqia;
                    String notifCountStr = response.mData.unread;
                    // Both counts go through strToIntNull before use; only the chat count drives
                    // the badge.
                    int meiqiaCountInt = StringUtils.strToIntNull(meiqiaCountStr);
                    int notifCountInt = StringUtils.strToIntNull(notifCountStr);
                    mMessageRead = new MessageRead();
                    mMessageRead.unread = String.valueOf(notifCountInt);
                    setServiceNotif(meiqiaCountInt, R.string.tab_service);
                }
            }
        });
    }

    /**
     * Fetches the unread summary at startup, publishes it as a sticky event for other subscribers,
     * and updates the service badge from the chat count.
     */
    private void getNotifCount() {
        mAccountService.getMessageSummary(new BaseHttpCallback<MessageRead>() {
            @Override public void onRequestComplete(Response<MessageRead> response) {
                super.onRequestComplete(response);
                if (!isFinishing() && response != null && response.mData != null) {
                    String meiqiaCountStr = response.mData.meiqia;
                    String notifCountStr = response.mData.unread;
                    int meiqiaCountInt = StringUtils.strToIntNull(meiqiaCountStr);
                    int notifCountInt = StringUtils.strToIntNull(notifCountStr);
                    mMessageRead = new MessageRead();
                    mMessageRead.unread = String.valueOf(notifCountInt);
                    postNotifEvent(mMessageRead);
                    setServiceNotif(meiqiaCountInt, R.string.tab_service);
                }
            }
        });
    }

    private void postNotifEvent(MessageRead messageRead) {
        MessageReadEvent messageReadEvent = new MessageReadEvent(messageRead);
        // Sticky, so subscribers registering later still receive the latest summary.
        EventBus.getDefault().postSticky(messageReadEvent);
    }

    /**
     * Only the TAB_SERVICE badge is updated. Any count above zero shows the flag, and so does a
     * chat never opened ("first_meiqia"); otherwise it is hidden. res is not read.
     */
    public void setServiceNotif(int notifCount, int res) {
        // Walks all four tags, but only the TAB_SERVICE entry is changed.
        Set<String> set = mMap.keySet();
        Iterator<String> iter = set.iterator();
        while (iter.hasNext()) {
            String key = iter.next();
            if (key.equals(TAB_SERVICE)) {
                ((ImageView) mMap.get(key)).setImageResource(notifCount > 0 || mSharedPreferences.getBoolean("first_meiqia", true) ? R.drawable.notif_flag : android.R.color.transparent);
            }
        }
    }

    private View createSingleTabIndicator() {
        FrameLayout view = (FrameLayout) LayoutInflater.from(this).inflate(R.layout.tab_indicator_single, mTabHost.getTabWidget(), false);
        // Gets the same equal weight as the other indicators so the middle slot lines up with
        // them.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
        view.setEnabled(true);
        params.weight = 1;
        return view;
    }

    @Override protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return the new intent, so the parsing below sees its extras
        // rather than the launch ones.
        setIntent(intent);
        parseNewIntent(getIntent());
        onPushClick(getIntent());
    }

    private void parseNewIntent(Intent intent) {
        // -1 means the extra is absent, and the current tab is left unchanged.
        int firstTab = intent.getIntExtra(Navigator.EXTRA_TAB_POSTION, -1);
        if (firstTab != -1) {
            mTabHost.setCurrentTab(firstTab);
        }
        // Overwritten on every intent, defaulting to false when the extra is absent.
        fromNotification = intent.getBooleanExtra(Navigator.EXTRA_FROM_NOTIFICATION, false);

        boolean showHighLight = intent.getBooleanExtra(Navigator.EXTRA_HIGHTLIGHT, false);
        // When requested, shows a one-off showcase overlay on R.id.icon that is dismissed on
        // touch.
        if (showHighLight) {
            new MaterialShowcaseView.Builder(this)
                    .setTarget(findViewById(R.id.icon))
                    .setShapePadding(20)
                    .setContentText("点这里开始分享你的文章")
                    .setBottomImage(R.drawable.text_guide_tui)
                    .setMaskColour(getResources().getColor(R.color.popup_bg))
                    .setDismissOnTouch(true).show();
        }


    }

    @Override public void onMiddleButtonClick() {
        // Refreshes the shared blurred background from mContainer before the next screen opens.
        BangTuiKeApp.getInstance().getBlurImageObservable().updateBg(mContainer);
        if (AccountUtils.isLoggedIn()) {
            ActionUtils.action(this, ActionUtils.NAV_TUI.concat(ActionUtils.SIGNUP));
            // A tooltip exists only if showToolTips dispatched one this session; removing it also
            // marks it seen and clears the on-screen flag.
            if (mToolTipViewLogin != null) {
                mToolTipViewLogin.remove();
                mSharedPreferences.edit().putBoolean("tui_tooltip_login_shown", false).commit();
                mSharedPreferences.edit().putBoolean("tui_tooltip_on_shown", false).commit();
            }
        } else {
            if (mToolTipViewNoLogin != null) {
                mToolTipViewNoLogin.remove();
                mSharedPreferences.edit().putBoolean("tui_tooltip_no_login_shown", false).commit();
                mSharedPreferences.edit().putBoolean("tui_tooltip_on_shown", false).commit();
            }
            ActionUtils.action(this, ActionUtils.NAV_TUI);
        }
        // The task activity opens whether or not the user is logged in.
        Navigator.startTaskActivity(this);
    }

    @Override public void onMeiQiaButtonClick() {
        // Logs the generic chat action always, and the logged-in variant additionally.
        ActionUtils.action(this, ActionUtils.NAV_MEIQIA);
        if (AccountUtils.isLoggedIn()) {
            ActionUtils.action(this, ActionUtils.NAV_MEIQIA.concat(ActionUtils.SIGNUP));
        }
        // "first_meiqia" is cleared before setServiceNotif(0); otherwise setServiceNotif would
        // keep the dot lit while that flag is still true.
        mSharedPreferences.edit().putBoolean("first_meiqia", false).commit();
        setServiceNotif(0, R.string.tab_service);
        // Marks chat messages read on the server so later summaries report zero.
        mAccountService.setMessageRread(NoticeType.MEIQIA.toString(), new BaseHttpCallback<>());
        openMeiQia();
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Reads the push payload JSON from the intent and, when it has a notice type, opens the
     * message center filtered to that type. An empty or absent extra is ignored.
     */
    private void onPushClick(Intent intent) {
        String customContentString = intent.getStringExtra(Navigator.EXTRA_PUSH_CONTENT);
        if (!TextUtils.isEmpty(customContentString)) {
            Notice notice = new Gson().fromJson(customContentString, Notice.class);
            if (notice != null && notice.noticeType != null) {
                Navigator.startMessageCenterActivity(this, NoticeType.fromValue(notice.noticeType));
            }
        }
    }
}
