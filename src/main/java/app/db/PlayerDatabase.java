/*
 * Keeps the player's SQLite store of favourites, recent videos and live TV links, one table each,
 * and deletes single rows from them by id. The helper creates all three tables on first open. On a
 * version change it drops and recreates them, so stored rows do not survive an upgrade. Each
 * remove method opens a writable handle, deletes the matching row and closes the handle before
 * returning.
 */
package app.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.db.model.FavouriteEntry;
import app.db.model.LiveTvChannel;
import app.db.model.RecentItem;

public class PlayerDatabase extends SQLiteOpenHelper {

    // Database Version
    private static final int DATABASE_VERSION = 1;

    // Database Name
    private static final String DATABASE_NAME = "hd_video_player_db";

    public PlayerDatabase(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    // Creating Tables
    @Override
    public void onCreate(SQLiteDatabase db) {
        // Each table holds at most one row per url. With ON CONFLICT REPLACE, inserting a url that
        // already exists deletes the old row and inserts a new one, which gets a fresh id and a
        // fresh timestamp when the insert leaves those out.
        String CREATE_FAVOURITE_TABLE = "CREATE TABLE favourite(id INTEGER PRIMARY KEY AUTOINCREMENT,url TEXT UNIQUE,timestamp DATETIME DEFAULT CURRENT_TIMESTAMP," +
                "UNIQUE(url) ON CONFLICT REPLACE)";
        // Here name is unique too, but without a conflict clause, so a duplicate name makes the
        // insert fail under the default abort instead of replacing the row.
        String CREATE_LINK_TABLE = "CREATE TABLE livetv_links(id INTEGER PRIMARY KEY AUTOINCREMENT,url TEXT UNIQUE,name TEXT UNIQUE,timestamp DATETIME DEFAULT CURRENT_TIMESTAMP," +
                "UNIQUE(url) ON CONFLICT REPLACE)";
        String CREATE_RECENT_VIDEO_TABLE = "CREATE TABLE recent_videos(id INTEGER PRIMARY KEY AUTOINCREMENT,url TEXT UNIQUE,timestamp DATETIME DEFAULT CURRENT_TIMESTAMP," +
                "UNIQUE(url) ON CONFLICT REPLACE)";
        db.execSQL(CREATE_FAVOURITE_TABLE);
        db.execSQL(CREATE_LINK_TABLE);
        db.execSQL(CREATE_RECENT_VIDEO_TABLE);
    }

    // Upgrading database
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drop older table if existed
        db.execSQL("DROP TABLE IF EXISTS favourite");
        db.execSQL("DROP TABLE IF EXISTS recent_videos");
        db.execSQL("DROP TABLE IF EXISTS livetv_links");

        // Creating tables again
        onCreate(db);
    }

    // Managing Favourite
    public void removeFavourite(FavouriteEntry favouriteItem) {
        SQLiteDatabase database = getWritableDatabase();
        // The id is bound as a string argument; when no row has that id, nothing is removed and no
        // error is raised.
        database.delete("favourite", "id = ?",new String[] { String.valueOf( favouriteItem.id)});
        database.close();
    }

    //Managing Recent Videos
    public void removeRecentVideo(RecentItem recentItem){
        SQLiteDatabase database = getWritableDatabase();
        database.delete("recent_videos", "id = ?",new String[] {String.valueOf(recentItem.id)});
        database.close();
    }

    //Managing Live TV links
    public void removeLiveTvLink(LiveTvChannel channel){
        SQLiteDatabase database = getWritableDatabase();
        database.delete("livetv_links", "id = ?",new String[] {String.valueOf(channel.id)});
        database.close();
    }
}
