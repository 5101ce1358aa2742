/*
 * Drives the video library screen under Robolectric against rows put into TestMediaProvider. It
 * checks listing, sorting, searching, playing and each row's options menu. setUp registers the
 * provider, inserts rows and grants storage access before it builds the activity, because the
 * screen reads the store when it starts. The tests read the activity's fields directly. waitFor
 * lets results that arrive after some real time show up before asserting.
 */
package app.video;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;

import com.drasavik.whatsappstatussaver.videoplayer.Favourite_Activity;
import com.drasavik.whatsappstatussaver.videoplayer.VideoListing.activity.presenter.VideoListingActivity;
import com.drasavik.whatsappstatussaver.videoplayer.VideoPlayer.VideoPlayerActivity;
import com.hstudios.tapshooter.R;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import app.db.PlayerDatabase;
import app.videolist.actions.ShareVideoListener;

/** Jobs 9 and 10: the video library and each video's options, on rows of a test media store. */
@RunWith(RobolectricTestRunner.class)
public class VideoLibraryTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final Uri videos = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
    private ActivityController<VideoListingActivity> controller;
    private VideoListingActivity activity;
    private String beach, city, cat;

    /**
     * Writes a one-byte file at folder/name under the cache dir and inserts a matching row,
     * returning the path that tests compare with adapter items. The size is id times 10^9 bytes
     * and date_added is the id, so id 3 is both the largest and the newest.
     */
    private String video(String folder, String name, int id) throws Exception {
        File file = new File(app.getCacheDir(), folder + "/" + name);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), new byte[] {1});
        ContentValues row = new ContentValues();
        row.put("_id", id);
        row.put("_data", file.getPath());
        row.put("_display_name", name);
        // The L keeps the product in long arithmetic; 1000000000 * 3 in int would overflow past
        // 2^31-1.
        row.put("_size", 1000000000L * id);
        row.put("duration", 61000);
        row.put("width", 640);
        row.put("height", 360);
        row.put("date_added", id);
        app.getContentResolver().insert(videos, row);
        return file.getPath();
    }

    @Before
    public void setUp() throws Exception {
        // This must come before the inserts, because the resolver needs a provider under
        // MediaStore.AUTHORITY to route the rows of video() to.
        Robolectric.setupContentProvider(TestMediaProvider.class, MediaStore.AUTHORITY);
        beach = video("beach", "beach.mp4", 1);
        // city.mp4 also goes in the beach folder, so the three videos sit in two folders, which
        // gives the tab adapter two groups.
        city = video("beach", "city.mp4", 2);
        cat = video("Clips", "cat.mp4", 3);
        shadowOf(app).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.READ_EXTERNAL_STORAGE");
        controller = Robolectric.buildActivity(VideoListingActivity.class).setup();
        activity = controller.get();
        // The list fills asynchronously; a count of three means every inserted video was read.
        waitFor(() -> activity.listAdapter != null && activity.listAdapter.getCount() == 3);
        // The ad stand-in fills nothing: the banner's container is hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.banner_container).getVisibility());
        assertEquals(View.GONE, activity.gridFragment.tabView.view.findViewById(R.id.banner_container).getVisibility());
    }

    private void waitFor(BooleanSupplier done) throws Exception {
        // Polls at most 300 times, each a 10 ms sleep plus 20 ms of main-looper time, so about 3 s
        // real and 6 s simulated pass before the final assert fails.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertTrue(done.getAsBoolean());
    }

    private void search(String query) {
        activity.searchPresenter.searchView.setQuery(query, false);
    }

    private void option(int position, int item) {
        // Builds the row at position with the list as parent and clicks its options button. It
        // then fires the chosen item straight through the latest popup's listener.
        View row = activity.listAdapter.getView(position, null, activity.gridFragment.tabView.listView);
        row.findViewById(R.id.VideoOptions).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(item));
    }

    /**
     * A null text confirms without touching the rename field, as for delete; otherwise the new
     * name is typed first. Idling after the click runs whatever the positive button posted.
     */
    private AlertDialog confirm(String text) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        if (text != null) {
            ((EditText) dialog.findViewById(R.id.rename_edit_text)).setText(text);
        }
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        return dialog;
    }

    @Test
    public void listsSortsSearchesAndPlaysTheVideos() throws Exception {
        // The default order puts the highest id first. date_added and size both rise with id, so
        // either key gives cat, city, beach.
        assertEquals(Arrays.asList(cat, city, beach), activity.listAdapter.items);
        assertEquals(2, activity.tabAdapter.getGroupCount());
        assertEquals(new File(cat).getParent(), activity.tabAdapter.getGroup(0));
        View row = activity.listAdapter.getView(0, null, null);
        assertEquals("cat.mp4", ((TextView) row.findViewById(R.id.VideoTitleNew)).getText().toString());
        // A duration of 61000 ms is 61 s, shown as 1:01.
        assertEquals("1:01", ((TextView) row.findViewById(R.id.VideoDurationNew)).getText().toString());
        // 3,000,000,000 bytes divided by 1024^3 is about 2.79, shown as 2.8 GB.
        assertEquals("2.8 GB", ((TextView) row.findViewById(R.id.VideoSizeNew)).getText().toString());

        shadowOf(activity).clickMenuItem(R.id.sort_name_asc);
        waitFor(() -> activity.listAdapter.items.equals(Arrays.asList(beach, cat, city)));
        // Name ascending is saved as 0 under sort_type, giving beach, cat, city.
        assertEquals(0, PreferenceManager.getDefaultSharedPreferences(app).getInt("sort_type", -1));

        waitFor(() -> activity.searchPresenter.searchView instanceof SearchView);
        // CAT matches cat.mp4 regardless of case and leaves one folder group; zzz matches nothing
        // and leaves no groups.
        search("CAT");
        assertEquals(Arrays.asList(cat), activity.listAdapter.items);
        assertEquals(1, activity.tabAdapter.getGroupCount());
        search("zzz");
        assertEquals(0, activity.listAdapter.getCount());
        assertEquals(0, activity.tabAdapter.getGroupCount());
        search("");
        assertEquals(3, activity.listAdapter.getCount());

        // Taps position 1 of the name-sorted list, which is cat. The player gets the whole list
        // and that index.
        activity.gridFragment.tabView.listView.performItemClick(null, 1, 1);
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(Arrays.asList(beach, cat, city), play.getStringArrayListExtra("VIDEO_URLs"));
        assertEquals(1, play.getIntExtra("VIDEO_POS", -1));

        shadowOf(activity).clickMenuItem(R.id.nav_favorites);
        assertEquals(Favourite_Activity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Opening favourites leaves the saved sort unchanged.
        assertEquals(0, PreferenceManager.getDefaultSharedPreferences(app).getInt("sort_type", -1));
    }

    @Test
    public void optionsFavoriteShareDeleteAndRename() throws Exception {
        // Row 0 is cat in the default order, so the favourite, share and delete steps all act on
        // cat.
        option(0, R.id.long_press_menu_favorite);
        Cursor fav = new PlayerDatabase(app).getReadableDatabase().rawQuery("SELECT url FROM favourite", null);
        assertTrue(fav.moveToFirst());
        assertEquals(cat, fav.getString(0));
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(android.R.id.message);
        assertEquals("cat.mp4 Added to Favorites", toast.getText().toString());

        option(0, R.id.long_press_menu_share);
        // Share first hands the path to the media scanner. The test then plays the scanner's reply
        // itself, and the content Uri it passes must come out as EXTRA_STREAM inside a chooser.
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(cat));
        Uri scanned = Uri.parse("content://media/external/video/media/3");
        new ShareVideoListener(activity).onScanCompleted(cat, scanned);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(scanned, send.getParcelableExtra(Intent.EXTRA_STREAM));

        // Delete removes the file; after the reload the list shows city then beach.
        option(0, R.id.long_press_menu_delete);
        confirm(null);
        assertFalse(new File(cat).exists());
        waitFor(() -> activity.listAdapter.getCount() == 2);
        assertEquals(Arrays.asList(city, beach), activity.listAdapter.items);

        // Row 1 is now beach. Renaming it to city clashes with city.mp4 in the same folder, so a
        // toast refuses it and the file stays.
        option(1, R.id.long_press_menu_rename);
        confirm("city");
        assertEquals(app.getString(R.string.same_title_exists), ShadowToast.getTextOfLatestToast());
        assertTrue(new File(beach).exists());

        option(1, R.id.long_press_menu_rename);
        confirm("sea");
        // The extension is kept: typing sea yields sea.mp4 in the same folder.
        String sea = new File(new File(beach).getParent(), "sea.mp4").getPath();
        assertFalse(new File(beach).exists());
        assertTrue(new File(sea).exists());
        waitFor(() -> activity.listAdapter.items.equals(Arrays.asList(city, sea)));
        // displayNames is keyed by path, so it must gain the new path after the rename.
        assertEquals("sea.mp4", activity.videoData.displayNames.get(sea));

        // A rename that fails leaves the media store's row as it was.
        new File(city).delete();
        // Row 0 is city, whose file was just deleted, so the rename cannot move it. The row with
        // _id 2 must keep the old path.
        option(0, R.id.long_press_menu_rename);
        confirm("town");
        Cursor row = app.getContentResolver().query(videos, new String[] {"_data"}, "_id=2", null, null);
        assertTrue(row.moveToFirst());
        assertEquals(city, row.getString(0));
    }

    @Test
    public void aRecreatedScreenListsTheVideosAgain() throws Exception {
        // recreate runs a configuration change, and the new instance must load the list again.
        activity = controller.recreate().get();
        waitFor(() -> activity.listAdapter != null && activity.listAdapter.getCount() == 3);
    }

    @Test
    public void withoutStorageAccessASortIsOnlySavedAndASearchWaits() throws Exception {
        // Access is denied before a new activity is built, so this screen starts without storage
        // access.
        shadowOf(app).denyPermissions("android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.READ_EXTERNAL_STORAGE");
        activity = Robolectric.buildActivity(VideoListingActivity.class).setup().get();
        waitFor(() -> activity.searchPresenter.searchView instanceof SearchView);
        shadowOf(activity).clickMenuItem(R.id.sort_size_asc);
        // Size ascending is still saved, as 4, without reading the store.
        assertEquals(4, PreferenceManager.getDefaultSharedPreferences(app).getInt("sort_type", -1));
        search("cat");
        // The query still sets isFiltering even though no list can be searched.
        assertTrue(activity.isFiltering);
    }
}
