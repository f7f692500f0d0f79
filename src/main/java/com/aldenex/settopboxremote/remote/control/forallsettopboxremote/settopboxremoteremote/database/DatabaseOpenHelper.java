package com.aldenex.settopboxremote.remote.control.forallsettopboxremote.settopboxremoteremote.database;

import android.content.Context;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

class DatabaseOpenHelper extends SQLiteAssetHelper {

    // database name
    private static final String DATABASE_NAME = "visio";

    private static final int DATABASE_VERSION = 1;

    /**
     * @param context
     *            to use to open or create the database
     */
    DatabaseOpenHelper(Context context) {
        // Same file name and version as DbHelper, so both open one database.
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }
}
