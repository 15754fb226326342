/*
 * Names and sends analytics events through MobclickAgent. The public strings are event ids,
 * suffixes and attribute names. Callers pass one of them, sometimes joined with SIGNUP, to action
 * or actionWithMap. Those methods report it with no attributes or with one or two key/value
 * attributes. Nothing is kept between calls. Indentation groups each screen's events under the nav
 * entry that opens it, but the code treats every string alike.
 */
package com.loopeer.android.apps.bangtuike4android.util;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public class ActionUtils {
        /**
         * These fields are public static but not final, so they are not compile-time constants.
         * They cannot serve as switch case labels, and reassigning one changes the id for every
         * later call. The string values, not the field names, are what gets reported, so
         * correcting a spelling such as "recevied" changes the event id itself.
         */
        public static String NAV_HOME = "nav_home";
        public static String HOME_RANK = "home_rank";
        public static String HOME_MESSAGE = "home_message";
        public static String HOME_BANNER = "home_banner";
        public static String HOME_RECEVIED_CREDIT = "home_recevied_credit";
        public static String HOME_USED_CREDIT = "home_used_credit";
        public static String HOME_COMPLETED_TASKS = "home_completed_tasks";
        public static String HOME_RECEVIED_SHARES = "home_recevied_shares";
        public static String HOME_READ_COUNT = "home_read_count";
        public static String HOME_SHARE_READ_COUNT = "home_share_read_count";
        public static String HOME_PUSH_NEWCOME = "home_push_newcome";
        public static String HOME_PUSH_RECOMMEND = "home_push_recommend";
        public static String HOME_RECOMMENDLIST = "home_recommendList";

    /**
     * Task list and task detail ids. A switch to the task tab reports NAV_TASKLIST, and also
     * NAV_TASKLIST joined with SIGNUP when the user is logged in.
     */
    public static String NAV_TASKLIST = "nav_tasklist";
        public static String TASKLIST_RULE = "tasklist_rule";
        public static String TASKLIST_SEARCH = "tasklist_search";
        public static String TASKLIST_FILTER_CANCEL = "tasklist_filter_cancel";
        public static String TASKLIST_AVATAR = "tasklist_avatar";
        public static String TASKLIST_PROGRESS = "tasklist_progress";
        public static String TASKLIST_CATEGORY = "tasklist_category";
        public static String TASKLIST_SORT = "tasklist_sort";
        public static String TASK_DETIAL_SHARE = "task_detial_share";
        public static String TASK_DETIAL_FAVORITE = "task_detial_favorite";
        public static String TASK_DETAIL_COMMENT = "task_detail_comment";
        public static String TASK_DETAIL_LIKE = "task_detail_like";
        public static String TASK_DETAIL_ABUSE = "task_detail_abuse";
        public static String TASK_DETAIL_CREADIT_EXPLAIN = "task_detail_creadit_explain";
        public static String TASK_DETAIL_EDIT = "task_detail_edit";

    /**
     * The tab host's onTabChanged does not report NAV_TUI on a tab switch; it only reports home,
     * task list and mine. Any event here must be sent from elsewhere.
     */
    public static String NAV_TUI = "nav_tui";
        public static String TUI_TASK_PUBLISH = "tui_task_publish";
        public static String TUI_TASK_PUBLISH_SUBMIT = "tui_task_publish_submit";
        public static String TUI_TASK_PUBLISH_HOW_TO_GET_LINKURL = "tui_task_publish_how_to_get_linkurl";
        public static String TUI_TASK_PUBLISH_WHAT_IS_CREDIT_LIMIT = "tui_task_publish_what_is_credit_limit";
        public static String TUI_TASK_PUBLISH_CANCEL = "tui_task_publish_cancel";
        public static String TUI_TASK_MY = "tui_task_my";

    public static String NAV_MEIQIA = "nav_meiqia";
    /**
     * Reported on each switch to the account tab, with a "_signUp" variant for logged-in users.
     */
    public static String NAV_MINE = "nav_mine";
        public static String MINE_MY_TASK = "mine_my_task";
        public static String MINE_MY_SHARE = "mine_my_share";
        public static String MINE_MY_FAVORITE = "mine_my_favorite";
        public static String MINE_MY_CREDIT = "mine_my_credit";
        public static String MINE_CREDIT_MALL = "mine_credit_mall";
        public static String MINE_FRIEND_NUMBER = "mine_friend_number";
        public static String MINE_TOPIC = "mine_topic";
        public static String MINE_BIND = "mine_bind";
        public static String MINE_CHANGE_PASSWORD = "mine_change_password";
        public static String MINE_AVATAR = "mine_avatar";
        public static String MINE_SETTING = "mine_setting";
        public static String MINE_MY_CREDIT_DETAIL = "mine_my_credit_detail";
        public static String MINE_MY_CREDIT_COIN_CERTIFICATE = "mine_my_credit_coin_certificate";
        public static String MINE_MY_CREDIT_TOTAL_RECEVIED = "mine_my_credit_total_recevied";
        public static String MINE_MY_CREDIT_TOTAL_USED = "mine_my_credit_total_used";
        public static String MINE_MY_CREDIT_TOTAL_USED_TODAY = "mine_my_credit_total_used_today";
        public static String MINE_MY_CREDIT_TOTAL_RECEVIED_TODAY = "mine_my_credit_total_recevied_today";
        public static String MINE_BIND_WECHAT = "mine_bind_wechat";
        public static String MINE_BIND_EMAIL = "mine_bind_email";
        public static String MINE_BIND_SINA = "mine_bind_sina";
        public static String MINE_SETTING_NOTIFICATION_MESSAGE = "mine_setting_notification_message";
        public static String MINE_SETTING_INVITE_FRIEND = "mine_setting_invite_friend";
        public static String MINE_INVITE_FRIEND = "mine_invite_friend";
        public static String MINE_SETTING_FEEDBACK = "mine_setting_feedback";
        public static String MINE_SETTING_ABOUT_US = "mine_setting_about_us";
        public static String MINE_SETTING_ABOUT_US_FOLLOWUS = "mine_setting_about_us_followus";
        public static String MINE_SETTING_COOPERATION_GUIDE = "mine_setting_cooperation_guide";
        public static String MINE_SETTING_RULE = "mine_setting_rule";
        public static String MINE_SETTING_USER_PROTOCOL = "mine_setting_user_protocol";
        public static String MINE_SETTING_SIGN_OUT = "mine_setting_sign_out";
    /**
     * Login and registration ids; these lines sit at the outer indentation, but nothing in the
     * code ties a string to its group.
     */
    public static String MINE_LOGIN_FAST_LOGIN = "mine_login_fast_login";
    public static String MINE_LOGIN_SOCIAL_LOGIN_BIND_PHONE_CANCEL = "mine_login_social_login_bind_phone_cancel";
    public static String MINE_LOGIN_SOCIAL_LOGIN_BIND_PHONE_CANCEL_ANDROID = "mine_login_social_login_bind_phone_cancel_android";
    public static String MINE_LOGIN_FAST_LOGIN_CODE = "mine_login_fast_login_code";
    /**
     * Unlike its neighbours, this value is in upper case. Ids are passed to onEvent exactly as
     * given, so case is part of the reported id.
     */
    public static String MINE_LOGIN_REGISTER_CODE = "MINE_LOGIN_REGISTER_CODE";
    public static String MINE_LOGIN_REGISTER_INVITE_CODE = "mine_login_register_invite_code";
    public static String MINE_LOGIN_SOCIAL_LOGIN_BIND_PHONE_CODE = "mine_login_social_login_bind_phone_code";
        public static String MINE_FRIEND_NUMBER_WECHAT = "mine_friend_number_wechat";
        public static String MINE_LOGIN_REGISTER_HAVE_INVITE_CODE = "mine_login_register_have_invite_code";
        public static String FIRST_REGISTER_PERSONINFO_EDIT_NEXT = "first_register_personinfo_edit_next";
        public static String HOW_TO_UPLOARD_FRIEND_IMAGE = "how_to_uploard_friend_image";

    //send label parameter_first
        public static String LINK_TYPE = "link_type";
        /**
         * Values from here on are short names rather than nav-prefixed ids. Any of them can be
         * passed as an event id or as an attribute key to actionWithMap.
         */
        public static String ID_OR_URL = "id_or_url";
        public static String TITLE = "title";
        public static String COUNT = "count";
        /**
         * A suffix, not a full id. It begins with an underscore so that concat onto a nav id
         * yields, for example, "nav_mine_signUp".
         */
        public static String SIGNUP = "_signUp";
        public static String ORDER = "order";
        public static String POPUP_ACTION = "popup_action";

        /**
         * Screen and list names without a nav_ or screen prefix. Callers choose whether each one
         * is the event id or an attribute.
         */
        public static String RANK_SHARE = "rank_share";
        public static String RANK_READ = "rank_read";
        public static String RANK_EXPOSURE = "rank_exposure";
        public static String MESSAGE_COMMENT = "message_comment";
        public static String MESSAGE_LIKE = "message_like";
        public static String MESSAGE_SYSTEM_NOTIFICATION = "message_system_notification";
        public static String RECEIVED_CREDIT = "received_credit";
        public static String USED_CREDIT = "used_credit";
        public static String TASK_LIST = "task_list";
        public static String TASK_DETAIL_WEB = "task_detail_web";
        public static String TASK_DETAIL_TABLE = "task_detail_table";
        public static String TASK_DETAIL_MORE = "task_detail_more";
        public static String TASK_DETAIL = "task_detail";
        public static String TASK_MY_SHARE_STATUS = "task_my_share_status";
        public static String COMMENT = "comment";
        public static String ABUSE_REASON = "abuse_reason";

        /**
         * Account, settings and information screen names. SING_IN keeps the value "sing_in", which
         * is reported as written.
         */
        public static String BANGTUIKE_EXPLAIN = "bangtuike_explain";
        public static String ACCOUNT_BIND = "account_bind";
        public static String ABOUT_US = "about_us";
        public static String AREA = "area";
        public static String BIND_PHONE = "bind_phone";
        public static String BIND_PHONE_VERIFY = "bind_phone_verify";
        public static String MINE_CREDIT = "mine_credit";
        public static String FEEDBACK = "feedback";
        public static String INVITE_FRIEND = "invite_friend";
        public static String FRIEND_COUNT = "friend_count";
        public static String CREDIT_MALL = "credit_mall";
        public static String HOW_TO_GET_LINK_URL_WECHAT = "how_to_get_link_url_wechat";
    public static String SIGN_UP = "sign_up";
    public static String FAST_SIGN_UP = "fast_sign_up";
    public static String CREDIT_DETAIL = "credit_detail";
    public static String CHANGED_PASSWORD = "changed_password";
        public static String FIND_PASSWORD = "find_password";
    public static String EDIT_PERSON_INFO = "edit_person_info";
    public static String SECRET_MISSION_EDIT_PERSON_INFO_FIRST = "secret_mission_edit_person_info_first";
    public static String SECRET_MISSION_EDIT_PERSON_INFO_SECOND = "secret_mission_edit_person_info_second";
    public static String REGISTER_EDIT_INFO = "register_edit_info";
        public static String PERSON_LABEL = "person_label";
        public static String PUBLISH_TASK = "publish_task";
        public static String SING_IN = "sing_in";
        public static String RULE_EXPLAIN = "rule_explain";
    public static String SETTING = "setting";
        public static String COOPERATION_GUIDE = "cooperation_guide";
        public static String CREDIT_TOTAL_USE = "credit_total_use";
        public static String CREDIT_TOTAL_RECEIVED = "credit_total_received";
        public static String UPLOAD_IMAGE = "upload_image";
        public static String USER_PROTOCOL = "user_protocol";
    public static String MESSAGE_NOTIFICATION = "message_notification";

        /**
         * Short section names. MINE and HOME differ from NAV_MINE and NAV_HOME, so they form
         * separate event ids.
         */
        public static String MINE = "mine";
        public static String HOME = "home";
        public static String MY_TASK = "my_task";
        public static String MY_SHARE = "my_share";
        public static String MY_FAVORITE = "my_favorite";

    /**
     * The value ends with an underscore, so text joined onto it needs no separator; for example,
     * "home_pure_feed_" + "3" gives "home_pure_feed_3".
     */
    public static String HOME_PURE_FEED = "home_pure_feed_";

    /**
     * Reports a count-only event, the id with no attributes, against the given context.
     */
    public static void action(Context context, String actionName) {
        MobclickAgent.onEvent(context, actionName);
    }

    /**
     * Wraps the single key/value pair in a new HashMap because onEvent takes attributes as a map.
     * A fresh map per call keeps attributes from carrying over to later events.
     */
    public static void actionWithMap(Context context, String actionName, String parameterKey, String parameterValue) {
        Map<String, String> options = new HashMap<>();
        options.put(parameterKey, parameterValue);
        MobclickAgent.onEvent(context, actionName, options);
    }

    /**
     * Sends two attributes in one event. If parameterKey1 equals parameterKey, the HashMap keeps
     * only parameterValue1, so the event carries just one attribute.
     */
    public static void actionWithMap(Context context, String actionName, String parameterKey, String parameterValue
            , String parameterKey1, String parameterValue1) {
        Map<String, String> options = new HashMap<>();
        options.put(parameterKey, parameterValue);
        options.put(parameterKey1, parameterValue1);
        MobclickAgent.onEvent(context, actionName, options);
    }

}
