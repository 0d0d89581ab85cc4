/*
 * Stores game entries in a SQLite table with one row per download url, so saving the same url
 * again overwrites its row rather than adding one. The database is opened through the application
 * object, so App.onCreate must have run before any instance is created. saveApp and getApp map the
 * same seven columns to and from AppInfo fields.
 */
package com.android.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.android.fangkuaixyx.App;

/**
 * The stored records of game entries in the app's own database, keyed by the download url.
 */
public class AppInfoDaoHelper extends SQLiteOpenHelper {
    private static final String TABLE = "app_info";

    /**
     * downurl is the primary key, which lets the replace-on-conflict insert in saveApp update an
     * entry in place.
     */
    private static final String SCHEMA = "CREATE TABLE " + TABLE + " (downurl TEXT PRIMARY KEY,"
            + " name TEXT, sourceurl TEXT, save_path TEXT, app_status INTEGER, progress REAL, download_id INTEGER)";

    /**
     * Version 1; raising it would call onUpgrade, which leaves the table as it is.
     */
    public AppInfoDaoHelper() {
        super(App.getApplication(), "app_info.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(SCHEMA);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // there is only the first version of the schema
    }

    /**
     * Inserts the entry's record, or replaces the one with the same download url.
     */
    public void saveApp(AppInfo appInfo) {
        ContentValues values = new ContentValues();
        values.put("downurl", appInfo.getDownurl());
        values.put("name", appInfo.getName());
        values.put("sourceurl", appInfo.getSourceurl());
        values.put("save_path", appInfo.getSavePath());
        values.put("app_status", appInfo.getAppStatus());
        values.put("progress", appInfo.getProgress());
        values.put("download_id", appInfo.getDownloadId());
        // CONFLICT_REPLACE drops the old row for this url and writes this one whole, so every
        // column takes the value from this object.
        getWritableDatabase().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * The stored record of the entry with this download url, or null.
     */
    public AppInfo getApp(AppInfo appInfo) {
        // Only the argument's download url is used for the lookup; its other fields are ignored.
        Cursor cursor = getReadableDatabase().query(TABLE, null, "downurl = ?",
                new String[]{appInfo.getDownurl()}, null, null, null);
        try {
            if (!cursor.moveToFirst()) {
                return null;
            }
            AppInfo stored = new AppInfo();
            stored.setDownurl(cursor.getString(cursor.getColumnIndexOrThrow("downurl")));
            stored.setName(cursor.getString(cursor.getColumnIndexOrThrow("name")));
            stored.setSourceurl(cursor.getString(cursor.getColumnIndexOrThrow("sourceurl")));
            stored.setSavePath(cursor.getString(cursor.getColumnIndexOrThrow("save_path")));
            stored.setAppStatus(cursor.getInt(cursor.getColumnIndexOrThrow("app_status")));
            stored.setProgress(cursor.getFloat(cursor.getColumnIndexOrThrow("progress")));
            stored.setDownloadId(cursor.getInt(cursor.getColumnIndexOrThrow("download_id")));
            return stored;
        } finally {
            // Closed in finally so the cursor is released on both the null and the record return.
            cursor.close();
        }
    }
}
