/*
 * Keeps received notifications in one SQLite table keyed by message id, each row with a read flag.
 * addNotify first asks checkNotify, which scans every row, and returns without writing when the id
 * is already stored. A repeated message is therefore kept once, and new rows always start unread.
 * getNotify, countNotify and checkNotify read columns by position, which ties them to the column
 * order written in onCreate. updateNotify rewrites only the read flag. Raising the database
 * version makes the framework run onUpgrade, which drops the table and every stored row.
 */
package com.priralix.core.notify.model;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.priralix.core.notify.entity.NotifyEntity;

import java.util.ArrayList;

public class NotifyDatabase extends SQLiteOpenHelper {

    // All Static variables
    // Database Version
    private static final int DATABASE_VERSION = 1;

    // Database Name
    private static final String DATABASE_NAME = "notification.db";

    // Notify table name
    private static final String TABLE_NOTIFY = "notify";

    // Notify table column names
    private static final String KEY_MESSAGE_ID = "message_id";
    private static final String KEY_DATE = "date";
    private static final String KEY_CONTENT_HTML = "content_html";
    private static final String KEY_MESSAGE_IMPORTANCE_LEVEL = "message_importance_level";
    /**
     * The column really is named KEY_READ; the cursor readers never use the name, only position 4.
     */
    private static final String KEY_READ = "KEY_READ";
    private static final String KEY_TITLE = "title";


    /**
     * SQLiteOpenHelper runs onCreate on the first open of notification.db and onUpgrade when
     * DATABASE_VERSION is raised; no cursor factory is given.
     */
    public NotifyDatabase(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    // Creating Tables
    @Override
    public void onCreate(SQLiteDatabase db) {
        // The column order here fixes the cursor indices 0 to 5 used below, so inserting or moving
        // a column means updating every getString index.
        String CREATE_NOTIFY_TABLE = "CREATE TABLE " + TABLE_NOTIFY + "("
                + KEY_MESSAGE_ID + " INTEGER PRIMARY KEY," +
                KEY_DATE + " TEXT," +
                KEY_CONTENT_HTML + " TEXT," +
                KEY_MESSAGE_IMPORTANCE_LEVEL + " INT," +
                KEY_READ + " BOOLEAN," +
                KEY_TITLE + " TEXT" + ")";
        db.execSQL(CREATE_NOTIFY_TABLE);
    }

    // Upgrading database
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drop older table if existed
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NOTIFY);

        // Create tables again
        onCreate(db);
    }

    /**
     * All CRUD(Create, Read, Update, Delete) Operations
     */

    // Adding new Notify
    public void addNotify(NotifyEntity notify) {
        // A duplicate id returns here before any write, so the stored row's read flag and content
        // stay as they were.
        if (checkNotify(notify.getMessage_id())) {
            return;
        }
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(KEY_MESSAGE_ID, notify.getMessage_id());
        values.put(KEY_CONTENT_HTML, notify.getContent_html());
        values.put(KEY_DATE, notify.getDate());
        values.put(KEY_MESSAGE_IMPORTANCE_LEVEL, notify.getMessage_importance_level());
        values.put(KEY_TITLE, notify.getTitle());
        // Every new row starts unread. Only updateNotify changes this flag.
        values.put(KEY_READ, false);


        // Inserting Row
        db.insert(TABLE_NOTIFY, null, values);
        db.close(); // Closing database connection
    }

    // Getting All Notify
    public ArrayList<NotifyEntity> getNotify() {
        ArrayList<NotifyEntity> notifyList = new ArrayList<NotifyEntity>();
        // Select All Query
        String selectQuery = "SELECT  * FROM " + TABLE_NOTIFY;

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                NotifyEntity notify = new NotifyEntity();
                notify.setMessage_id(cursor.getString(0));
                notify.setDate(cursor.getString(1));
                notify.setContent_html(cursor.getString(2));
                // getString(3) is null when the level was stored as null, and Integer.parseInt
                // would then throw NumberFormatException.
                notify.setMessage_importance_level(Integer.parseInt(cursor.getString(3)));
                // parseBoolean is true only for the text "true" in any case, so anything else,
                // such as a stored 0 or null, reads as unread.
                notify.setRead(Boolean.parseBoolean(cursor.getString(4)));
                notify.setTitle(cursor.getString(5));
                // Adding notify to list
                notifyList.add(notify);
            } while (cursor.moveToNext());
        }

        cursor.close();
        // return notify list
        return notifyList;
    }

    // Updating Notify
    public int updateNotify(NotifyEntity notify) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        // Joining with an empty string stores the flag as the text "true" or "false", the form
        // getNotify and countNotify parse back; the method returns the number of rows changed, 0
        // when the id is not stored.
        values.put(KEY_READ, notify.isRead() + "");

        // updating row
        return db.update(TABLE_NOTIFY, values, KEY_MESSAGE_ID + " = ?",
                new String[]{String.valueOf(notify.getMessage_id())});
    }

    // Deleting
    public void deleteNotify(NotifyEntity notify) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_NOTIFY, KEY_MESSAGE_ID + " = ?", new String[]{String.valueOf(notify.getMessage_id())});
        db.close();
    }

    // Counting unread notifications
    public int countNotify() {
        String countQuery = "SELECT  * FROM " + TABLE_NOTIFY;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);

        int count = 0;

        if (cursor.moveToFirst()) {
            do {
                // A row counts as unread when its flag text is anything but "true"; an empty table
                // gives 0.
                if (!Boolean.parseBoolean(cursor.getString(4))) count++;
            } while (cursor.moveToNext());
        }
        cursor.close();
        // The badge counts on every resume of the home screen, so the connection is closed as the
        // writers close theirs.
        db.close();
        return count;

    }

    public boolean checkNotify(String id) {
        String selectQuery = "SELECT  * FROM " + TABLE_NOTIFY;
        boolean isExist = false;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        if (cursor.moveToFirst()) {
            do {
                String storedId = cursor.getString(0);
                // Ids are compared as exact text, and the scan stops at the first match; an empty
                // table returns false.
                if (storedId.equals(id)) {
                    isExist = true;
                    break;
                }

            } while (cursor.moveToNext());
        }
        cursor.close();
        return isExist;
    }

}
