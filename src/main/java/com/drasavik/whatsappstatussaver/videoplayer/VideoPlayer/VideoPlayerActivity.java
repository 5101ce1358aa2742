/*
 * Plays a list of videos handed over in the starting Intent inside a DemoQSVideoView and reacts to
 * that view's events through PlayEventListener. onCreate prepares the player, registers this
 * activity as listener, reads the extras and calls loadCurrentVideo. playNextVideo and
 * playPreviousVideo move currentIndex and reload, releasing the player and finishing the activity
 * when the list runs out outside fullscreen. onAction dispatches clicked control ids to aspect
 * ratio, speed, repeat, lock, orientation and floating-window changes, and onPlayEvent replays or
 * advances when a video completes. videoPlayer, currentIndex, aspectRatioMode and playbackSpeed
 * are shared by all these paths.
 */
package com.drasavik.whatsappstatussaver.videoplayer.VideoPlayer;

import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.ToastUtils;
import com.hstudios.tapshooter.R;

import core.debug.log.util.Logger;
import app.db.PlayerDatabase;
import app.player.core.util.FormatUtils;

import java.util.ArrayList;
import java.util.Set;

import org.song.videoplayer.DemoQSVideoView;

import player.base.view.Drawables;
import player.base.view.MediaSource;
import player.base.view.PlayEventListener;
import player.base.view.QuickPlayerView;
import player.base.view.floating.FloatParams;
import app.media.player.IjkPlayer;

import common.util.ContextUtils;

public class VideoPlayerActivity extends AppCompatActivity implements PlayEventListener {

    public DemoQSVideoView videoPlayer;
    public ArrayList<String> videoUrls = new ArrayList<>();
    public ArrayList<String> videoNames = new ArrayList<>();
    /**
     * -1 means no video chosen; loadCurrentVideo then returns without playing.
     */
    public int currentIndex = -1;
    public PlayerDatabase recentVideosHelper;

    /**
     * Indexed by aspectRatioMode, so the order must match the mode numbers passed to
     * setAspectRatio, 0 to 5.
     */
    public Integer[] aspectRatioIcons = {R.drawable.ic_fit, R.drawable.ic_fill, R.drawable.ic_original, R.drawable.ic_stretch,
            R.drawable.ic_sixteen_nine, R.drawable.ic_four_three};
    public int aspectRatioMode = 0;
    /**
     * Cycled by the speed control in 0.25 steps from 0.25 to 2.0.
     */
    public float playbackSpeed = 1.0F;

    @Override
    public void onAction(int action, Integer... integers) {
        // For action 1005, integers[0] holds the id of the clicked control
        if (action == 1001 && aspectRatioMode == 100) {
            if (integers[0] == 0) {
                ContextUtils.getActivity(this).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            } else {
                FormatUtils.setFullscreen(this);
            }

        } else if (action == 1005 && integers[0] == R.id.help_next) {
            videoPlayer.hidePanel();
            playNextVideo();

        } else if (action == 1005 && integers[0] == R.id.help_previous) {
            videoPlayer.hidePanel();
            playPreviousVideo();

        } else if (action == 1005 && integers[0] == R.id.help_aspect_ratio) {
            videoPlayer.hidePanel();
            // Wraps 5 back to 0, keeping the index inside aspectRatioIcons.
            aspectRatioMode++;
            if (aspectRatioMode > 5) {
                aspectRatioMode = 0;
            }
            videoPlayer.setAspectRatio(aspectRatioMode);
            videoPlayer.aspectRatioButton.setImageResource(aspectRatioIcons[aspectRatioMode]);
        } else if (action == 1005 && integers[0] == R.id.help_speed) {
            videoPlayer.hidePanel();
            // Example: 1.75 becomes 2.0; the next tap gives 2.25, which is above 2.0 and wraps to
            // 0.25.
            playbackSpeed = playbackSpeed + 0.25F;
            if (playbackSpeed > 2.0F)
                playbackSpeed = 0.25F;
            videoPlayer.speed = playbackSpeed;
            // When the player rejects the speed, the field falls back to 1.0 and the label shows
            // that value.
            if (!videoPlayer.playerView.setSpeed(playbackSpeed))
                playbackSpeed = 1.0F;
            videoPlayer.speedText.setText("Speed \nx" + playbackSpeed);
        } else if (action == 1005 && integers[0] == R.id.help_popup) {
            if (videoPlayer.getCurrentMode() == 102)
                return;
            FloatParams params = videoPlayer.getFloatParams();
            // Default window size is worked out only when the player holds no params. Landscape
            // with heightPixels 1080: width 810, height 810*9/16 = 455 after integer division;
            // portrait with widthPixels 1080 gives height 810 and width 455.
            if (params == null) {
                videoPlayer.init();
                params = new FloatParams();
                params.offsetX = 0;
                params.offsetY = 0;
                if (ContextUtils.isLandscape()) {
                    params.width = getResources().getDisplayMetrics().heightPixels * 3 / 4;
                    params.height = params.width * 9 / 16;
                } else {
                    params.height = getResources().getDisplayMetrics().widthPixels * 3 / 4;
                    params.width = params.height * 9 / 16;
                }
                params.radius = 8;
                params.alpha = 1.0F;
                params.draggable = true;
                params.centered = false;
            }
            params.windowMode = true;
            // 102 and 103 are the floating modes; toggle back out of them
            int currentMode = videoPlayer.currentMode;
            if (currentMode == 102 || currentMode == 103) {
                videoPlayer.exitFloatMode();
            } else {
                // Without overlay permission the float window is not shown; on API 23 and up the
                // system overlay settings screen for this package is opened.
                boolean hasPermission = videoPlayer.enterFloatMode(params);
                if (!hasPermission) {
                    ToastUtils.showShort("No floating window permissions");
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                        startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                                Uri.parse("package:" + getPackageName())), 0);
                }
            }
            // In fullscreen, onBackPressed moves the task to the background instead of finishing.
            if (videoPlayer.isFullscreen()) {
                onBackPressed();
            }
            // A tap on play is simulated 100 ms later, after the mode change and back handling
            // above have run.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    videoPlayer.playButton.performClick();
                }
            }, 100);
        } else if (action == 1005 && integers[0] == R.id.help_lock) {
            if (!videoPlayer.locked)
                videoPlayer.setLocked(videoPlayer.locked = true);
            videoPlayer.lockButton.setVisibility(View.VISIBLE);
        } else if (action == 1005 && integers[0] == R.id.help_unlock) {
            if (videoPlayer.locked)
                videoPlayer.locked = false;
            videoPlayer.lockButton.setVisibility(View.GONE);
        } else if (action == 1005 && integers[0] == R.id.help_repeat) {
            videoPlayer.hidePanel();
            // Toggles repeat and tints the button to show it; onPlayEvent reads repeatOn when a
            // video completes.
            if (!videoPlayer.repeatOn) {
                videoPlayer.repeatOn = true;
                videoPlayer.repeatButton.setColorFilter(getResources().getColor(R.color.colorAccent));
            } else {
                videoPlayer.repeatOn = false;
                videoPlayer.repeatButton.setColorFilter(getResources().getColor(R.color.white));
            }
        } else if (action == 1005 && integers[0] == R.id.help_orientation) {
            videoPlayer.hidePanel();
            // Flips to the other orientation based on the current one and swaps the button icon to
            // match.
            if (ContextUtils.isLandscape()) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                videoPlayer.orientationButton.setImageResource(R.drawable.ic_orientation_au);
            } else {
                FormatUtils.setLandscape(this);
                videoPlayer.orientationButton.setImageResource(R.drawable.ic_orientation_al);
            }
        } else if (action == 1005 && integers[0] == R.id.help_float_close) {
            // Finishes only when the player is gone or fullscreen; otherwise the tap is ignored.
            if (videoPlayer != null && !videoPlayer.isFullscreen())
                return;
            finish();
        } else if (action == 1005 && integers[0] == R.id.help_float_previous) {
            playPreviousVideo();
            // Null once the end of the list finished the activity.
            if (videoPlayer != null)
                videoPlayer.playButton.setImageResource(R.drawable.jc_click_pause_selector);
        } else if (action == 1005 && integers[0] == R.id.help_float_next) {
            playNextVideo();
            if (videoPlayer != null)
                videoPlayer.playButton.setImageResource(R.drawable.jc_click_pause_selector);
        }
    }


    @Override
    public void onBackPressed() {
        // Fullscreen keeps the activity and player alive in the background; otherwise this
        // activity is removed from the player's listener set before release, so no further play
        // events reach it.
        if (videoPlayer.isFullscreen()) {
            this.moveTaskToBack(true);
        } else {
            Set<PlayEventListener> listeners = videoPlayer.listenerGroup.listeners;
            if (listeners != null) {
                listeners.remove(this);
            }
            videoPlayer.releasePlayer();
            finish();
        }
    }

    /**
     * The name comes from videoNames when that list is non-null and non-empty, and then it must be
     * at least as long as videoUrls; an empty list leaves the name null. Only when videoNames is
     * null is the name cut from the path, the url given a file scheme and the path recorded in
     * recent_videos.
     */
    public final void loadCurrentVideo() {
        // nothing to play without a valid index
        if (currentIndex < 0)
            return;

        String name = null;
        String url = videoUrls.get(currentIndex);
        // if the caller didn't provide any video names then take the name
        // from the file path.
        if (null != videoNames) {
            if (!videoNames.isEmpty())
                name = videoNames.get(currentIndex);
        } else {
            name = videoUrls.get(currentIndex);
            if (!TextUtils.isEmpty(name)) {
                // file name without directory and extension
                int startIndex = name.lastIndexOf("/");
                int endIndex = name.lastIndexOf(".");
                if (startIndex > -1 && endIndex > startIndex)
                    name = name.substring(startIndex + 1, endIndex);
            } else {
                name = null;
            }

            url = "file://" + url;

            // store the path in the recent videos table
            SQLiteDatabase db = recentVideosHelper.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("url", videoUrls.get(currentIndex));
            // replace inserts the row or, on a constraint conflict, replaces the existing one; the
            // stored value is the raw path without the file scheme.
            db.replace("recent_videos", null, values);
            db.close();
        }

        // release previous video if not already
        videoPlayer.releasePlayer();

        // Decoder and source are set after release so the new video starts on a fresh player
        // rather than the previous one.
        videoPlayer.setDecodeMedia(IjkPlayer.class);
        videoPlayer.setUp(new MediaSource(url, name));

        Logger.log(url);

        // Flag set before startPlayback so playback begins as soon as the source is ready.
        videoPlayer.startWhenReady = true;
        videoPlayer.startPlayback();
    }

    public void playNextVideo() {
        // Moves on only while a later index exists; at the last index, fullscreen just shows a
        // refresh icon, otherwise the player is released and the activity finishes.
        if (currentIndex < videoUrls.size() - 1) {
            currentIndex++;
            loadCurrentVideo();
        } else {
            if (videoPlayer.isFullscreen())
                videoPlayer.playButton.setImageResource(Drawables.ic_refresh_black_24dp);
            else {
                videoPlayer.releasePlayer();
                // Nulled here, so later callers in onAction and onPause check videoPlayer for
                // null.
                videoPlayer = null;
                finish();
            }
        }
    }

    public void playPreviousVideo() {
        // Mirror of playNextVideo for the start of the list: index 0 leads to the refresh icon or
        // to finishing.
        if (currentIndex > 0){
            currentIndex--;
            loadCurrentVideo();
        } else {
            if (videoPlayer.isFullscreen())
                videoPlayer.playButton.setImageResource(Drawables.ic_refresh_black_24dp);
            else {
                videoPlayer.releasePlayer();
                videoPlayer = null;
                finish();
            }
        }
    }

    @Override
    public void onAspectRatioChanged(int aspectRatio) {
        // Keeps the cycle in onAction starting from the mode the player reports.
        aspectRatioMode = aspectRatio;
    }

    @Override
    public void onPlayEvent(int state) {
        // on completion: replay the current video or move on to the next one
        if (state == QuickPlayerView.STATE_COMPLETE) {
            // Repeat reloads the same index; otherwise a tap on the player's next button is
            // simulated.
            if (videoPlayer.repeatOn)
                loadCurrentVideo();
            else
                videoPlayer.nextButton.performClick();
        }

        if (state == 16) {
            videoPlayer.topBar.setVisibility(View.VISIBLE);
            videoPlayer.bottomBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        setContentView(R.layout.activity_video_player);
        recentVideosHelper = new PlayerDatabase(this);

        videoPlayer = findViewById(R.id.qs);
        videoPlayer.init();
        videoPlayer.autoStart = true;
        videoPlayer.setUp();
        // Registered before loadCurrentVideo, so events from the first video already reach this
        // activity.
        videoPlayer.setPlayListener(this);

        Intent intent = getIntent();
        videoUrls = intent.getStringArrayListExtra("VIDEO_URLs");
        // A missing VIDEO_POS gives -1, and loadCurrentVideo then plays nothing.
        currentIndex = intent.getIntExtra("VIDEO_POS", -1);
        videoNames = intent.getStringArrayListExtra("VIDEO_NAME");
        loadCurrentVideo();
    }

    @Override
    public void onPause() {
        super.onPause();
        // videoPlayer may already be null after the end of the list finished the activity.
        if (videoPlayer != null) videoPlayer.pausePlayback();
        ContextUtils.clearKeepScreenOn(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        QuickPlayerView.resume(this);
    }
}
