/*
 * Holds the table and column names for a SQLite table as constants; the private constructor stops
 * anyone creating an instance of the holder class.
 */
package com.aldenex.settopboxremote.remote.control.forallsettopboxremote.settopboxremoteremote.utility;

import android.provider.BaseColumns;

/**
 * Provide Column and Table Name
 */
public final class DbContract {
    private DbContract() {
    }

    public static final class PetEntry implements BaseColumns {
        public static final String TABLE_NAME = "fragment_menu_name";
        public static final String COLUMN_FRAGMENT_NAME = "remote_fragment";
    }
}
