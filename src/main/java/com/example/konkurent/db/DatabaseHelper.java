/*
 * Keeps one SQLite table of bases, filled from sign-in data through insertRecord and emptied
 * through deleteAllRecords. getAllRecords and getBaseIpById read the table back, and updateSum
 * writes a base's latest totals with a time stamp. SQLiteOpenHelper opens the database lazily on
 * the first getReadableDatabase or getWritableDatabase call and runs onCreate only when the file
 * is new.
 */
package com.example.konkurent.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Local list of the shops (bases) received at sign-in, with the last figures saved by statistics.
 */
public class DatabaseHelper extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "konkurent.db";
    /**
     * onUpgrade drops the table, so raising this number discards every stored base and its sums.
     */
    private static final int DATABASE_VERSION = 1;
    private static final String TABLE_BASES = "bases";

    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // New rows start with all three sums at 0 and last_upd null until updateSum runs. Because
        // of AUTOINCREMENT, ids are not reused after rows are deleted.
        db.execSQL("CREATE TABLE " + TABLE_BASES + " (id INTEGER PRIMARY KEY AUTOINCREMENT, server_title TEXT, "
                + "base_title TEXT, base_way TEXT, local_ip TEXT, global_ip TEXT, out_sum REAL DEFAULT 0, "
                + "middle_sum REAL DEFAULT 0, rest_sum REAL DEFAULT 0, last_upd TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_BASES);
        onCreate(db);
    }

    public void insertRecord(String server_title, String base_title, String base_way, String local_ip, String global_ip) {
        ContentValues values = new ContentValues();
        values.put("server_title", server_title);
        values.put("base_title", base_title);
        values.put("base_way", base_way);
        values.put("local_ip", local_ip);
        values.put("global_ip", global_ip);
        getWritableDatabase().insert(TABLE_BASES, null, values);
    }

    public Cursor getAllRecords() {
        // Rows come back ordered by id, that is, in insertion order. The caller owns the returned
        // cursor and must close it.
        return getReadableDatabase().query(TABLE_BASES, null, null, null, null, null, "id");
    }

    /**
     * Gives {local_ip, global_ip}; both stay null when there is no base with this id.
     */
    public String[] getBaseIpById(int id) {
        String[] ips = new String[2];
        // try-with-resources closes the cursor even if reading a column throws.
        try (Cursor cursor = getReadableDatabase().query(TABLE_BASES, new String[]{"local_ip", "global_ip"},
                "id = ?", new String[]{String.valueOf(id)}, null, null, null)) {
            if (cursor.moveToFirst()) {
                ips[0] = cursor.getString(0);
                ips[1] = cursor.getString(1);
            }
        }
        return ips;
    }

    public void deleteAllRecords() {
        getWritableDatabase().delete(TABLE_BASES, null, null);
    }

    /**
     * Saves the month's figures of a base and stamps last_upd, e.g. "05.03.2024 14:07".
     */
    public void updateSum(int base_id, double out_sum, double middle_sum, double rest_sum) {
        ContentValues values = new ContentValues();
        values.put("out_sum", out_sum);
        values.put("middle_sum", middle_sum);
        values.put("rest_sum", rest_sum);
        // A new formatter is built on each call; it uses the device's default locale and time
        // zone.
        values.put("last_upd", new SimpleDateFormat("dd.MM.yyyy HH:mm", Locale.getDefault()).format(new Date()));
        // The base is matched by id; when no row has base_id, nothing is changed.
        getWritableDatabase().update(TABLE_BASES, values, "id = ?", new String[]{String.valueOf(base_id)});
    }
}
