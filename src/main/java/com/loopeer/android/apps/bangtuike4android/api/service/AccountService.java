/*
 * Declares the Retrofit 1 endpoints for signing in and registering, profile and password changes,
 * credits and transactions, notices and messages, social and phone binding, invitations and device
 * registration. Retrofit builds the implementation from these annotations. Each method returns
 * void, runs its request asynchronously and delivers the parsed body or the failure to its last
 * parameter. @Query values are appended to the URL, @Field values form the body of @FormUrlEncoded
 * posts, and @Body objects are written by the adapter's converter. Paged lists take a DataLoader,
 * and single results take a callback typed with the model the response is parsed into.
 */
package com.loopeer.android.apps.bangtuike4android.api.service;

import com.laputapp.http.DataLoader;
import com.loopeer.android.apps.bangtuike4android.api.callback.BaseHttpCallback;
import com.loopeer.android.apps.bangtuike4android.api.params.NotifParams;
import com.loopeer.android.apps.bangtuike4android.api.params.PersonInfoParams;
import com.loopeer.android.apps.bangtuike4android.api.params.QuickLoginParams;
import com.loopeer.android.apps.bangtuike4android.model.Account;
import com.loopeer.android.apps.bangtuike4android.model.AccountForTransfer;
import com.loopeer.android.apps.bangtuike4android.model.ChartTransaction;
import com.loopeer.android.apps.bangtuike4android.model.CheckPhone;
import com.loopeer.android.apps.bangtuike4android.model.Credits;
import com.loopeer.android.apps.bangtuike4android.model.DetailTransaction;
import com.loopeer.android.apps.bangtuike4android.model.Industry;
import com.loopeer.android.apps.bangtuike4android.model.Invited;
import com.loopeer.android.apps.bangtuike4android.model.Label;
import com.loopeer.android.apps.bangtuike4android.model.MessageRead;
import com.loopeer.android.apps.bangtuike4android.model.Notice;
import com.loopeer.android.apps.bangtuike4android.model.NoticeComment;
import com.loopeer.android.apps.bangtuike4android.model.NoticeLike;
import com.loopeer.android.apps.bangtuike4android.model.NoticeSystem;
import com.loopeer.android.apps.bangtuike4android.model.NotifStatus;
import com.loopeer.android.apps.bangtuike4android.model.SimpleTask;
import com.loopeer.android.apps.bangtuike4android.model.TaskStatistic;
import com.loopeer.android.apps.bangtuike4android.model.Topic;
import com.loopeer.android.apps.bangtuike4android.model.Transaction;
import com.loopeer.android.apps.bangtuike4android.model.enums.TaskStatisticType;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Query;

public interface AccountService {

    /**
     * The credentials travel as form fields in the POST body rather than in the URL, and the
     * returned Account reaches the callback.
     */
    @FormUrlEncoded
    @POST("/account/login")
    void doLogin(@Field("username") String username, @Field("password") String password, BaseHttpCallback<Account> cb);

    /**
     * All seven values are form fields. Retrofit 1 leaves a null field out of the body, so
     * inviteCode, unionId or accessToken can be passed as null when unused.
     */
    @FormUrlEncoded
    @POST("/account/register")
    void doRegister(@Field("country") String country, @Field("phone") String phone, @Field("captcha") String captcha, @Field("password") String password, @Field("invite_code") String inviteCode, @Field("union_id") String unionId, @Field("access_token") String accessToken, BaseHttpCallback<Account> cb);

    /**
     * Phone and country go in the query string. The same pair is sent together with a captcha by
     * doRegister, doFastLogin, doFindPassowrd and doBindPhone.
     */
    @GET("/account/captcha")
    void getCaptcha(@Query("phone") String phone, @Query("country") String country, BaseHttpCallback<Account> cb);

    @GET("/account/checkPhone")
    void checkPhone(@Query("phone") String phone, BaseHttpCallback<CheckPhone> cb);

    /**
     * This method and the two after it take no arguments and parse the whole response as an
     * ArrayList of the named model.
     */
    @GET("/industries")
    void getIndustryList(BaseHttpCallback<ArrayList<Industry>> cb);

    @GET("/labels")
    void getLabels(BaseHttpCallback<ArrayList<Label>> cb);

    @GET("/topics")
    void getTopics(BaseHttpCallback<ArrayList<Topic>> cb);

    /**
     * The PersonInfoParams object is the entire request body, written by the adapter's converter,
     * so this method has no form annotation.
     */
    @POST("/account/update")
    void doAccountUpdate(@Body PersonInfoParams params, BaseHttpCallback<Account> cb);

    /**
     * The callback is com.laputapp.http.BaseHttpCallback, a different class from the imported
     * api.callback BaseHttpCallback used elsewhere here, and the user is chosen by user_id.
     */
    @GET("/account/detail")
    void getAccountDetail(@Query("user_id") String accountID, com.laputapp.http.BaseHttpCallback<Account> cb);

    /**
     * Same path as getAccountDetail, but the lookup key is the account query parameter and the
     * body is parsed as AccountForTransfer.
     */
    @GET("/account/detail")
    void getAccountInfoForTransfer(@Query("account") String account, BaseHttpCallback<AccountForTransfer> cb);

    @GET("/account/credits")
    void getCredits(BaseHttpCallback<Credits> cb);

    /**
     * The type enum is written into the query via String.valueOf, and a null date is left out of
     * the URL. For example, page "2" with page_size "20" appends page=2&page_size=20, and the
     * resulting Transaction data goes to the DataLoader.
     */
    @GET("/account/transactions")
    void getCreditsDetail(@Query("type") TaskStatisticType type, @Query("start_date") String start_date, @Query("end_date") String end_date, @Query("page") String page, @Query("page_size") String page_size, DataLoader<Transaction> dataloader);

    /**
     * NotifParams is sent as the converted body, and the reply is read as a plain String.
     */
    @POST("/account/setNotification")
    void setNotificationStatus(@Body NotifParams params, BaseHttpCallback<String> cb);

    @GET("/account/notification")
    void getNotifStatus(BaseHttpCallback<NotifStatus> cb);

    /**
     * Signs in with phone and captcha instead of a password. union_id and access_token are dropped
     * from the form when null.
     */
    @FormUrlEncoded
    @POST("/account/fastLogin")
    void doFastLogin(@Field("country") String country, @Field("phone") String phone, @Field("captcha") String captcha, @Field("union_id") String union_id, @Field("access_token") String access_token, BaseHttpCallback<Account> cb);

    /**
     * Sets a new password using phone and captcha, so unlike doEditPassword no old password is
     * needed.
     */
    @FormUrlEncoded
    @POST("/account/resetPassword")
    void doFindPassowrd(@Field("country") String country, @Field("phone") String phone, @Field("captcha") String captcha, @Field("password") String password, BaseHttpCallback<Account> cb);

    @GET("/task/statistic")
    void getTaskStatistic(@Query("account_id") String account_id, BaseHttpCallback<TaskStatistic> cb);

    /**
     * The account_id, the current password and the new password must all be sent together.
     */
    @FormUrlEncoded
    @POST("/account/updatePassword")
    void doEditPassword(@Field("account_id") String account_id, @Field("old_password") String old_password, @Field("password") String password, BaseHttpCallback<Account> callback);

    /**
     * doQuickLogin and doBindSocial both post QuickLoginParams as the body and differ only in
     * path. doUnBindSocial needs only bind_way.
     */
    @POST("/account/oauth")
    void doQuickLogin(@Body QuickLoginParams params, BaseHttpCallback<Account> callback);

    @FormUrlEncoded
    @POST("/account/unBindSocial")
    void doUnBindSocial(@Field("bind_way") String bind_way, BaseHttpCallback<String> callback);

    @POST("/account/bindSocial")
    void doBindSocial(@Body QuickLoginParams params, BaseHttpCallback<Account> callback);

    /**
     * Uses the same type enum as getCreditsDetail, but the range is named start_at/end_at and
     * there is an extra today value. The result is one unpaged List.
     */
    @GET("/account/transaction/chart")
    void getChartTransactions(@Query("type") TaskStatisticType type, @Query("today") String today, @Query("start_at") String start_at, @Query("end_at") String end_at, BaseHttpCallback<List<ChartTransaction>> callback);

    /**
     * Paged form of getChartTransactions: it takes the same type and range plus page and
     * page_size, and drops today.
     */
    @GET("/account/transaction/detail")
    void getDetailTransactions(@Query("type") TaskStatisticType type, @Query("start_at") String start_at, @Query("end_at") String end_at, @Query("page") String page, @Query("page_size") String page_size, DataLoader<DetailTransaction> dataLoader);

    /**
     * The next four methods call the same /account/notices endpoint. The type string chooses the
     * kind of notice, and the methods differ only in the model the response is parsed into.
     */
    @GET("/account/notices")
    void getSysNotif(@Query("type") String type, @Query("page") String page, @Query("page_size") String page_size, DataLoader<NoticeSystem> dataLoader);

    @GET("/account/notices")
    void getCommentNotif(@Query("type") String type, @Query("page") String page, @Query("page_size") String page_size, DataLoader<NoticeComment> dataLoader);

    @GET("/account/notices")
    void getLikeNotif(@Query("type") String type, @Query("page") String page, @Query("page_size") String page_size, DataLoader<NoticeLike> dataLoader);

    /**
     * Unlike its three siblings, this method takes a plain retrofit Callback, so the body is
     * parsed as a single Notice rather than fed to a DataLoader.
     */
    @GET("/account/notices")
    void getNotice(@Query("type") String type, @Query("page") String page, @Query("page_size") String page_size, Callback<Notice> callback);

    @GET("/message/summary")
    void getMessageSummary(BaseHttpCallback<MessageRead> cb);

    /**
     * Marks messages read by type, while setMessageRreadOne marks a single one by mid. Both post
     * to /message/read and read the reply as a String.
     */
    @FormUrlEncoded
    @POST("/message/read")
    void setMessageRread(@Field("type") String type, BaseHttpCallback<String> cb);
    @FormUrlEncoded
    @POST("/message/read")
    void setMessageRreadOne(@Field("mid") String mid, BaseHttpCallback<String> cb);

    /**
     * Notices are marked read on a separate path, keyed by message_id.
     */
    @FormUrlEncoded
    @POST("/notice/read")
    void setNoticeRead(@Field("message_id") String messageId, BaseHttpCallback<String> cb);

    @GET("/account/inviteUrl")
    void getInvitedUrl(BaseHttpCallback<Invited> callback);

    /**
     * The channel form field takes its value from the parameter named method.
     */
    @FormUrlEncoded
    @POST("/account/friendCheck")
    void uploadFriendImageId(@Field("photo_id") String photo_id,@Field("channel") String method,BaseHttpCallback callback);

    /**
     * getTasks and getTaskFavorited have the same paging shape and differ only in path.
     */
    @GET("/account/tasks")
    void getTasks(@Query("page") String page, @Query("page_size") String page_size, DataLoader<SimpleTask> dataLoader);

    @GET("/account/favourites")
    void getTaskFavorited(@Query("page") String page, @Query("page_size") String page_size, DataLoader<SimpleTask> dataLoader);

    /**
     * Reports a share outcome for task_id. The result and method strings are passed through
     * unchanged.
     */
    @FormUrlEncoded
    @POST("/share/result")
    void getTaskShareResult(@Field("task_id") String task_id, @Field("result") String result, @Field("method") String method, BaseHttpCallback<String> callback);

    @FormUrlEncoded
    @POST("/account/bindPhone")
    void doBindPhone(@Field("country") String country, @Field("phone") String phone, @Field("captcha") String captcha, @Field("password") String password, BaseHttpCallback<Account> callback);

    @FormUrlEncoded
    @POST("/system/feedback")
    void submitFeedback(@Field("content") String content,@Field("contact") String contact,BaseHttpCallback callback);

    /**
     * Redeems recharge_code, and the server's reply is parsed into an Account.
     */
    @FormUrlEncoded
    @POST("/account/recharge")
    void getRecharge(@Field("recharge_code") String recharge_code, BaseHttpCallback<Account> callback);

    /**
     * Registers the device_type, channel_id, device and os values, and reads the reply as a
     * String.
     */
    @FormUrlEncoded
    @POST("/system/devicetoken")
    void postDeviceToken(@Field("device_type") String device_type, @Field("channel_id") String channel_id, @Field("device") String device, @Field("os") String os, BaseHttpCallback<String> callback);

    @FormUrlEncoded
    @POST("/account/bindEmail")
    void bindEmail(@Field("email") String email, BaseHttpCallback callback);
}
