/*
 * getInstance builds one DatabaseAccess per process around a single DatabaseOpenHelper; open asks
 * the helper for a writable database and keeps it, and close releases it.
 */
package com.aldenex.settopboxremote.remote.control.forallsettopboxremote.settopboxremoteremote.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

/**
 * Opens the bundled "visio" database through DatabaseOpenHelper, which copies it from the assets
 * the first time.
 */
public class DatabaseAccess {

    private static DatabaseAccess instance;
    private final DatabaseOpenHelper openHelper;
    private SQLiteDatabase database;

    private DatabaseAccess(Context context) {
        openHelper = new DatabaseOpenHelper(context);
    }

    /**
     * Only the first caller's context counts, and it is swapped for the application context so the
     * instance does not hold on to a screen.
     */
    public static DatabaseAccess getInstance(Context context) {
        if (instance == null) {
            instance = new DatabaseAccess(context.getApplicationContext());
        }
        return instance;
    }

    public void open() {
        database = openHelper.getWritableDatabase();
    }

    public void close() {
        // A close before any open does nothing.
        if (database != null) {
            database.close();
        }
    }
}
