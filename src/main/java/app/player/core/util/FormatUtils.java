package app.player.core.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import app.core.file.util.FileHelper;
import app.video.listing.loader.VideoLoader;
import app.videolist.actions.CancelClickListener;
import app.videolist.actions.DeleteVideoListener;

/**
 * Formatting, filtering and screen helpers for the video list and the player.
 */
public class FormatUtils {

    /** A short human size, e.g. "1.5 MB". */
    public static String formatSize(long bytes) {
        if (bytes < 1024) {
            return bytes + " B";
        }
        String[] units = {"KB", "MB", "GB"};
        double size = bytes / 1024.0;
        int unit = 0;
        while (size >= 1024 && unit < units.length - 1) {
            size /= 1024;
            unit++;
        }
        return String.format(Locale.US, "%.1f %s", size, units[unit]);
    }

    /** Milliseconds as m:ss, or h:mm:ss from one hour on. */
    public static String formatDuration(int millis) {
        int seconds = millis / 1000;
        int hours = seconds / 3600;
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, seconds / 60 % 60, seconds % 60);
        }
        return String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60);
    }

    /** The paths whose file name contains the query, ignoring case, in their order. */
    public static ArrayList<String> filterTitles(String query, List<String> paths) {
        String lower = query.toLowerCase(Locale.ROOT);
        ArrayList<String> titles = new ArrayList<>();
        for (String path : paths) {
            if (FileHelper.getFileName(path).toLowerCase(Locale.ROOT).contains(lower)) {
                titles.add(path);
            }
        }
        return titles;
    }

    /** Each folder's matching paths; folders left empty are dropped. */
    public static HashMap<String, List<String>> filterFolders(String query, Map<String, List<String>> videosByFolder) {
        HashMap<String, List<String>> folders = new HashMap<>();
        for (Map.Entry<String, List<String>> entry : videosByFolder.entrySet()) {
            List<String> matches = filterTitles(query, entry.getValue());
            if (!matches.isEmpty()) {
                folders.put(entry.getKey(), matches);
            }
        }
        return folders;
    }

    /** The map's folders, sorted. */
    public static List<String> folderNames(Map<String, List<String>> folderPaths) {
        List<String> names = new ArrayList<>(folderPaths.keySet());
        Collections.sort(names);
        return names;
    }

    /** Asks before deleting the video's file and its MediaStore row. */
    public static void deleteVideo(Context context, String path, int id, VideoLoader videoLoader) {
        new AlertDialog.Builder(context)
                .setMessage("Delete " + FileHelper.getFileName(path) + "?")
                .setPositiveButton(android.R.string.ok, new DeleteVideoListener(path, context, videoLoader, id))
                .setNegativeButton(android.R.string.cancel, new CancelClickListener())
                .show();
    }

    /** Hides the status bar over the activity's window. */
    public static void setFullscreen(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /** Turns the activity to landscape. */
    public static void setLandscape(Activity activity) {
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }
}
