/*
 * Launches VideoPlayerActivity under Robolectric with a two-item url list and an optional name
 * list, then drives its controls as a user does. Assertions reach through
 * activity.videoPlayer.player to the IjkMediaPlayer underneath to check its data source, playing
 * state and speed. The main looper is idled after launch and after each click, because playback
 * and navigation work is posted. The controller field keeps the latest launch so lifecycle tests
 * can pause and resume it.
 */
package com.drasavik.whatsappstatussaver.videoplayer.VideoPlayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.hstudios.tapshooter.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

import app.db.PlayerDatabase;
import app.media.player.IjkPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class VideoPlayerTest {

    /**
     * Holds the controller of the most recent launch. launch overwrites it, so a test that
     * launches twice keeps only the second.
     */
    private ActivityController<VideoPlayerActivity> controller;

    /**
     * pos picks the starting item. named adds a matching name list. setup runs create, start and
     * resume, and the idle then runs posted work such as starting playback.
     */
    private VideoPlayerActivity launch(int pos, boolean named) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoPlayerActivity.class)
                .putStringArrayListExtra("VIDEO_URLs", new ArrayList<>(Arrays.asList("/sdcard/a.mp4", "/sdcard/b.mp4")))
                .putExtra("VIDEO_POS", pos);
        if (named) intent.putStringArrayListExtra("VIDEO_NAME", new ArrayList<>(Arrays.asList("A", "B")));
        controller = Robolectric.buildActivity(VideoPlayerActivity.class, intent).setup();
        VideoPlayerActivity activity = controller.get();
        idle();
        return activity;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static IjkMediaPlayer ijk(VideoPlayerActivity activity) {
        // Returns the player instance current at the time of the call. Moving to another item or
        // replaying can create a new one (see the repeat test), so tests call this again rather
        // than keep the result, except where they deliberately hold the old instance.
        return (IjkMediaPlayer) ((IjkPlayer) activity.videoPlayer.player).player;
    }

    /** Taps the video, as a user does to bring up its controls, then the control. */
    private static void click(VideoPlayerActivity activity, int id) {
        activity.videoPlayer.performClick();
        View control = activity.findViewById(id);
        // isShown needs the control and all its ancestors to be visible. A control on a hidden bar
        // therefore fails here instead of being clicked.
        assertTrue(control.isShown());
        control.performClick();
        idle();
    }

    private static int icon(android.widget.ImageView view) {
        // Gives the resource id the image was loaded from, so icons can be compared by id.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void localFileIsRecordedPlayedAndReleasedOnBack() {
        VideoPlayerActivity activity = launch(0, false);
        // Opening a file records its url in recent_videos.
        Cursor cursor = new PlayerDatabase(activity).getReadableDatabase().rawQuery("SELECT url FROM recent_videos", null);
        assertTrue(cursor.moveToFirst());
        assertEquals("/sdcard/a.mp4", cursor.getString(0));
        cursor.close();
        IjkMediaPlayer ijk = ijk(activity);
        assertEquals("file:///sdcard/a.mp4", ijk.dataSource);
        assertTrue(ijk.isPlaying());

        // Back must stop playback, drop the player, unregister the activity as a listener and
        // finish the activity.
        activity.onBackPressed();
        assertFalse(ijk.isPlaying());
        assertNull(activity.videoPlayer.player);
        assertFalse(activity.videoPlayer.listenerGroup.listeners.contains(activity));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void nextAndPreviousStepThroughTheListAndPastTheEndFinish() {
        VideoPlayerActivity activity = launch(1, true);
        click(activity, R.id.help_previous);
        assertEquals(0, activity.currentIndex);
        assertEquals("/sdcard/a.mp4", ijk(activity).dataSource);
        assertTrue(ijk(activity).isPlaying());
        click(activity, R.id.help_next);
        assertEquals("/sdcard/b.mp4", ijk(activity).dataSource);
        // The instance is kept because going past the end sets videoPlayer to null, after which
        // ijk(activity) would throw.
        IjkMediaPlayer last = ijk(activity);

        click(activity, R.id.help_next);
        assertFalse(last.isPlaying());
        assertNull(activity.videoPlayer);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void floatingPreviousAndNextPastTheEndFinish() {
        // Floating previous on the first item and floating next on the last item each finish the
        // activity instead of wrapping around.
        VideoPlayerActivity first = launch(0, true);
        click(first, R.id.help_float_previous);
        assertTrue(first.isFinishing());
        VideoPlayerActivity last = launch(1, true);
        click(last, R.id.help_float_next);
        assertTrue(last.isFinishing());
    }

    @Test
    public void aspectSpeedLockAndOrientationControls() {
        VideoPlayerActivity activity = launch(0, true);
        int[] icons = {R.drawable.ic_fill, R.drawable.ic_original, R.drawable.ic_stretch,
                R.drawable.ic_sixteen_nine, R.drawable.ic_four_three, R.drawable.ic_fit};
        for (int i = 0; i < 6; i++) {
            click(activity, R.id.help_aspect_ratio);
            // Each click advances the mode by one modulo 6, and the button shows icons[i] for mode
            // i+1. The sixth click wraps to mode 0 with ic_fit.
            assertEquals((i + 1) % 6, activity.aspectRatioMode);
            assertEquals(icons[i], icon(activity.videoPlayer.aspectRatioButton));
        }

        TextView speed = activity.findViewById(R.id.help_speed);
        // Four clicks reach x2.0 and a fifth wraps to x0.25. The label and the player's speed must
        // agree at both points.
        for (int i = 0; i < 4; i++) click(activity, R.id.help_speed);
        assertEquals("Speed \nx2.0", speed.getText().toString());
        assertEquals(2.0F, ijk(activity).speed, 0);
        click(activity, R.id.help_speed);
        assertEquals("Speed \nx0.25", speed.getText().toString());
        assertEquals(0.25F, ijk(activity).speed, 0);

        click(activity, R.id.help_lock);
        assertTrue(activity.videoPlayer.locked);
        assertEquals(View.VISIBLE, activity.videoPlayer.lockButton.getVisibility());
        assertEquals(View.GONE, activity.videoPlayer.bottomBar.getVisibility());
        // Unlocking hides the unlock button and does not bring the bars back.
        click(activity, R.id.help_unlock);
        assertFalse(activity.videoPlayer.locked);
        assertEquals(View.GONE, activity.videoPlayer.bottomBar.getVisibility());
        assertEquals(View.GONE, activity.videoPlayer.lockButton.getVisibility());

        click(activity, R.id.help_orientation);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        assertEquals(R.drawable.ic_orientation_al, icon(activity.videoPlayer.orientationButton));
        // Switches the test configuration to landscape, as the first request would on a device.
        // The next request is then portrait, with the other icon.
        RuntimeEnvironment.setQualifiers("+land");
        click(activity, R.id.help_orientation);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        assertEquals(R.drawable.ic_orientation_au, icon(activity.videoPlayer.orientationButton));
    }

    @Test
    public void comingBackResumesOnlyAVideoThatWasPlaying() {
        VideoPlayerActivity activity = launch(0, true);
        IjkMediaPlayer ijk = ijk(activity);
        controller.pause();
        assertFalse(ijk.isPlaying());
        controller.resume();
        assertTrue(ijk.isPlaying());
        // A user pause through the play button must be remembered. The later pause and resume
        // cycle then leaves the video stopped instead of restarting it.
        activity.videoPlayer.playButton.performClick();
        assertFalse(ijk.isPlaying());
        controller.pause().resume();
        assertFalse(ijk.isPlaying());
    }

    @Test
    public void completionReplaysWithRepeatOnElseMovesToNext() {
        VideoPlayerActivity activity = launch(0, true);
        click(activity, R.id.help_repeat);
        assertTrue(activity.videoPlayer.repeatOn);
        IjkMediaPlayer first = ijk(activity);
        // Calls the completion listener directly to simulate the end of the media. With repeat on,
        // the same index replays on a new player instance.
        first.mOnCompletionListener.onCompletion(first);
        idle();
        assertEquals(0, activity.currentIndex);
        assertNotSame(first, ijk(activity));
        assertTrue(ijk(activity).isPlaying());

        click(activity, R.id.help_repeat);
        assertFalse(activity.videoPlayer.repeatOn);
        // With repeat off, completion moves to the next item.
        ijk(activity).mOnCompletionListener.onCompletion(ijk(activity));
        idle();
        assertEquals(1, activity.currentIndex);
        assertEquals("/sdcard/b.mp4", ijk(activity).dataSource);
    }

    @Test
    public void popupWithoutOverlayPermissionToastsAndOpensSettings() {
        VideoPlayerActivity activity = launch(0, true);
        // Overlay permission is not granted in this environment. The popup control therefore
        // toasts and opens the overlay-permission settings screen for this package instead of
        // switching mode.
        click(activity, R.id.help_popup);
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(android.R.id.message);
        assertEquals("No floating window permissions", toast.getText().toString());
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, settings.getAction());
        assertEquals("package:" + activity.getPackageName(), settings.getDataString());
        assertEquals(100, activity.videoPlayer.getCurrentMode());
    }
}
