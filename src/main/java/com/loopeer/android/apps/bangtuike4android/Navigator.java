/*
 * Builds and starts the Intents that move the user between the app's screens, so screen switches
 * and their arguments are set up in one place. Each static method creates an Intent for one
 * destination, puts its arguments under the key constants declared at the top, and starts it from
 * the given Context. The receiving activities read the same constants back, so a key changed here
 * must change there too. Methods that take a Context but need an Activity, to get a result,
 * override a transition or finish, cast it and throw ClassCastException for any other Context. The
 * NewTask variants add FLAG_ACTIVITY_NEW_TASK so they can be called from a non-Activity context,
 * and the class keeps no state, so calls need no particular order.
 */
package com.loopeer.android.apps.bangtuike4android;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;

import com.laputapp.model.TipsEntity;
import com.loopeer.android.apps.bangtuike4android.api.params.PersonInfoParams;
import com.loopeer.android.apps.bangtuike4android.api.params.QuickLoginParams;
import com.loopeer.android.apps.bangtuike4android.model.Account;
import com.loopeer.android.apps.bangtuike4android.model.AccountForTransfer;
import com.loopeer.android.apps.bangtuike4android.model.Promotion;
import com.loopeer.android.apps.bangtuike4android.model.ShareContent;
import com.loopeer.android.apps.bangtuike4android.model.Task;
import com.loopeer.android.apps.bangtuike4android.model.enums.FilterType;
import com.loopeer.android.apps.bangtuike4android.model.enums.FriendNumType;
import com.loopeer.android.apps.bangtuike4android.model.enums.MyTaskType;
import com.loopeer.android.apps.bangtuike4android.model.enums.NoticeType;
import com.loopeer.android.apps.bangtuike4android.model.enums.PasswordType;
import com.loopeer.android.apps.bangtuike4android.model.enums.TaskStatisticType;
import com.loopeer.android.apps.bangtuike4android.model.enums.UploadImageType;
import com.loopeer.android.apps.bangtuike4android.ui.activity.AboutActivity;
import com.loopeer.android.apps.bangtuike4android.ui.activity.AccountBindActivity;
import com.loopeer.android.apps.bangtuike4android.ui.activity.AppStateActivity;
import com.loopeer.android.apps.bangtuike4android.ui.activity.AreaActivity;
import com.loopeer.android.apps.bangtuike4android.ui.activity.BindPhoneActivity;
import com.loopeer.android.apps.bangtuike4android.ui.activity.BindPhoneCodeActivity;
import com.loopeer.android.apps.bangtuike4android.ui.activity.CommentActivity;
import com.loopeer.android.apps.bangtuike4android.ui.activity.CreditsDetailActivity;
import com.loopeer.android.apps.bangtuike4android.ui.activity.FeedBackActivity;
import com.loopeer.android.apps.bangtuike4android.ui.activity.FriendInvitedActivity;
import com.loopeer.android.apps.bangtuike4android.ui.activity.FriendNumberActivity;
import com.loopeer.android.apps.bangtuike4android.ui.activity.GoodDetailActivity;
import com.loopeer.android.apps.bangtuike4android.ui.activity.GuideActivity;
import com.loopeer.android.apps.bangtuike4android.ui.activity.HowToUploadActivity;
import com.loopeer.android.apps.bangtuike4android.ui.activity.LocationActivity;
import com.loopeer.android.apps.bangtuike4android.ui.activity.LoginActivity;
import com.loopeer.android.apps.bangtuike4android.ui.activity.LoginPhoneActivity;
import com.loopeer.android.apps.bangtuike4android.ui.activity.MailBindActivity;
import com.loopeer.android.apps.bangtuike4android.ui.activity.MainActivity;
import com.loopeer.android.apps.bangtuike4android.ui.activity.MessageCenterActivity;
import com.loopeer.android.apps.bangtuike4android.ui.activity.MyCreditsActivity;
import com.loopeer.android.apps.bangtuike4android.ui.activity.MyTaskListActivity;
import com.loopeer.android.apps.bangtuike4android.ui.activity.NewComeImageActivity;
import com.loopeer.android.apps.bangtuike4android.ui.activity.NotifActivity;
import com.loopeer.android.apps.bangtuike4android.ui.activity.PasswordEditActivity;
import com.loopeer.android.apps.bangtuike4android.ui.activity.PasswordFindActivity;
import com.loopeer.android.apps.bangtuike4android.ui.activity.PersonInfoActivity;
import com.loopeer.android.apps.bangtuike4android.ui.activity.PersonInfoComplemented;
import com.loopeer.android.apps.bangtuike4android.ui.activity.PersonInfoEditActivity;
import com.loopeer.android.apps.bangtuike4android.ui.activity.PersonInfoEditFirstActivity;
import com.loopeer.android.apps.bangtuike4android.ui.activity.PersonInfoEditSecondActivity;
import com.loopeer.android.apps.bangtuike4android.ui.activity.PersonInfoEditThirdActivity;
import com.loopeer.android.apps.bangtuike4android.ui.activity.PersonTagActivity;
import com.loopeer.android.apps.bangtuike4android.ui.activity.PopupActivity;
import com.loopeer.android.apps.bangtuike4android.ui.activity.PopupWebViewActivity;
import com.loopeer.android.apps.bangtuike4android.ui.activity.PublishTaskActivity;
import com.loopeer.android.apps.bangtuike4android.ui.activity.RankActivity;
import com.loopeer.android.apps.bangtuike4android.ui.activity.RecommendCargoActivity;
import com.loopeer.android.apps.bangtuike4android.ui.activity.RegisterActivity;
import com.loopeer.android.apps.bangtuike4android.ui.activity.ReportActivity;
import com.loopeer.android.apps.bangtuike4android.ui.activity.RuleDescriptionActivity;
import com.loopeer.android.apps.bangtuike4android.ui.activity.ScoreMallActivity;
import com.loopeer.android.apps.bangtuike4android.ui.activity.SettingsActivity;
import com.loopeer.android.apps.bangtuike4android.ui.activity.ShareActivity;
import com.loopeer.android.apps.bangtuike4android.ui.activity.TaskActivity;
import com.loopeer.android.apps.bangtuike4android.ui.activity.TaskDetailActivity;
import com.loopeer.android.apps.bangtuike4android.ui.activity.TaskFilterActivity;
import com.loopeer.android.apps.bangtuike4android.ui.activity.TeamworkGuideActivity;
import com.loopeer.android.apps.bangtuike4android.ui.activity.TestDymaicAddViewActivity;
import com.loopeer.android.apps.bangtuike4android.ui.activity.TextInputActivity;
import com.loopeer.android.apps.bangtuike4android.ui.activity.TopicActivity;
import com.loopeer.android.apps.bangtuike4android.ui.activity.TransactionChartActivity;
import com.loopeer.android.apps.bangtuike4android.ui.activity.TransferCreditSuccessActivity;
import com.loopeer.android.apps.bangtuike4android.ui.activity.TransferCreditsCountActivity;
import com.loopeer.android.apps.bangtuike4android.ui.activity.TransferQueryIDActivity;
import com.loopeer.android.apps.bangtuike4android.ui.activity.UploadFriendImageActivity;
import com.loopeer.android.apps.bangtuike4android.ui.activity.UploadTaskImageActivity;
import com.loopeer.android.apps.bangtuike4android.ui.activity.UserAgreementActivity;
import com.loopeer.android.apps.bangtuike4android.util.AccountUtils;
import com.loopeer.android.librarys.imagegroupview.ImageScaleActivity;

import java.util.ArrayList;

public class Navigator {

    /**
     * Extra keys shared with the receiving activities: sender and reader must use the same
     * constant, because a Bundle lookup with a mismatched key quietly returns null or the reader's
     * default value instead of failing.
     */
    public static final String FRAGMENT_TAG = "fragment_tag";
    public static final String EXTRA_TITLE = "extra_title";
    public static final String EXTRA_STRING = "extra_string";
    public static final String EXTRA_ID = "extra_id";
    public static final String EXTRA_STRING_ARRAY = "extra_string_array";
    public static final String EXTRA_TAB_POSTION = "extra_tab_postion";
    public static final String EXTRA_TAB_SECOND_POSTION = "extra_tab_second_postion";
    public static final String EXTRA_TIPS = "extra_tips";
    public static final String EXTRA_LABEL_ARRAY = "extra_label_array";
    public static final String EXTRA_PROMOTION = "extra_promotion";
    public static final String EXTRA_HIGHTLIGHT = "extra_hightlight";
    public static final String EXTRA_PUSH_TYPE = "extra_push_type";
    public static final String EXTRA_PUSH_CONTENT = "extra_push_centent";

    public static final String EXTRA_MY_TASK_TYPE = "extra_my_task_type";
    public static final String EXTRA_ENUM_TYPE = "extra_enum_type";
    public static final String EXTRA_TASK_STATISTIC_TYPE = "extra_task_statistic_type";
    public static final String EXTRA_TASK_ID = "extra_task_id";
    public static final String EXTRA_IS_VIEW_TODAY = "extra_is_view_today";
    public static final String EXTRA_IS_HOME = "extra_is_home";
    public static final String EXTRA_DESC = "extra_publish_desc";
    public static final String EXTRA_PRODUCT_ID = "extra_product_id";
    public static final String EXTRA_OBJECT = "extra_object";
    public static final String EXTRA_FILTER_TYPE = "extra_filter_type";
    public static final String EXTRA_FILTER_CONTENT = "extra_filter_content";
    public static final String EXTRA_PASSWORD_TYPE = "extra_password_type";
    public static final String EXTRA_QUICKLOGIN_PARAMS = "extra_quicklogin_params";
    public static final String EXTRA_SHOW_PASSWORD = "extra_show_password";
    public static final String EXTRA_PHONE = "extra_phone";
    public static final String EXTRA_PHONE_COUNTRY = "extra_phone_country";
    public static final String EXTRA_FROM_CODE = "extra_from_code";
    public static final String EXTRA_UPLOAD_IMAGE = "extra_upload_image";
    public static final String EXTRA_SHOW_SWITCH_MENU = "extra_show_switch_menu";
    /**
     * Its value has no extra_ prefix; startImageScaleActivity uses it to pass a remote URL to
     * ImageScaleActivity from the imagegroupview library, so it has to match the key that activity
     * reads.
     */
    public static final String EXTRA_IMAGE_URL = "image_url";
    public static final String EXTRA_WEBVIEW_URL = "extra_webview_url";
    public static final String EXTRA_DESC_MAX_LENGTH = "extra_desc_max_length";
    public static final String EXTRA_FROM_NOTIFICATION = "extra_from_notification";
    public static final String EXTRA_NEWCOME_IMAGE_LIST = "extra_newcome_image_list";
    public static final String EXTRA_FRIEND_NUM_TYPE = "extra_friend_num_type";
    public static final String EXTRA_FRIEND_NUM = "extra_friend_num";
    public static final String EXTRA_SHARE_RESULT_CODE = "extra_share_result_code";

    /**
     * Request codes handed to startActivityForResult; the launching Activity or Fragment gets the
     * same number back in onActivityResult and compares it to decide which screen has just
     * returned a result.
     */
    public static final int REQUEST_CODE_PUBLISH_CATEGORY = 20001;
    public static final int REQUEST_CODE_PUBLISH_ADDRESS = 20002;
    public static final int REQUEST_CODE_VENUE_BOOK_TIME = 20003;
    public static final int REQUEST_CODE_PUBLISH_DESC = 20000;
    public static final int REQUEST_CODE_PUBLISH_DESC_ALTER = 20004;
    public static final int REQUEST_CODE_CAMERA = 20009;
    public static final int REQUEST_CODE_FILTER = 20000;
    public static final int REQUEST_CODE_LOCATION = 20008;
    public static final int REQUEST_CODE_ACCOUNT_BINDING = 20010;
    public static final int REQUEST_CODE_ACCOUNT_BINDING_PHONE = 20011;
    public static final int REQUEST_CODE_ACCOUNT_AREA = 20012;
    public static final int REQUEST_CODE_DATE_FILTER = 20013;
    public static final int REQUEST_CODE_TASK_UPLOAD_IMAGE = 20014;
    public static final int REQUEST_CODE_ACCOUNT_BINDING_EMAILL = 20015;
    /**
     * An extra key, not a request code, despite where it sits; startShareActivity stores its
     * fromWhere argument under it.
     */
    public static final String EXTRA_SHARE_FROM_CODE = "extra_share_from_code";

    public static final int COMMON_DELAY_MILLIMS = 500;
    public static final String BG_URL = "http://api.app.example/static/images/account_background.jpg";

    /**
     * firsttab is an Integer, so putExtra resolves to the Serializable overload and a null
     * firsttab becomes a null extra; no flags are added, so a non-Activity caller should use an
     * overload that sets FLAG_ACTIVITY_NEW_TASK instead.
     */
    public static void startMainActivity(Context context, Integer firsttab) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra(EXTRA_TAB_POSTION, firsttab);
        context.startActivity(intent);
    }

    /**
     * Same extras as the overload above plus hightlight under EXTRA_HIGHTLIGHT, and
     * FLAG_ACTIVITY_NEW_TASK so it can be called from a service or application context.
     */
    public static void startMainActivityNewTask(Context context, Integer firsttab, boolean hightlight) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra(EXTRA_TAB_POSTION, firsttab);
        intent.putExtra(EXTRA_HIGHTLIGHT, hightlight);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Passes no tab extra and adds only NEW_TASK, so the existing back stack is kept, unlike
     * startMainActivity(context, true), which clears it.
     */
    public static void startMainActivity(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * The clear flags are added only when cleanTask is true, with NEW_TASK, without which
     * CLEAR_TASK is ignored. With false, MainActivity is started like any other screen.
     */
    public static void startMainActivity(Context context, boolean cleanTask) {
        Intent intent = new Intent(context, MainActivity.class);
        if (cleanTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        context.startActivity(intent);
    }

    public static void startGuideActivity(Context context) {
        Intent intent = new Intent(context, GuideActivity.class);
        context.startActivity(intent);
    }

    /**
     * Opens a page inside another installed app: the explicit ComponentName picks the receiving
     * activity by package and class, and the custom-scheme URI names the page. If that app is not
     * installed, startActivity throws ActivityNotFoundException, which is not caught here.
     */
    public static void startWeChatMomentsActivity(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        ComponentName cn = new ComponentName("com.tencent.mm", "com.tencent.mm.plugin.base.stub.WXCustomSchemeEntryActivity");
        intent.setData(Uri.parse("weixin://dl/moments"));
        // setFlags replaces any flags already on the Intent instead of adding to them; only
        // FLAG_ACTIVITY_PREVIOUS_IS_TOP is set and NEW_TASK is not, so the Context should be an
        // Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_PREVIOUS_IS_TOP);
        intent.setComponent(cn);
        context.startActivity(intent);
    }

    /**
     * Only the WEIXIN value starts anything; every other FriendNumType reaches default and returns
     * without starting an activity. A null type throws NullPointerException at the switch, because
     * switching on an enum calls ordinal().
     */
    public static void startWeChatContactsActivity(Context context, FriendNumType mFriendNumType) {
        Intent intent = new Intent();
        switch (mFriendNumType) {
            case WEIXIN: {
                // Starts the other app's entry activity the way the home screen does, with the
                // MAIN action and LAUNCHER category, and NEW_TASK so it opens in that app's own
                // task rather than on top of this app's screens.
                ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
                intent.setComponent(cmp);
                intent.setAction("android.intent.action.MAIN");
                intent.addCategory("android.intent.category.LAUNCHER");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
            // This break sits outside the case braces but still ends the WEIXIN case, so control
            // does not fall into default.
            break;
            default:
                break;
        }
    }

    /**
     * Differs from the moments method above only in the URI path, so the same missing-app
     * exception applies.
     */
    public static void startWeChatRecommendationActivity(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        ComponentName cn = new ComponentName("com.tencent.mm", "com.tencent.mm.plugin.base.stub.WXCustomSchemeEntryActivity");
        intent.setData(Uri.parse("weixin://dl/recommendation"));
        intent.setFlags(Intent.FLAG_ACTIVITY_PREVIOUS_IS_TOP);
        intent.setComponent(cn);
        context.startActivity(intent);
    }

    /**
     * The hint goes under the platform key Intent.EXTRA_TITLE, not this class's EXTRA_TITLE, so
     * TextInputActivity must read the platform key. The edited text comes back under
     * REQUEST_CODE_PUBLISH_DESC, and maxLength is only passed along; any limit is applied by the
     * receiver.
     */
    public static void startTextInputActivity(Context context, String content, String hint, int maxLength) {
        Intent intent = new Intent(context, TextInputActivity.class);
        intent.putExtra(Intent.EXTRA_TITLE, hint);
        intent.putExtra(EXTRA_DESC, content);
        intent.putExtra(EXTRA_DESC_MAX_LENGTH, maxLength);
        ((Activity) context).startActivityForResult(intent, REQUEST_CODE_PUBLISH_DESC);
    }

    /**
     * Same extras as startTextInputActivity; only the request code differs,
     * REQUEST_CODE_PUBLISH_DESC_ALTER, which lets the caller's onActivityResult keep results from
     * the two entry points apart.
     */
    public static void startTextInputAlterActivity(Context context, String content, String hint, int maxLength) {
        Intent intent = new Intent(context, TextInputActivity.class);
        intent.putExtra(Intent.EXTRA_TITLE, hint);
        intent.putExtra(EXTRA_DESC, content);
        intent.putExtra(EXTRA_DESC_MAX_LENGTH, maxLength);
        ((Activity) context).startActivityForResult(intent, REQUEST_CODE_PUBLISH_DESC_ALTER);
    }

    public static void startNotifActivity(Context context) {
        context.startActivity(new Intent(context, NotifActivity.class));
    }

    /**
     * Sends no NoticeType, so the receiver finds EXTRA_ENUM_TYPE absent and gets null when it
     * reads it.
     */
    public static void startMessageCenterActivity(Context context) {
        context.startActivity(new Intent(context, MessageCenterActivity.class));
    }

    /**
     * The enum goes in through the Serializable overload of putExtra, so the receiver reads it
     * with getSerializableExtra and casts it back to NoticeType.
     */
    public static void startMessageCenterActivity(Context context, NoticeType noticeType) {
        Intent intent = new Intent(context, MessageCenterActivity.class);
        intent.putExtra(EXTRA_ENUM_TYPE, noticeType);
        context.startActivity(intent);
    }

    /**
     * Starts through the application context, which is not an Activity, so the NEW_TASK flag added
     * just before is required for the start to go through.
     */
    public static void startMessageCenterActivityNewTask(Context context, NoticeType noticeType) {
        Intent intent = new Intent(context, MessageCenterActivity.class);
        intent.putExtra(EXTRA_ENUM_TYPE, noticeType);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.getApplicationContext().startActivity(intent);
    }

    public static void startAccountBindActivity(Context context) {
        context.startActivity(new Intent(context, AccountBindActivity.class));
    }

    public static void startFriendInvitedActivity(Context context) {
        context.startActivity(new Intent(context, FriendInvitedActivity.class));
    }

    /**
     * Casts the Context to Activity for startActivityForResult; the result comes back in that
     * activity's onActivityResult under REQUEST_CODE_ACCOUNT_AREA.
     */
    public static void startAreaActivity(Context context) {
        Intent intent = new Intent(context, AreaActivity.class);
        ((Activity) context).startActivityForResult(intent, REQUEST_CODE_ACCOUNT_AREA);
    }

    public static void startScoreMallActivity(Context context) {
        context.startActivity(new Intent(context, ScoreMallActivity.class));
    }

    /**
     * Sends the statistic type and three booleans, then overridePendingTransition(0, 0), called
     * right after the start, turns off both the enter and exit animation for this switch; that
     * call's cast makes the method Activity-only.
     */
    public static void startTransactionChartActivity(Context context, TaskStatisticType taskStatisticType, boolean isViewToday, boolean showSwitchMenu, boolean isHome) {
        context.startActivity(new Intent(context, TransactionChartActivity.class)
                .putExtra(EXTRA_TASK_STATISTIC_TYPE, taskStatisticType)
                .putExtra(EXTRA_IS_VIEW_TODAY, isViewToday)
                .putExtra(EXTRA_IS_HOME, isHome)
                .putExtra(EXTRA_SHOW_SWITCH_MENU, showSwitchMenu));
        ((Activity) context).overridePendingTransition(0, 0);
    }

    /**
     * The id goes under EXTRA_PRODUCT_ID, not the EXTRA_ID used by the task, person and comment
     * screens.
     */
    public static void startGoodDetailActivity(Context context, String id) {
        Intent intent = new Intent(context, GoodDetailActivity.class);
        intent.putExtra(EXTRA_PRODUCT_ID, id);
        context.startActivity(intent);
    }

    public static void startRankActivity(Context context) {
        context.startActivity(new Intent(context, RankActivity.class));
    }

    /**
     * The Context overload casts to Activity, so the result is delivered to that activity's
     * onActivityResult with REQUEST_CODE_FILTER.
     */
    public static void startTaskFilterActivityForResult(Context context, FilterType type) {
        Intent intent = new Intent(context, TaskFilterActivity.class);
        intent.putExtra(EXTRA_FILTER_TYPE, type);
        ((Activity) context).startActivityForResult(intent, REQUEST_CODE_FILTER);
    }

    /**
     * Builds the Intent from the host activity but starts it through the fragment, so the result
     * reaches the fragment's own onActivityResult. A detached fragment returns null from
     * getActivity(), and the Intent constructor then throws NullPointerException.
     */
    public static void startTaskFilterActivityForResult(Fragment fragment, FilterType type) {
        Intent intent = new Intent(fragment.getActivity(), TaskFilterActivity.class);
        intent.putExtra(EXTRA_FILTER_TYPE, type);
        fragment.startActivityForResult(intent, REQUEST_CODE_FILTER);
    }

    public static void startMyTaskListActivity(Context context, MyTaskType type) {
        Intent intent = new Intent(context, MyTaskListActivity.class);
        intent.putExtra(EXTRA_MY_TASK_TYPE, type);
        context.startActivity(intent);
    }

    /**
     * Adds NEW_TASK but still starts through the passed context, not the application context.
     */
    public static void startMyTaskListActivityNewTask(Context context, MyTaskType type) {
        Intent intent = new Intent(context, MyTaskListActivity.class);
        intent.putExtra(EXTRA_MY_TASK_TYPE, type);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void startRegisterActivity(Context context) {
        Intent intent = new Intent(context, RegisterActivity.class);
        context.startActivity(intent);
    }

    /**
     * Adds NEW_TASK but no clear flag, so screens already in the task stay below the login screen.
     */
    public static void startLoginActivity(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Uses the same flag rule as startMainActivity(Context, boolean); with false no flag is added,
     * so the caller has to be an Activity.
     */
    public static void startLoginActivity(Context context, boolean cleanTask) {
        Intent intent = new Intent(context, LoginActivity.class);
        if (cleanTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        context.startActivity(intent);
    }

    /**
     * Logs out through AccountUtils before the start, then NEW_TASK with CLEAR_TASK empties the
     * task LoginActivity opens in, so Back cannot return to a screen from the signed-in session.
     */
    public static void startLoginActivityWithCleanAuth(Context context) {
        AccountUtils.logout();
        Intent intent = new Intent(context, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    public static void startLoginFastActivity(Context context) {
        Intent intent = new Intent(context, LoginPhoneActivity.class);
        context.startActivity(intent);
    }

    /**
     * PasswordType travels through the Serializable overload; the result comes back under
     * REQUEST_CODE_ACCOUNT_BINDING_PHONE, the code the caller must check in onActivityResult.
     */
    public static void startPasswordFindActivity(Context context, PasswordType passwordType) {
        Intent intent = new Intent(context, PasswordFindActivity.class);
        intent.putExtra(EXTRA_PASSWORD_TYPE, passwordType);
        ((Activity) context).startActivityForResult(intent, REQUEST_CODE_ACCOUNT_BINDING_PHONE);
    }

    /**
     * The QuickLoginParams and fromCode go under the same keys that startBindPhoneCodeActivity
     * uses, so both binding screens read them the same way.
     */
    public static void startBindPhoneActivity(Context context, QuickLoginParams qlp, int fromCode) {
        Intent intent = new Intent(context, BindPhoneActivity.class);
        intent.putExtra(EXTRA_QUICKLOGIN_PARAMS, qlp);
        intent.putExtra(EXTRA_FROM_CODE, fromCode);
        context.startActivity(intent);
    }

    /**
     * Carries the binding parameters plus the entered phone, its country and showPassword.
     * showPassword is an int, not a boolean, so the receiver must use getIntExtra; getBooleanExtra
     * on it returns the default.
     */
    public static void startBindPhoneCodeActivity(Context context, QuickLoginParams qlp, int showPassword, String phoneStr, String country, int fromCode) {
        Intent intent = new Intent(context, BindPhoneCodeActivity.class);
        intent.putExtra(EXTRA_QUICKLOGIN_PARAMS, qlp);
        intent.putExtra(EXTRA_SHOW_PASSWORD, showPassword);
        intent.putExtra(EXTRA_PHONE, phoneStr);
        intent.putExtra(EXTRA_PHONE_COUNTRY, country);
        intent.putExtra(EXTRA_FROM_CODE, fromCode);
        context.startActivity(intent);
    }

    /**
     * The result comes back under REQUEST_CODE_ACCOUNT_BINDING_EMAILL; the cast makes this
     * Activity-only.
     */
    public static void startMailBindActivity(Context context) {
        Intent intent = new Intent(context, MailBindActivity.class);
        ((Activity) context).startActivityForResult(intent, REQUEST_CODE_ACCOUNT_BINDING_EMAILL);
    }

    public static void startPasswordEditActivity(Context context) {
        Intent intent = new Intent(context, PasswordEditActivity.class);
        context.startActivity(intent);
    }

    /**
     * The result comes back under REQUEST_CODE_LOCATION; the cast makes this Activity-only.
     */
    public static void startLocationActivity(Context context) {
        Intent intent = new Intent(context, LocationActivity.class);
        ((Activity) context).startActivityForResult(intent, REQUEST_CODE_LOCATION);
    }

    public static void startFriendNumber(Context context) {
        Intent intent = new Intent(context, FriendNumberActivity.class);
        context.startActivity(intent);
    }

    public static void startSettings(Context context) {
        Intent intent = new Intent(context, SettingsActivity.class);
        context.startActivity(intent);
    }

    public static void startPersonInfoActivity(Context context, String id) {
        Intent intent = new Intent(context, PersonInfoActivity.class);
        intent.putExtra(EXTRA_ID, id);
        context.startActivity(intent);
    }

    /**
     * Account goes under the generic EXTRA_OBJECT key, which other methods here also use for Task,
     * ShareContent and PersonInfoParams, so each receiver knows the type it expects from which
     * screen it is, not from the key.
     */
    public static void startPersonInfoEditActivity(Context context, Account account) {
        Intent intent = new Intent(context, PersonInfoEditActivity.class);
        intent.putExtra(EXTRA_OBJECT, account);
        context.startActivity(intent);
    }

    /**
     * Adds NEW_TASK only when the Context is not an Activity: an Activity caller keeps the new
     * screen in its own task, while other contexts can still start it.
     */
    public static void startPersonInfoEditComplemented(Context context) {
        Intent intent = new Intent(context, PersonInfoComplemented.class);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void startPersonInfoEditFirstActivity(Context context, Account account) {
        Intent intent = new Intent(context, PersonInfoEditFirstActivity.class);
        intent.putExtra(EXTRA_OBJECT, account);
        context.startActivity(intent);
    }

    /**
     * The second and third edit steps take PersonInfoParams rather than Account, under the same
     * EXTRA_OBJECT key.
     */
    public static void startPersonInfoEditSecondActivity(Context context, PersonInfoParams piParams) {
        Intent intent = new Intent(context, PersonInfoEditSecondActivity.class);
        intent.putExtra(EXTRA_OBJECT, piParams);
        context.startActivity(intent);
    }

    public static void startPersonInfoEditThirdActivity(Context context, PersonInfoParams piParams) {
        Intent intent = new Intent(context, PersonInfoEditThirdActivity.class);
        intent.putExtra(EXTRA_OBJECT, piParams);
        context.startActivity(intent);
    }

    /**
     * Sends no EXTRA_OBJECT; the overload below sends a Task under that key, so
     * PublishTaskActivity can tell the two calls apart by whether the extra is present.
     */
    public static void startPublishTaskActivity(Context context) {
        Intent intent = new Intent(context, PublishTaskActivity.class);
        context.startActivity(intent);
    }

    public static void startPublishTaskActivity(Context context, Task task) {
        Intent intent = new Intent(context, PublishTaskActivity.class);
        intent.putExtra(EXTRA_OBJECT, task);
        context.startActivity(intent);
    }

    /**
     * Starts any activity class with the title under this class's EXTRA_TITLE, "extra_title", a
     * different key from the platform Intent.EXTRA_TITLE used by the text input methods.
     */
    public static void startTitleActivity(Context context, Class<?> clazz, String title) {
        Intent intent = new Intent(context, clazz);
        intent.putExtra(EXTRA_TITLE, title);
        context.startActivity(intent);
    }

    /**
     * The fade replaces the default animation only because overridePendingTransition runs right
     * after startActivity; finishTaskActivity applies the same pair when leaving.
     */
    public static void startTaskActivity(Context context) {
        Intent intent = new Intent(context, TaskActivity.class);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.activity_fade_in, R.anim.activity_fade_out);
    }

    /**
     * Finishes whichever Activity is passed and then applies the same fade pair as
     * startTaskActivity; the override must follow finish() to affect that exit.
     */
    public static void finishTaskActivity(Context context) {
        ((Activity) context).finish();
        ((Activity) context).overridePendingTransition(R.anim.activity_fade_in, R.anim.activity_fade_out);
    }

    /**
     * Takes an Activity directly, so no cast is needed; the result comes back under
     * REQUEST_CODE_TASK_UPLOAD_IMAGE.
     */
    public static void startUploadTaskImageActivityForResult(Activity activity, String id) {
        Intent intent = new Intent(activity, UploadTaskImageActivity.class);
        intent.putExtra(EXTRA_ID, id);
        activity.startActivityForResult(intent, REQUEST_CODE_TASK_UPLOAD_IMAGE);
    }

    public static void startUploadFriendImageActivity(Context context, FriendNumType friendNumType) {
        Intent intent = new Intent(context, UploadFriendImageActivity.class);
        intent.putExtra(EXTRA_FRIEND_NUM_TYPE, friendNumType);
        context.startActivity(intent);
    }

    public static void startImageScaleActivity(Context context, String url) {
        Intent intent = new Intent(context, ImageScaleActivity.class);
        intent.putExtra(EXTRA_IMAGE_URL, url);
        context.startActivity(intent);
    }

    /**
     * Local images use the literal keys image_local_url and extra_image_is_local rather than
     * constants of this class, so they are bound to the library activity's own key names; the Uri
     * goes in through the Parcelable overload.
     */
    public static void startImageScaleActivity(Context context, Uri uri) {
        Intent intent = new Intent(context, ImageScaleActivity.class);
        intent.putExtra("image_local_url", uri);
        intent.putExtra("extra_image_is_local", true);
        context.startActivity(intent);
    }

    /**
     * The id goes under the literal key taskId, not EXTRA_ID or EXTRA_TASK_ID as the other task
     * screens use.
     */
    public static void startReportActivity(Context context, String id) {
        Intent intent = new Intent(context, ReportActivity.class);
        intent.putExtra("taskId", id);
        context.startActivity(intent);
    }

    /**
     * With no label list this starts the screen without asking for a result; the overload below
     * asks for one.
     */
    public static void startPersonTagActivity(Context context) {
        Intent intent = new Intent(context, PersonTagActivity.class);
        context.startActivity(intent);
    }

    /**
     * The label list goes in through the Serializable overload of putExtra. The result comes back
     * under REQUEST_CODE_PUBLISH_CATEGORY, the same code and list key startTopicActivity uses, so
     * a caller that starts both cannot tell them apart by request code alone.
     */
    public static void startPersonTagActivity(Context context, ArrayList<String> labelList) {
        Intent intent = new Intent(context, PersonTagActivity.class);
        intent.putExtra(EXTRA_LABEL_ARRAY, labelList);
        ((Activity) context).startActivityForResult(intent, REQUEST_CODE_PUBLISH_CATEGORY);
    }

    public static void startTopicActivity(Context context, ArrayList<String> labelList) {
        Intent intent = new Intent(context, TopicActivity.class);
        intent.putExtra(EXTRA_LABEL_ARRAY, labelList);
        ((Activity) context).startActivityForResult(intent, REQUEST_CODE_PUBLISH_CATEGORY);
    }

    public static void startFeedbackActivity(Context context) {
        context.startActivity(new Intent(context, FeedBackActivity.class));
    }

    public static void startAboutActivity(Context context) {
        context.startActivity(new Intent(context, AboutActivity.class));
    }

    /**
     * ACTION_CALL places the call directly instead of opening the dialer, and the platform
     * requires the CALL_PHONE permission for it; without that permission startActivity throws
     * SecurityException. The number is appended to tel: exactly as given.
     */
    public static void startPhoneActivity(Context context, String number) {
        context.startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + number)));
    }

    public static void startMyCreditsActivity(Context context) {
        context.startActivity(new Intent(context, MyCreditsActivity.class));
    }

    /**
     * ShareContent goes under EXTRA_OBJECT and fromWhere under EXTRA_SHARE_FROM_CODE, followed by
     * the same fade as the task screen; the cast makes this Activity-only.
     */
    public static void startShareActivity(Context context, ShareContent shareContent, int fromWhere) {
        Intent intent = new Intent(context, ShareActivity.class);
        intent.putExtra(EXTRA_OBJECT, shareContent);
        intent.putExtra(EXTRA_SHARE_FROM_CODE, fromWhere);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.activity_fade_in, R.anim.activity_fade_out);
    }

    /**
     * Same finish-then-fade order as finishTaskActivity, here for leaving the share screen.
     */
    public static void finishShareActivity(Context context) {
        ((Activity) context).finish();
        ((Activity) context).overridePendingTransition(R.anim.activity_fade_in, R.anim.activity_fade_out);
    }

    public static void startTaskDetailActivity(Context context, String id) {
        Intent intent = new Intent(context, TaskDetailActivity.class);
        intent.putExtra(EXTRA_ID, id);
        context.startActivity(intent);
    }

    /**
     * Same as the overload above plus a TipsEntity under EXTRA_TIPS.
     */
    public static void startTaskDetailActivity(Context context, String id, TipsEntity tips) {
        Intent intent = new Intent(context, TaskDetailActivity.class);
        intent.putExtra(EXTRA_ID, id);
        intent.putExtra(EXTRA_TIPS, tips);
        context.startActivity(intent);
    }

    /**
     * Starts through the application context, which has no activity task of its own, so the
     * NEW_TASK flag is needed; the flag and the extra can go on in either order, since both are
     * set before the start.
     */
    public static void startTaskDetailActivityNewTask(Context context, String id) {
        Intent intent = new Intent(context, TaskDetailActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(EXTRA_ID, id);
        context.getApplicationContext().startActivity(intent);
    }

    public static void startCommentActivity(Context context, String taskId) {
        Intent intent = new Intent(context, CommentActivity.class);
        intent.putExtra(EXTRA_ID, taskId);
        context.startActivity(intent);
    }

    public static void startTeamworkGuideActivity(Context context) {
        context.startActivity(new Intent(context, TeamworkGuideActivity.class));
    }

    public static void startRuleDescriptionActivity(Context context) {
        context.startActivity(new Intent(context, RuleDescriptionActivity.class));
    }

    public static void startCreditsDetailActivity(Context context) {
        context.startActivity(new Intent(context, CreditsDetailActivity.class));
    }

    public static void startAppStateActivity(Context context) {
        context.startActivity(new Intent(context, AppStateActivity.class));
    }

    public static void startHowToUploadActivity(Context context, UploadImageType type) {
        Intent intent = new Intent(context, HowToUploadActivity.class);
        intent.putExtra(EXTRA_UPLOAD_IMAGE, type);
        context.startActivity(intent);
    }

    /**
     * Adds NEW_TASK but starts through the passed context rather than the application context used
     * by startTaskDetailActivityNewTask.
     */
    public static void startHowToUploadActivityNewTask(Context context, UploadImageType type) {
        Intent intent = new Intent(context, HowToUploadActivity.class);
        intent.putExtra(EXTRA_UPLOAD_IMAGE, type);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void startUserAgreementActivity(Context context) {
        context.startActivity(new Intent(context, UserAgreementActivity.class));
    }

    public static void startTestDymaicAddViewActivity(Context context) {
        context.startActivity(new Intent(context, TestDymaicAddViewActivity.class));
    }

    public static void startPopupActivity(Context context, Promotion mPromotion) {
        Intent intent = new Intent(context, PopupActivity.class);
        intent.putExtra(EXTRA_PROMOTION, mPromotion);
        context.startActivity(intent);
    }

    public static void startPopupWebview(Context context, String promotionUrl) {
        Intent intent = new Intent(context, PopupWebViewActivity.class);
        intent.putExtra(EXTRA_WEBVIEW_URL, promotionUrl);
        context.startActivity(intent);
    }

    /**
     * Lets the system pick any app that handles the URL. trim() strips surrounding whitespace
     * before parsing, and a null url throws NullPointerException at that call. With no handler
     * installed, startActivity throws ActivityNotFoundException, and with no NEW_TASK the Context
     * should be an Activity.
     */
    public static void openWeb(Context context, String url) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url.trim()));
        context.startActivity(intent);
    }

    /**
     * Closes the returning side of a for-result flow: the Context must be the Activity that was
     * started for a result. It stores the address under EXTRA_STRING with RESULT_OK, and setResult
     * comes before finish because a result set after finish is not delivered to the caller.
     */
    public static void selectLocation(Context context, String address) {
        Activity activity = (Activity) context;
        Intent data = new Intent();
        data.putExtra(Navigator.EXTRA_STRING, address);
        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();
    }

    /**
     * The link list goes in through the Serializable overload under EXTRA_NEWCOME_IMAGE_LIST.
     */
    public static void startNewComeImage(Context mContext, ArrayList<String> link) {
        Intent intent = new Intent(mContext, NewComeImageActivity.class);
        intent.putExtra(EXTRA_NEWCOME_IMAGE_LIST, link);
        mContext.startActivity(intent);
    }

    /**
     * Like openWeb but without trim() and with NEW_TASK, so it can be called from a non-Activity
     * context; a path with surrounding spaces is parsed as given.
     */
    public static void startActivityWithUrl(Context mContext, String path) {
        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(path));
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(i);
    }

    /**
     * Keys for the credit transfer screens; startTransferCreditsCount and
     * startTransferCreditSuccess both pass the account under EXTRA_TINY_ACCOUNT.
     */
    public static final String EXTRA_TINY_ACCOUNT = "extra_tiny_account";
    public static final String EXTRA_CREDITS_COUNT = "extra_credits_count";

    public static void startTransferQueryID(Context context) {
        Intent intent = new Intent(context, TransferQueryIDActivity.class);
        context.startActivity(intent);
    }

    public static void startTransferCreditsCount(Context context, AccountForTransfer tinyAccount) {
        Intent intent = new Intent(context, TransferCreditsCountActivity.class);
        intent.putExtra(EXTRA_TINY_ACCOUNT, tinyAccount);
        context.startActivity(intent);
    }

    /**
     * creditCount is passed as a String, so the success screen must read it with getStringExtra;
     * getIntExtra would return its default.
     */
    public static void startTransferCreditSuccess(Context context, AccountForTransfer tinyAccount, String creditCount) {
        Intent intent = new Intent(context, TransferCreditSuccessActivity.class);
        intent.putExtra(EXTRA_TINY_ACCOUNT, tinyAccount);
        intent.putExtra(EXTRA_CREDITS_COUNT, creditCount);
        context.startActivity(intent);
    }

    public static void startRecommendCargo(Context context) {
        Intent intent=new Intent(context,RecommendCargoActivity.class);
        context.startActivity(intent);
    }
}
