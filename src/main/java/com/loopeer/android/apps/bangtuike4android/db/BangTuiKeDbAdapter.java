/*
 * Stores and reads the ids of favourite tasks in a per-account SQLite database. getInstance hands
 * out one shared adapter and builds a new one once its helper's file name no longer matches the
 * signed-in account. Each public method opens the writable database on demand and runs a single
 * delete, query or insert against the favourite table. addFav calls isContained first, so a second
 * add of the same id writes no extra row.
 */
package com.loopeer.android.apps.bangtuike4android.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.loopeer.android.apps.bangtuike4android.model.Task;
import com.loopeer.android.apps.bangtuike4android.util.AccountUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads and writes the favourite-task table. One instance is shared while the same account is
 * signed in.
 */
public class BangTuiKeDbAdapter {

    /**
     * Owns the database for one account; its file name decides whether getInstance can reuse this
     * adapter.
     */
    private BangTuiKeDbHelper mDbHelper;
    private static BangTuiKeDbAdapter sInstance;

    private BangTuiKeDbAdapter(Context context) {
        this.mDbHelper = new BangTuiKeDbHelper(context);
    }

    /**
     * Synchronized, so racing first calls build only one adapter. A new one is built when another
     * account has signed in since, so each account keeps its own database file.
     */
    public static synchronized BangTuiKeDbAdapter getInstance(Context context) {
        // The comparison rebuilds the helper's name: for account id 42 the expected name is
        // 42BangTuiKe.db, and any other name triggers a new adapter.
        if (sInstance == null || !sInstance.mDbHelper.getDatabaseName().equals(AccountUtils.getCurrentAccountId() + BangTuiKeDbHelper.DB_NAME)) {
            sInstance = new BangTuiKeDbAdapter(context);
        }
        return sInstance;
    }

    /**
     * The id is bound through the ? placeholder rather than spliced into the SQL; every matching
     * row goes, and no match changes nothing.
     */
    public void deleteFavByTaskId(String taskId){
        SQLiteDatabase database = mDbHelper.getWritableDatabase();
        database.delete(Task.FavouriteTaskTable.TABLE_NAME,
                Task.FavouriteTaskTable.COLUMN_NAME_TASK_ID + " = ? ",new String[]{taskId});
    }

    /**
     * Returns one entry per stored row, in whatever order SQLite yields them; an empty table gives
     * an empty list.
     */
    public List<String> getFavTaskList(){
        List<String> favTaskIds = new ArrayList<>();
        SQLiteDatabase database = mDbHelper.getWritableDatabase();
        // Null columns and a null selection fetch all columns of all rows.
        Cursor cursor = database.query(Task.FavouriteTaskTable.TABLE_NAME,null,null,null,null,null,null);
        while (cursor.moveToNext()){
            favTaskIds.add(cursor.getString(cursor.getColumnIndex(Task.FavouriteTaskTable.COLUMN_NAME_TASK_ID)));
        }
        cursor.close();
        return favTaskIds;
    }

    private boolean isContained(String taskId){
        SQLiteDatabase database = mDbHelper.getWritableDatabase();
        Cursor cursor = database.query(Task.FavouriteTaskTable.TABLE_NAME,null,
                Task.FavouriteTaskTable.COLUMN_NAME_TASK_ID + " = ?", new String[]{taskId}
                ,null,null,null);

        // True only if the first move finds at least one row with this task id.
        boolean contained = cursor.moveToNext();
        cursor.close();
        return contained;
    }

    public void addFav(String taskId){
        if(!isContained(taskId)) {
            SQLiteDatabase database = mDbHelper.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put(Task.FavouriteTaskTable.COLUMN_NAME_TASK_ID, taskId);
            // The row carries no _id, so SQLite assigns a new rowid and this acts as a plain
            // insert; the isContained check is what keeps task ids from repeating.
            database.replace(Task.FavouriteTaskTable.TABLE_NAME, null, values);
        }
    }


}
