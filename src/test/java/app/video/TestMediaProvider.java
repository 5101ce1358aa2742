/*
 * Serves video rows from one in-memory SQLite table to content resolver callers, so tests can
 * insert rows through the resolver and app code can query them back. onCreate must run first,
 * because it creates the table. Every Uri maps to that same table. Deletes and updates notify
 * observers of the given Uri, while inserts send no notification.
 */
package app.video;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

/** Test stand-in for the device's media store: video rows in an in-memory table. */
public class TestMediaProvider extends ContentProvider {
    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE video (_id INTEGER PRIMARY KEY, _data TEXT, _display_name TEXT,"
                + " _size INTEGER, duration INTEGER, width INTEGER, height INTEGER, date_added INTEGER)");
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
        Cursor cursor = db.query("video", projection, selection, args, null, null, sort);
        // Ties the cursor to the query Uri, so a later notifyChange from delete or update tells
        // holders of this cursor that the rows changed.
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // db.insert returns the new row id, or -1 on failure, and that number becomes the last
        // path segment: id 3 gives the table Uri followed by /3.
        return Uri.withAppendedPath(uri, String.valueOf(db.insert("video", null, values)));
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return changed(uri, db.delete("video", selection, args));
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return changed(uri, db.update("video", values, selection, args));
    }

    private int changed(Uri uri, int rows) {
        getContext().getContentResolver().notifyChange(uri, null);
        return rows;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
