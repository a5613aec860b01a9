/*
 * Declares the DBFlow database by NAME and VERSION; MapPoiBean joins it through the database
 * attribute of its @Table.
 */
package com.app.domain.zkt.bean.db;

import com.raizlabs.android.dbflow.annotation.Database;

/**
 * The app's local database (file AppDatabase.db); it holds the collected places.
 */
@Database(name = AppDatabase.NAME, version = AppDatabase.VERSION)
public class AppDatabase {
    public static final String NAME = "AppDatabase";
    public static final int VERSION = 1;
}
