/*
 * Stores decoded results in a SQLite table holding text, format name and timestamp, and reads them
 * back newest first. Each method opens the database and closes it before returning.
 * deleteHistoryItem takes an index in that same newest-first order, the order CaptureCodeActivity
 * indexes with ITEM_NUMBER.
 */
package com.google.zxing.client.android.history;

import android.app.Activity;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import java.util.ArrayList;
import java.util.List;

public final class HistoryManager {
    private static final String TABLE = "history";
    /**
     * id breaks ties between equal timestamps, so such rows keep a fixed order, larger id first.
     */
    private static final String NEWEST_FIRST = "timestamp DESC, id DESC";
    private final SQLiteOpenHelper helper;

    public HistoryManager(Activity activity) {
        // The schema is version 1 and onUpgrade is empty, so the table is only created and never
        // migrated.
        helper = new SQLiteOpenHelper(activity, "barcode_scanner_history.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE history (id INTEGER PRIMARY KEY, text TEXT, format TEXT, timestamp INTEGER)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    public void addHistoryItem(Result result) {
        ContentValues values = new ContentValues();
        values.put("text", result.getText());
        // The format is stored by enum name so buildHistoryItems can restore it with valueOf.
        values.put("format", result.getBarcodeFormat().toString());
        values.put("timestamp", result.getTimestamp());
        SQLiteDatabase db = helper.getWritableDatabase();
        db.insert(TABLE, null, values);
        db.close();
    }

    public List<HistoryItem> buildHistoryItems() {
        List<HistoryItem> items = new ArrayList<HistoryItem>();
        SQLiteDatabase db = helper.getReadableDatabase();
        Cursor cursor = db.query(TABLE, new String[] {"text", "format", "timestamp"}, null, null, null, null, NEWEST_FIRST);
        while (cursor.moveToNext()) {
            // Raw bytes and result points are not stored, so rebuilt results carry only text,
            // format and timestamp.
            items.add(new HistoryItem(new Result(cursor.getString(0), null, null, BarcodeFormat.valueOf(cursor.getString(1)), cursor.getLong(2))));
        }
        cursor.close();
        db.close();
        return items;
    }

    // number is the index in buildHistoryItems' order.
    public void deleteHistoryItem(int number) {
        SQLiteDatabase db = helper.getWritableDatabase();
        Cursor cursor = db.query(TABLE, new String[] {"id"}, null, null, null, null, NEWEST_FIRST);
        // Moves to the row at that index in the same order, and the delete then targets it by id.
        cursor.moveToPosition(number);
        db.delete(TABLE, "id=?", new String[] {cursor.getString(0)});
        cursor.close();
        db.close();
    }

    public void clearHistory() {
        SQLiteDatabase db = helper.getWritableDatabase();
        // A null where clause removes every row.
        db.delete(TABLE, null, null);
        db.close();
    }
}
