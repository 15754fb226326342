/*
 * Declares the Retrofit 1 endpoints for reading a task's comments, posting a comment and liking
 * one. Each runs asynchronously and reports to its final callback.
 */
package com.loopeer.android.apps.bangtuike4android.api.service;

import com.laputapp.http.DataLoader;
import com.loopeer.android.apps.bangtuike4android.api.callback.BaseHttpCallback;
import com.loopeer.android.apps.bangtuike4android.model.Comment;

import java.util.List;

import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Query;

public interface CommentService {
    /**
     * Two overloads use /task/comments with the same query parameters. The DataLoader form serves
     * paged loading, and the BaseHttpCallback form returns the List directly.
     */
    @GET("/task/comments")
    void getTaskComments(@Query("task_id") String task_id, @Query("page") String page, @Query("page_size") String page_size, DataLoader<Comment> cb);

    @GET("/task/comments")
    void getTaskComments(@Query("task_id") String task_id, @Query("page") String page, @Query("page_size") String page_size, BaseHttpCallback<List<Comment>> callback);

    /**
     * parent_id is sent next to task_id and content, and Retrofit 1 omits it from the form when it
     * is null.
     */
    @FormUrlEncoded
    @POST("/comment/submit")
    void submitComment(@Field("task_id") String task_id, @Field("parent_id") String parent_id, @Field("content") String content, BaseHttpCallback callback);

    @FormUrlEncoded
    @POST("/comment/like")
    void doCommentLike(@Field("comment_id") String comment_id, @Field("operator") String operator, BaseHttpCallback callback);


}
