/*
 * Builds the local SQLite schema of three tables the first time the database is opened, and
 * deletes rows by id from the fragment_menu_name table. The file name "visio" is the same one
 * DatabaseOpenHelper in this package passes to its superclass.
 */
package com.aldenex.settopboxremote.remote.control.forallsettopboxremote.settopboxremoteremote.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.provider.BaseColumns;

public class DbHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "visio";

    private static final int DATABASE_VERSION = 1;

    public static final String TABLE_REMOTE = "remote";

    public static final String TABLE_POWER = "power";

    /**
     * BaseColumns._ID is "_id", the same column name that deleteData filters on.
     */
    public static final String COLUMN_REMOTE_ID = BaseColumns._ID;
    public static final String COLUMN_REMOTE_FRAGMENT = "fragment";
    public static final String COLUMN_REMOTE_BUTTON_FRAGMENT = "button_fragment";
    public static final String COLUMN_REMOTE_DEVICE = "device";
    public static final String COLUMN_REMOTE_BRAND = "brand";

    public static final String COLUMN_REMOTE_FREQUENCY = "frequency";
    public static final String COLUMN_REMOTE_MAIN_FRAME = "main_frame";

    public static final String COLUMN_POWER_ID = BaseColumns._ID;
    /**
     * Same column name as COLUMN_REMOTE_FREQUENCY, so either constant produces the same text in
     * SQL.
     */
    public static final String COLUMN_POWER_FREQUENCY = "frequency";

    public static final String COLUMN_POWER_FRAGMENT_NAME = "fragment";
    public static final String COLUMN_POWER_MAIN_FRAME = "main_frame";


    public static final String LOG_tag = "DbHelper";

    /**
     * This table has no name constants, so deleteData repeats its name as a literal; a rename must
     * change both places.
     */
    String SQL_CREATE_FRAGMENT_MENU_NAME_TABLE = "CREATE TABLE " + "fragment_menu_name (_id INTEGER PRIMARY KEY AUTOINCREMENT, remote_fragment TEXT NOT NULL, device TEXT NOT NULL);";

    String SQL_CREATE_REMOTE_TABLE = "CREATE TABLE " + TABLE_REMOTE +
            " (" +
            COLUMN_REMOTE_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
            COLUMN_REMOTE_FRAGMENT + " TEXT NOT NULL," +
            COLUMN_REMOTE_BUTTON_FRAGMENT + " TEXT NOT NULL," +
            COLUMN_REMOTE_DEVICE + " TEXT NOT NULL," +
            COLUMN_REMOTE_BRAND + " TEXT NOT NULL," +
            COLUMN_REMOTE_FREQUENCY + " TEXT NOT NULL," +
            COLUMN_REMOTE_MAIN_FRAME + " TEXT NOT NULL);";

    String SQL_CREATE_POWER_TABLE = "CREATE TABLE " + TABLE_POWER +
            " (" +
            COLUMN_POWER_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
            COLUMN_POWER_FRAGMENT_NAME + " TEXT NOT NULL," +
            COLUMN_POWER_FREQUENCY + " TEXT NOT NULL," +
            COLUMN_POWER_MAIN_FRAME + " TEXT NOT NULL);";

    public DbHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * SQLiteOpenHelper runs this only when the database file does not exist yet, so editing the
     * schema strings has no effect on an already installed database.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(SQL_CREATE_FRAGMENT_MENU_NAME_TABLE);
        db.execSQL(SQL_CREATE_REMOTE_TABLE);
        db.execSQL(SQL_CREATE_POWER_TABLE);
    }

    /**
     * Left empty, so raising DATABASE_VERSION would change the stored version but leave every
     * existing table as it is.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    /**
     * The first call may create the database and run onCreate. The id is bound as a selection
     * argument: "5" removes the row with _id 5 and returns 1, while an unknown id returns 0.
     */
    public int deleteData(String id) {
        //Delete a row if given id is in row
        SQLiteDatabase db = getWritableDatabase();

        // returns the number of deleted rows
        return db.delete("fragment_menu_name", "_id = ?", new String[]{id});
    }
}
