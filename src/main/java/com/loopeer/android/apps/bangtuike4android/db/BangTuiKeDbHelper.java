/*
 * Opens a SQLite database named by the current account id followed by BangTuiKe.db, and creates
 * the single favourite-task table in it. The adapter rebuilds the same name string to tell whether
 * the account changed, so both must keep building it the same way.
 */
package com.loopeer.android.apps.bangtuike4android.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.loopeer.android.apps.bangtuike4android.model.Task;
import com.loopeer.android.apps.bangtuike4android.util.AccountUtils;

public class BangTuiKeDbHelper extends SQLiteOpenHelper {

    public static final String DB_NAME = "BangTuiKe.db";
    public static final int DB_VERSION = 1;

    /**
     * _id is an INTEGER PRIMARY KEY and so aliases the rowid; task_id has no unique constraint, so
     * uniqueness rests on the adapter.
     */
    private static final String SQL_CREATE_TABLE_FAVOURITE =
            "CREATE TABLE " +Task.FavouriteTaskTable.TABLE_NAME+ " (" +
                    Task.FavouriteTaskTable.COLUMN_NAME_ID  + " INTEGER PRIMARY KEY," +
                    Task.FavouriteTaskTable.COLUMN_NAME_TASK_ID + " TEXT "+
                    ")";
    private static final String SQL_DROP_TABLE_FAVOURITE =
            "DROP TABLE IF EXISTS " + Task.FavouriteTaskTable.TABLE_NAME;

    public BangTuiKeDbHelper(Context context) {
        // The name is fixed when the helper is built; a later account switch does not rename this
        // database.
        super(context, AccountUtils.getCurrentAccountId() + DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(SQL_CREATE_TABLE_FAVOURITE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any version change drops the table and recreates it empty, discarding stored favourites.
        if(newVersion != oldVersion){
            db.execSQL(SQL_DROP_TABLE_FAVOURITE);
            db.execSQL(SQL_CREATE_TABLE_FAVOURITE);
        }
    }
}
