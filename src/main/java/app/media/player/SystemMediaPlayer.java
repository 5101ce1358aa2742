/*
 * Implements Player on Android's MediaPlayer. setDataSource releases the previous engine, builds a
 * new one and registers this object for all seven callbacks it implements. It then prepares
 * asynchronously. The prepared flag, set in onPrepared and cleared by release and onError, gates
 * start, pause, seek, volume and the queries. Callbacks go to the listener with this wrapper as
 * the source; playback rate is unsupported.
 */
package app.media.player;

import android.annotation.TargetApi;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.view.Surface;
import android.view.SurfaceHolder;

import java.lang.reflect.Method;
import java.util.Map;

public class SystemMediaPlayer extends AbstractPlayer //
        implements MediaPlayer.OnPreparedListener, //
        MediaPlayer.OnCompletionListener, //
        MediaPlayer.OnBufferingUpdateListener, //
        MediaPlayer.OnSeekCompleteListener, //
        MediaPlayer.OnErrorListener, //
        MediaPlayer.OnInfoListener,
        MediaPlayer.OnVideoSizeChangedListener {

    /**
     * Null before setDataSource and after release; the methods gated by prepared use it without a
     * null check.
     */
    public MediaPlayer mediaPlayer;

    public SystemMediaPlayer(PlayerListener listener) {
        super(listener);
    }

    @Override
    public void release() {
        prepared = false;
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        mediaPlayer = null;
    }

    @Override
    public void seekTo(int position) {
        if (!prepared) return;
        mediaPlayer.seekTo(position);
    }

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    @Override
    public void setSurface(Surface surface) {
        try {
            if (mediaPlayer != null) {
                mediaPlayer.setSurface(surface);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Goes through this class's onError, so the listener hears what=1, extra=1 and
            // prepared is cleared.
            onError(mediaPlayer, 1, 1);
        }
    }

    @Override
    public void setDisplay(SurfaceHolder surfaceHolder) {
        try {
            if (mediaPlayer != null) {
                mediaPlayer.setDisplay(surfaceHolder);
            }
        } catch (Exception e) {
            e.printStackTrace();
            onError(mediaPlayer, 1, 1);
        }
    }

    @Override
    public boolean setPlaybackRate(float rate) {
        // Always false, reporting that playback rate is not supported.
        return false;
    }

    @Override
    public boolean setVolume(float leftVolume, float rightVolume) {
        if (leftVolume < 0 | leftVolume > 1 | rightVolume < 0 | rightVolume > 1) return false;
        if (prepared) mediaPlayer.setVolume(leftVolume, rightVolume);
        // True for any in-range pair even when unprepared, so (0.3, 0.3) before onPrepared returns
        // true and changes nothing.
        return true;
    }

    @Override
    public boolean setDataSource(Context context, String path, Map<String, String> headers, Object... args) {
        try {
            release();
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            // Paths beginning with content or android.resource use the Context overload, which
            // resolves the URI with headers.
            if (path.startsWith("content") || path.startsWith("android.resource")) {
                Uri uri = Uri.parse(path);
                mediaPlayer.setDataSource(context, uri, headers);
            } else {
                // try the (String, Map) overload reflectively, falling back to the plain path
                try {
                    Class player = MediaPlayer.class;
                    // getDeclaredMethod also finds a non-public (String, Map) overload; any lookup
                    // or invoke failure falls back to setDataSource(path), which drops the
                    // headers.
                    Method setDataSource = player.getDeclaredMethod("setDataSource", String.class, Map.class);
                    setDataSource.invoke(mediaPlayer, path, headers);
                } catch (Exception e) {
                    e.printStackTrace();
                    mediaPlayer.setDataSource(path);
                }
            }
            mediaPlayer.setLooping(false);
            // Registered before prepareAsync so the onPrepared or onError that follows reaches
            // this object.
            mediaPlayer.setOnPreparedListener(this);
            mediaPlayer.setOnCompletionListener(this);
            mediaPlayer.setOnBufferingUpdateListener(this);
            mediaPlayer.setScreenOnWhilePlaying(true);
            mediaPlayer.setOnSeekCompleteListener(this);
            mediaPlayer.setOnErrorListener(this);
            mediaPlayer.setOnInfoListener(this);
            mediaPlayer.setOnVideoSizeChangedListener(this);
            mediaPlayer.prepareAsync();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            onError(mediaPlayer, 1, 1);
            return false;
        }
    }

    @Override
    public boolean isPlaying() {
        if (!prepared) return false;
        return mediaPlayer.isPlaying();
    }

    @Override
    public void start() {
        if (!prepared) return;
        mediaPlayer.start();
    }

    @Override
    public void pause() {
        if (!prepared) return;
        mediaPlayer.pause();
    }

    @Override
    public int getCurrentPosition() {
        if (!prepared) return 0;
        try {
            // Any engine exception yields 0, the same value as the unprepared case.
            return mediaPlayer.getCurrentPosition();
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    @Override
    public int getDuration() {
        if (!prepared) return 0;
        try {
            return mediaPlayer.getDuration();
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        // MediaPlayer reports 0..100; the listener gets a fraction, so 80 becomes 0.8.
        listener.onBufferingUpdate(this, (float) percent / 100);
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        listener.onCompletion(this);
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        listener.onError(this, what, extra);
        prepared = false;
        // Returning true marks the error handled; prepared is cleared until a new source prepares.
        return true;
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        listener.onInfo(this, what, extra);
        // Returning false leaves info events unconsumed.
        return false;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // Set before notifying so the listener can call start() from its onPrepared.
        prepared = true;
        listener.onPrepared(this);
    }

    @Override
    public void onSeekComplete(MediaPlayer mp) {
        listener.onSeekComplete(this);
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        listener.onVideoSizeChanged(this, width, height);
    }
}
