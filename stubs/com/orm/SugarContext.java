/*
 * Stand-in for Sugar ORM's context (see SugarApp): holds the SQLite database that the records
 * live in, one table per record class.
 */
package com.orm;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class SugarContext {

    private static SugarContext instance;

    private final SQLiteOpenHelper helper;

    private SugarContext(Context context) {
        helper = new SQLiteOpenHelper(context, "sugar.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    public static synchronized void init(Context context) {
        if (instance == null) {
            instance = new SugarContext(context.getApplicationContext());
        }
    }

    public static synchronized void terminate() {
        if (instance != null) {
            instance.helper.close();
            instance = null;
        }
    }

    static synchronized SQLiteDatabase getDatabase() {
        if (instance == null) {
            throw new IllegalStateException("SugarContext.init has not been called");
        }
        return instance.helper.getWritableDatabase();
    }
}
