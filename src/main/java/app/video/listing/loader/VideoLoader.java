/*
 * Queries the device's MediaStore videos through a CursorLoader and collects them into one
 * VideoListModel. The constructor restarts loader 0 with this object as callbacks. onCreateLoader
 * picks a sort order from sortType, and onLoadFinished copies each row into the model's path list
 * and path-keyed maps, groups the paths by parent folder, then passes the model to listener when
 * one is set. The same model object is cleared and refilled on every load, so anyone holding it
 * sees the new contents.
 */
package app.video.listing.loader;

import android.app.LoaderManager;
import android.content.Context;
import android.content.CursorLoader;
import android.content.Loader;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;

import app.video.listing.loader.model.VideoListModel;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class VideoLoader implements LoaderManager.LoaderCallbacks<Cursor>, VideoLoadHandler {

    public Context context;
    public AppCompatActivity activity;
    public VideoListModel result;
    public VideosLoadedListener listener;
    public int sortType;

    /**
     * getColumnIndexOrThrow in onLoadFinished throws for any column left out of this projection,
     * which ends the row loop early.
     */
    public static final String PROJECTION[] = new String[] {
        MediaStore.Video.Media._ID,
        MediaStore.Video.Media.DATA,
        MediaStore.Video.Media.DISPLAY_NAME,
        MediaStore.Video.Media.SIZE,
        MediaStore.Video.Media.DURATION,
        MediaStore.Video.VideoColumns.WIDTH,
        MediaStore.Video.VideoColumns.HEIGHT,
        MediaStore.Video.Media.DATE_ADDED
    };

    /**
     * The context must be an AppCompatActivity because it is cast to one. Any other type throws
     * ClassCastException. The loader id is 0 and no arguments are passed.
     */
    public VideoLoader(Context context, int sortType) {

        this.context = context;
        this.sortType = sortType;
        this.activity = (AppCompatActivity) context;
        activity.getLoaderManager().restartLoader(0, null, this);
        result = new VideoListModel();
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        Loader<Cursor> loader;
        // 0 and 1 sort by name ascending and descending, 2 and 3 by date added, 4 and 5 by size.
        // Any other value falls back to newest first, the same as 3.
        switch (sortType) {
        case 0:
            loader = new CursorLoader(context, MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                                      PROJECTION, null, null, "_display_name ASC");
            break;
        case 1:
            loader = new CursorLoader(context, MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                                      PROJECTION, null, null, "_display_name DESC");
            break;
        case 2:
            loader = new CursorLoader(context, MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                                      PROJECTION, null, null, "date_added ASC");
            break;
        case 3:
            loader = new CursorLoader(context, MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                                      PROJECTION, null, null, "date_added DESC");
            break;
        case 4:
            loader = new CursorLoader(context, MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                                      PROJECTION, null, null, "_size ASC");
            break;
        case 5:
            loader = new CursorLoader(context, MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                                      PROJECTION, null, null, "_size DESC");
            break;
        default:
            loader = new CursorLoader(context, MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                                      PROJECTION, null, null, "date_added DESC");

        }
        return loader;
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {

        if (cursor != null) {
            try {
                // Emptied first so that a reload replaces the previous scan instead of appending
                // to it.
                result.clear();

                // On an empty cursor getCount() is 0, so the loop body never runs and the model
                // stays empty.
                cursor.moveToFirst();
                int dataIndex = cursor
                                .getColumnIndexOrThrow(MediaStore.Video.Media.DATA);
                int column_index;

                // every map is keyed by the video's file path
                for (int i = 0; i < cursor.getCount(); i++) {
                    // The path is added before the maps are filled, so a row that fails partway
                    // leaves its path in paths with only some maps holding it. Two rows with the
                    // same path both stay in paths, while the maps keep the later row's values.
                    result.paths.add(cursor.getString(dataIndex));
                    column_index = cursor
                                   .getColumnIndexOrThrow(MediaStore.Video.Media._ID);
                    result.ids.put(cursor.getString(dataIndex),
                                   cursor.getInt(column_index));
                    column_index = cursor
                                   .getColumnIndexOrThrow(MediaStore.Video.Media.DISPLAY_NAME);
                    result.displayNames.put(cursor.getString(dataIndex),
                                            cursor.getString(column_index));
                    column_index = cursor
                                   .getColumnIndexOrThrow(MediaStore.Video.Media.HEIGHT);
                    result.heights.put(cursor.getString(dataIndex),
                                       cursor.getInt(column_index));
                    column_index = cursor
                                   .getColumnIndexOrThrow(MediaStore.Video.Media.WIDTH);
                    result.widths.put(cursor.getString(dataIndex),
                                      cursor.getInt(column_index));

                    column_index = cursor
                                   .getColumnIndexOrThrow(MediaStore.Video.Media.DURATION);
                    result.durations.put(cursor.getString(dataIndex),
                                         cursor.getInt(column_index));
                    column_index = cursor
                                   .getColumnIndexOrThrow(MediaStore.Video.Media.SIZE);
                    // Size is read as a long because byte counts can exceed the int range.
                    result.sizes.put(cursor.getString(dataIndex),
                                     cursor.getLong(column_index));

                    cursor.moveToNext();
                }

            } catch (Exception e) {
                // reading stops at the first failure; rows read so far are kept
            }

            // Grouping runs over whatever paths were collected, including after an early stop.
            ArrayList<String> paths = result.paths;
            HashMap<String, List<String>> folderWiseVideos = result.videosByFolder;

            for (int i = 0; i < paths.size(); i++) {
                String path = paths.get(i);
                String folderPath = "";
                // For example, "/storage/emulated/0/Movies/a.mp4" gives
                // "/storage/emulated/0/Movies". "/a.mp4" (slash at index 0) and a path with no
                // slash both fall into the "" folder.
                if (path.lastIndexOf('/') > 0) {
                    folderPath = path.substring(0, path.lastIndexOf('/'));
                }
                // The first video of a folder creates its list, so paths inside each folder keep
                // the query's sort order.
                if (folderWiseVideos.get(folderPath) == null) {
                    List<String> videosPathOfFolder = new ArrayList<String>();
                    videosPathOfFolder.add(path);
                    folderWiseVideos.put(folderPath, videosPathOfFolder);
                } else {

                    folderWiseVideos.get(folderPath).add(path);
                }
            }
            // Only reached for a non-null cursor, so a null cursor notifies no one.
            if (listener != null) {
                listener.onVideosLoaded(result);
            }
        }

    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
    }

}
