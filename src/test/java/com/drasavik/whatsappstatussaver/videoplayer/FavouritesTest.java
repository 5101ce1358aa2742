/*
 * Drives the favourites, recents and live-TV activities under Robolectric against the same SQLite
 * tables they use. Each test seeds rows straight into a table with chosen timestamps, opens the
 * activity, acts as a user would (tapping a row, using the row's popup menu, using the options
 * menu and its confirmation dialog, filling the add-link dialog) and then checks both the screen
 * and the table. The helpers share one pattern: lay out the list so its rows exist, trigger a
 * click, run the main looper so posted work and toasts happen, then read the result. videoList is
 * one scenario shared by the two video tables, parameterised by activity, table and row count.
 */
package com.drasavik.whatsappstatussaver.videoplayer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.drasavik.whatsappstatussaver.videoplayer.LiveTV.LiveTvActivity;
import com.drasavik.whatsappstatussaver.videoplayer.VideoPlayer.VideoPlayerActivity;
import com.hstudios.tapshooter.R;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import app.db.PlayerDatabase;

/** Jobs 12-14: favourites, recents and live-TV links through the real activities. */
@RunWith(RobolectricTestRunner.class)
public class FavouritesTest {
    /**
     * JUnit makes a new test instance for each test method, so each test gets its own helper over
     * the Robolectric application context.
     */
    private final PlayerDatabase db = new PlayerDatabase(RuntimeEnvironment.getApplication());

    /**
     * Writes one row directly, bypassing the activities, so a test controls exactly which rows
     * exist and in what order they sort.
     */
    private void insert(String table, String url, String name, int second) {
        ContentValues values = new ContentValues();
        values.put("url", url);
        // A null name leaves the column out of the insert, so it takes whatever default the table
        // gives it; the video tables are seeded this way.
        if (name != null) {
            values.put("name", name);
        }
        // The second is zero-padded to two digits, so 5 becomes 05 and sorts before 58 in the text
        // comparison that urls uses. Values must stay within 0 to 59; callers use at most 0 to 19
        // plus 58 and 59.
        values.put("timestamp", String.format("2024-01-01 00:00:%02d", second));
        SQLiteDatabase w = db.getWritableDatabase();
        w.insert(table, null, values);
        w.close();
    }

    /** The table's urls, newest first. */
    private List<String> urls(String table) {
        // Ordering relies on the fixed-width timestamp text sorting the same way as time. The
        // table name is concatenated into the SQL, so it must be one of the constant names the
        // tests pass.
        Cursor c = db.getReadableDatabase().rawQuery("SELECT url FROM " + table + " ORDER BY timestamp DESC", null);
        List<String> urls = new ArrayList<>();
        while (c.moveToNext()) {
            urls.add(c.getString(0));
        }
        c.close();
        return urls;
    }

    /**
     * Forces a measure and layout pass at 480 by 4000 px so the adapter binds rows into view
     * holders. A position that is not laid out gives a null holder, and this line then throws a
     * NullPointerException.
     */
    private static View row(Activity a, int position) {
        RecyclerView list = a.findViewById(R.id.recyclerview);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String title(View row) {
        return ((TextView) row.findViewById(R.id.VideoTitleNew)).getText().toString();
    }

    /** Taps the row and returns the url it hands the player, and the name for live links. */
    private static String play(Activity a, int position) {
        // The click must start VideoPlayerActivity. getNextStartedActivity consumes that intent,
        // so each call to play sees only the activity that its own click started.
        row(a, position).performClick();
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), intent.getComponent().getClassName());
        int index = intent.getIntExtra("VIDEO_POS", -1);
        List<String> names = intent.getStringArrayListExtra("VIDEO_NAME");
        // VIDEO_POS indexes both lists. The name is appended after a space only when VIDEO_NAME is
        // present, so a video row returns just its path, while live link ch1 returns its url
        // followed by " ch1".
        return intent.getStringArrayListExtra("VIDEO_URLs").get(index) + (names == null ? "" : " " + names.get(index));
    }

    private static void removeFromRowMenu(Activity a, int position) {
        // Tapping the row's options view opens its popup. The test then calls the popup's listener
        // directly with the menu_clear item, which the row menu shares as its remove entry.
        row(a, position).findViewById(R.id.VideoOptions).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.menu_clear));
    }

    private static void clearAll(Activity a) {
        // Opens clear-all from the options menu and confirms it in the dialog. The idle lets the
        // posted refresh run, and the empty-state view must then be showing.
        shadowOf(a).clickMenuItem(R.id.menu_clear);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(View.VISIBLE, a.findViewById(R.id.not_found).getVisibility());
    }

    private static String toast() {
        // The toast may be posted to the main looper, so it is idled first. Otherwise
        // getLatestToast could still return an earlier toast or null.
        shadowOf(getMainLooper()).idle();
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString();
    }

    /**
     * Newest first (a list of more than 20 keeps the 20 newest); a tapped file that is gone is dropped with a toast, and the next tap plays the
     * file now in that row; the row menu removes a row; clear all after confirmation.
     */
    private void videoList(Class<? extends Activity> type, String table, int rows) throws Exception {
        // A real file with one byte stands for a playable video. It is the row that survives the
        // tap check that drops the missing gone.mp4.
        File clip = File.createTempFile("clip", ".mp4");
        Files.write(clip.toPath(), new byte[] {1});
        // Seeds rows-2 old rows at seconds 0 to rows-3, then the clip at 58 and the missing file
        // at 59. The newest, and so row 0, is therefore gone.mp4, with the clip in row 1.
        for (int s = 0; s < rows - 2; s++) {
            insert(table, "/sdcard/old" + s + ".mp4", null, s);
        }
        insert(table, clip.getPath(), null, 58);
        insert(table, "/sdcard/gone.mp4", null, 59);
        Activity a = Robolectric.buildActivity(type).setup().get();
        shadowOf(getMainLooper()).idle();
        // The ad stand-in fills nothing: the banner's container is hidden.
        assertEquals(View.GONE, a.findViewById(R.id.banner_container).getVisibility());
        List<String> kept = urls(table);
        // Opening the list trims to the 20 newest rows. With 22 rows, old0 and old1 are deleted
        // and the oldest kept is old2 (rows - 20). With 3 rows nothing is trimmed and max(0, -17)
        // picks old0.
        assertEquals(Math.min(rows, 20), kept.size());
        assertEquals("/sdcard/old" + Math.max(0, rows - 20) + ".mp4", kept.get(kept.size() - 1));

        // Row 0 is the missing file. Tapping it toasts and deletes it, so the clip moves up to row
        // 0 and the next tap plays it.
        row(a, 0).performClick();
        assertEquals("Corrupted file was removed from list!", toast());
        assertFalse(urls(table).contains("/sdcard/gone.mp4"));
        assertEquals(clip.getPath(), play(a, 0));

        removeFromRowMenu(a, 0);
        assertFalse(urls(table).contains(clip.getPath()));
        // With the clip removed, the newest old row is old(rows-3): old0 for favourites and old19
        // for recents. The title shows the file name without its folder.
        assertEquals("old" + (rows - 3) + ".mp4", title(row(a, 0)));

        clearAll(a);
        assertTrue(urls(table).isEmpty());
    }

    @Test
    public void favourites() throws Exception {
        videoList(Favourite_Activity.class, "favourite", 3);
    }

    /** Recents also keep only the 20 newest rows: the two oldest of 22 are deleted. */
    @Test
    public void recents() throws Exception {
        videoList(Recent_Activity.class, "recent_videos", 22);
    }

    private static void addFromDialog(Activity a, String name, String url) {
        a.findViewById(R.id.fab_add_link).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_dialog_live_name)).setText(name);
        ((EditText) dialog.findViewById(R.id.et_dialog_live_url)).setText(url);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
    }

    /**
     * Adds a link from the FAB's dialog (an empty field is refused); with more than four links the
     * fifth position is the empty type-1 slot; plays and removes the right link past it; clears all.
     */
    @Test
    public void liveLinks() {
        LiveTvActivity a = Robolectric.buildActivity(LiveTvActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        assertEquals(View.GONE, a.findViewById(R.id.banner_container).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.not_found).getVisibility());
        // The name is empty, so the add is refused with a toast and the table stays empty.
        addFromDialog(a, "", "http://127.0.0.1/news");
        assertEquals("Some info missing", toast());
        assertTrue(urls("livetv_links").isEmpty());
        addFromDialog(a, "News", "http://127.0.0.1/news");
        assertEquals(Arrays.asList("http://127.0.0.1/news"), urls("livetv_links"));

        // Channels ch0 to ch4 get seconds 0 to 4. News was written by the activity itself and
        // sorts as newest.
        for (int s = 0; s < 5; s++) {
            insert("livetv_links", "http://127.0.0.1/ch" + s, "ch" + s, s);
        }
        // Newest first: News, ch4, ch3, ch2, ch1, ch0 at positions 0-3, 5, 6 (4 is the slot).
        LiveTvActivity b = Robolectric.buildActivity(LiveTvActivity.class).setup().get();
        // Six links plus the one slot row make 7 items.
        assertEquals(7, b.adapter.getItemCount());
        assertNull(row(b, 4).findViewById(R.id.VideoTitleNew));
        assertEquals("ch4", title(row(b, 1)));
        // Position 5 is ch1, because the slot at 4 pushes the later links down by one. The url and
        // name handed to the player must still be ch1's, so the slot is skipped when mapping a row
        // to a link.
        assertEquals("http://127.0.0.1/ch1 ch1", play(b, 5));

        removeFromRowMenu(b, 5);
        assertFalse(urls("livetv_links").contains("http://127.0.0.1/ch1"));
        assertEquals(5, urls("livetv_links").size());
        // With ch1 deleted, five links remain and ch0 moves up into position 5.
        assertEquals("http://127.0.0.1/ch0 ch0", play(b, 5));

        clearAll(b);
        assertTrue(urls("livetv_links").isEmpty());
    }
}
