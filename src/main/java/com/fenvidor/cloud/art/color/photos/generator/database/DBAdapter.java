/*
 * Reads word lists from the SQLite file at the app's database path, which ImportDatabase fills
 * from the asset. Each DBAdapter holds one lazily opened connection. Every query calls open first,
 * so callers never need to open it themselves, and close drops the connection so the next query
 * reopens it.
 */
package com.fenvidor.cloud.art.color.photos.generator.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.util.ArrayList;

/**
 * The category-word database copied from the asset gifeffect.sql: one table words(category,
 * language, word), category and language being the list positions of WAGCategory and WAGLangauge.
 */
public class DBAdapter {

    public static final String DATABASE_NAME = "gifeffect.sql";
    private static final String TABLE_WORDS = "words";

    private final Context context;
    private SQLiteDatabase db;

    /**
     * Only keeps the context: it may be an activity that is not attached yet.
     */
    public DBAdapter(Context context) {
        this.context = context;
    }

    /**
     * The file that ImportDatabase copies the asset to.
     */
    public static File getDatabaseFile(Context context) {
        return context.getDatabasePath(DATABASE_NAME);
    }

    public DBAdapter open() {
        if (db == null || !db.isOpen()) {
            // Opens the file at getDatabaseFile and creates it when absent, so the asset copy must
            // run before the first query for the words table to exist.
            db = SQLiteDatabase.openOrCreateDatabase(getDatabaseFile(context), null);
        }
        return this;
    }

    public void close() {
        if (db != null) {
            db.close();
            db = null;
        }
    }

    public Cursor GetAllData() {
        open();
        // The cursor goes to the caller, who must close it; the connection stays open.
        return db.rawQuery("SELECT * FROM " + TABLE_WORDS, null);
    }

    public ArrayList<String> getWords(int category, int language) {
        open();
        ArrayList<String> words = new ArrayList<>();
        // Both numbers are bound as text parameters, and ordering by rowid returns the words in
        // their stored order. When nothing matches, the list comes back empty.
        Cursor cursor = db.rawQuery("SELECT word FROM " + TABLE_WORDS + " WHERE category = ? AND language = ? ORDER BY rowid",
                new String[]{String.valueOf(category), String.valueOf(language)});
        try {
            while (cursor.moveToNext()) {
                words.add(cursor.getString(0));
            }
        } finally {
            cursor.close();
        }
        return words;
    }
}
