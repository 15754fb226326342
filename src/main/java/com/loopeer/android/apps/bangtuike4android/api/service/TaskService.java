/*
 * Declares the Retrofit 1 endpoints for tasks. They cover filtered listing, categories and sort
 * orders, taking, pausing, resuming and stopping a task, likes and favourites, details and
 * transactions, related, shared, ranked and recommended lists, and publishing or updating a task.
 * Every call is asynchronous and reports to its last parameter. /task/list is reachable through
 * four overloads, with DataLoader variants for paged loading and BaseHttpCallback variants that
 * receive the List at once. Publishing and updating send PublishTaskParams as the converted body.
 */
package com.loopeer.android.apps.bangtuike4android.api.service;

import com.laputapp.http.DataLoader;
import com.loopeer.android.apps.bangtuike4android.api.callback.BaseHttpCallback;
import com.loopeer.android.apps.bangtuike4android.api.params.PublishTaskParams;
import com.loopeer.android.apps.bangtuike4android.model.ChartTransaction;
import com.loopeer.android.apps.bangtuike4android.model.SimpleTask;
import com.loopeer.android.apps.bangtuike4android.model.Task;
import com.loopeer.android.apps.bangtuike4android.model.TaskCategory;
import com.loopeer.android.apps.bangtuike4android.model.TaskOrders;
import com.loopeer.android.apps.bangtuike4android.model.TaskRemain;

import java.util.List;

import retrofit.http.Body;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Query;

public interface TaskService {

    /**
     * The type and other form fields accompany task_id, and a null other is omitted from the form.
     */
    @FormUrlEncoded
    @POST("/task/report")
    void doReport(@Field("task_id") String task_id, @Field("type") String type, @Field("other") String other, BaseHttpCallback cb);

    /**
     * getFirstTaskList adds a newbie filter ahead of the keyword, category, status, time, reward
     * and order filters it shares with getTaskList. Null filters are skipped in parameter order,
     * so passing only keyword "x", page "1" and page_size "20" yields
     * ?keyword=x&page=1&page_size=20.
     */
    @GET("/task/list")
    void getFirstTaskList(@Query("newbie") String newbie,@Query("keyword") String keyword, @Query("category") String category, @Query("status") String status, @Query("time") String time, @Query("reward") String reward, @Query("order") String order, @Query("page") String page, @Query("page_size") String page_size, DataLoader<SimpleTask> dataLoader);

    @GET("/task/list")
    void getFirstTaskList(@Query("newbie") String newbie,@Query("keyword") String keyword, @Query("category") String category, @Query("status") String status, @Query("time") String time, @Query("reward") String reward, @Query("order") String order, @Query("page") String page, @Query("page_size") String page_size, BaseHttpCallback<List<SimpleTask>> callback);


    /**
     * Same filters as getFirstTaskList minus newbie, again in DataLoader and BaseHttpCallback
     * overloads.
     */
    @GET("/task/list")
    void getTaskList(@Query("keyword") String keyword, @Query("category") String category, @Query("status") String status, @Query("time") String time, @Query("reward") String reward, @Query("order") String order, @Query("page") String page, @Query("page_size") String page_size, DataLoader<SimpleTask> dataLoader);

    @GET("/task/list")
    void getTaskList(@Query("keyword") String keyword, @Query("category") String category, @Query("status") String status, @Query("time") String time, @Query("reward") String reward, @Query("order") String order, @Query("page") String page, @Query("page_size") String page_size, BaseHttpCallback<List<SimpleTask>> callback);

    /**
     * This method and getTaskCategories take no arguments and return whole Lists without paging.
     */
    @GET("/task/orders")
    void getTaskOrders(BaseHttpCallback<List<TaskOrders>> callback);

    @GET("/task/categories")
    void getTaskCategories(BaseHttpCallback<List<TaskCategory>> callback);

    /**
     * take and stop parse the reply as a Task, while pause and resume pass an untyped callback.
     */
    @FormUrlEncoded
    @POST("/task/take")
    void takeTask(@Field("task_id") String task_id, BaseHttpCallback<Task> cb);

    @FormUrlEncoded
    @POST("/task/pause")
    void pauseTask(@Field("task_id") String task_id, BaseHttpCallback cb);

    @FormUrlEncoded
    @POST("/task/resume")
    void resumeTask(@Field("task_id") String task_id, BaseHttpCallback cb);

    @FormUrlEncoded
    @POST("/task/stop")
    void stopTask(@Field("task_id") String task_id, BaseHttpCallback<Task> cb);

    /**
     * doTaskLike and doTaskFavourite share one shape: task_id plus an operator string sent as
     * given.
     */
    @FormUrlEncoded
    @POST("/task/like")
    void doTaskLike(@Field("task_id") String task_id, @Field("operator") String operator, BaseHttpCallback cb);

    @FormUrlEncoded
    @POST("/task/favourite")
    void doTaskFavourite(@Field("task_id") String task_id, @Field("operator") String operator, BaseHttpCallback cb);


    @GET("/task/detail")
    void getTaskDetail(@Query("task_id") String taskId, BaseHttpCallback<Task> cb);

    /**
     * Date bounds here are named start_date/end_date, unlike the start_at/end_at of the account
     * chart endpoints, and the result is one unpaged List.
     */
    @GET("/task/transactions")
    void getTransactionList(@Query("task_id") String task_id, @Query("today") String today, @Query("type") String type, @Query("start_date") String start_date, @Query("end_date") String end_date, BaseHttpCallback<List<ChartTransaction>> cb);

    /**
     * Sends page_size but no page, so only the single list the server returns for that size comes
     * back.
     */
    @GET("/task/related")
    void getRelatedTask(@Query("task_id") String task_id, @Query("page_size") String page_size, BaseHttpCallback<List<SimpleTask>> cb);

    @GET("/task/shared")
    void getTaskShared(@Query("page") String page, @Query("page_size") String page_size, DataLoader<SimpleTask> dataLoader);

    /**
     * taskSubmit and taskSubmitUpdate post the same PublishTaskParams body, differ only in path,
     * and both parse a SimpleTask.
     */
    @POST("/task/submit")
    void taskSubmit(@Body PublishTaskParams params, BaseHttpCallback<SimpleTask> callback);

    /**
     * Links photo_id to task_id on /share/submit with an untyped callback.
     */
    @FormUrlEncoded
    @POST("/share/submit")
    void uploadImageId(@Field("task_id") String task_id, @Field("photo_id") String photo_id, BaseHttpCallback callback);

    @GET("/task/remain")
    void getTaskRemain(BaseHttpCallback<TaskRemain> callback);

    @POST("/task/update")
    void taskSubmitUpdate(@Body PublishTaskParams params, BaseHttpCallback<SimpleTask> callback);

    /**
     * getTaskRank and getRecommendList send only a type or account_id and no page or page_size,
     * though both deliver to a DataLoader.
     */
    @GET("/task/rank")
    void getTaskRank(@Query("type") String type, DataLoader<SimpleTask> dataLoader);

    @GET("/task/recommendList")
    void getRecommendList(@Query("account_id") String accountId, DataLoader<SimpleTask> dataLoader);
}
