/*
 * Wraps an IjkMediaPlayer behind the Player interface. Subclasses build the engine in
 * createPlayer. setDataSource then frees any earlier engine and registers this object as the
 * engine's prepared, size, completion, error, info and buffering listener. It also turns on
 * screen-on and starts asynchronous preparation. The prepared flag is set only in onPrepared and
 * cleared by release and onError; it gates start, pause, seek, isPlaying, volume and the position
 * queries. Engine callbacks are relayed to the shared listener with this wrapper as the source.
 */
package app.media.player;

import android.content.Context;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;

import java.io.IOException;
import java.util.Map;

import tv.danmaku.ijk.media.player.AbstractMediaPlayer;
import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public abstract class AbstractIjkPlayer extends AbstractPlayer implements IMediaPlayer.OnPreparedListener, //
        IMediaPlayer.OnCompletionListener, IMediaPlayer.OnBufferingUpdateListener, //
        IMediaPlayer.OnSeekCompleteListener, IMediaPlayer.OnErrorListener, //
        IMediaPlayer.OnVideoSizeChangedListener, IMediaPlayer.OnInfoListener {

    /**
     * Null before setDataSource and after release; every method casts it to IjkMediaPlayer, so
     * createPlayer has to return that type.
     */
    public IMediaPlayer player;

    protected AbstractIjkPlayer(PlayerListener listener) {
        super(listener);
    }

    @Override
    public boolean setDataSource(Context context, String path, Map<String, String> headers, Object... args) {
        try {
            // Frees any earlier engine and clears prepared, so one wrapper can be reused for a new
            // source.
            release();
            IMediaPlayer created = createPlayer(context, path, headers, args);
            // Stored before wiring so that, if a later step throws, the next release() still finds
            // and frees this engine.
            player = created;
            // register this object as the player's listener
            ((AbstractMediaPlayer) created).mOnPreparedListener = this;
            ((AbstractMediaPlayer) created).mOnVideoSizeChangedListener = this;
            ((AbstractMediaPlayer) created).mOnCompletionListener = this;
            ((AbstractMediaPlayer) created).mOnErrorListener = this;
            ((AbstractMediaPlayer) created).mOnInfoListener = this;
            ((AbstractMediaPlayer) created).mOnBufferingUpdateListener = this;
            // keep the screen on while playing
            IjkMediaPlayer ijkPlayer = (IjkMediaPlayer) created;
            // The screen-on flag is set once through the engine's fields, then the screen-on state
            // is recomputed; with no SurfaceHolder attached yet the flag alone has no effect,
            // hence the warning.
            if (!ijkPlayer.mScreenOnWhilePlaying) {
                if (ijkPlayer.mSurfaceHolder == null) {
                    Log.w("tv.danmaku.ijk.media.player.IjkMediaPlayer",
                            "setScreenOnWhilePlaying(true) is ineffective without a SurfaceHolder");
                }
                ijkPlayer.mScreenOnWhilePlaying = true;
                ijkPlayer.updateSurfaceScreenOn();
            }
            // Returns true at once while prepared stays false until onPrepared arrives, so start()
            // before then does nothing.
            ijkPlayer._prepareAsync();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            listener.onError(this, 1, 1);
            prepared = false;
            return false;
        }
    }

    /**
     * Builds the engine and sets its source and options; setDataSource then wires listeners and
     * calls _prepareAsync on the result.
     */
    public abstract IMediaPlayer createPlayer(Context context, String path, Map<String, String> headers, Object... args) throws IOException;

    @Override
    public void start() {
        if (!prepared) return;
        IjkMediaPlayer ijkPlayer = (IjkMediaPlayer) player;
        ijkPlayer.stayAwake(true);
        ijkPlayer._start();
    }

    @Override
    public void pause() {
        if (!prepared) return;
        IjkMediaPlayer ijkPlayer = (IjkMediaPlayer) player;
        ijkPlayer.stayAwake(false);
        ijkPlayer._pause();
    }

    @Override
    public void release() {
        // Cleared first so the gated methods become no-ops even when there is no engine to free.
        prepared = false;
        if (player != null) {
            IjkMediaPlayer ijkPlayer = (IjkMediaPlayer) player;
            ijkPlayer.stayAwake(false);
            ijkPlayer.updateSurfaceScreenOn();
            // detach all listeners before releasing the native player
            ijkPlayer.mOnPreparedListener = null;
            ijkPlayer.mOnBufferingUpdateListener = null;
            ijkPlayer.mOnCompletionListener = null;
            ijkPlayer.mOnSeekCompleteListener = null;
            ijkPlayer.mOnVideoSizeChangedListener = null;
            ijkPlayer.mOnErrorListener = null;
            ijkPlayer.mOnInfoListener = null;
            ijkPlayer.mOnTimedTextListener = null;
            ijkPlayer._release();
        }
        player = null;
    }

    @Override
    public void seekTo(int msec) {
        if (!prepared) return;
        ((IjkMediaPlayer) player).seekTo(msec);
    }

    @Override
    public boolean setVolume(float leftVolume, float rightVolume) {
        // Each channel must lie within 0..1, so (0.5, 1.2) returns false.
        if (leftVolume < 0 | leftVolume > 1 | rightVolume < 0 | rightVolume > 1) return false;
        // An in-range value given before preparation is dropped, not kept for later.
        if (prepared) ((IjkMediaPlayer) player).setVolume(leftVolume, rightVolume);
        // True for an IjkPlayer or its subclasses, false for any other subclass, whether or not
        // the volume was applied.
        return this instanceof IjkPlayer;
    }

    @Override
    public boolean isPlaying() {
        if (!prepared) return false;
        return ((IjkMediaPlayer) player).isPlaying();
    }

    @Override
    public int getCurrentPosition() {
        if (!prepared) return 0;
        try {
            return (int) ((IjkMediaPlayer) player).getCurrentPosition();
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    @Override
    public int getDuration() {
        if (!prepared) return 0;
        try {
            return (int) ((IjkMediaPlayer) player).getDuration();
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    @Override
    public void setSurface(Surface surface) {
        try {
            if (player != null) {
                IjkMediaPlayer ijkPlayer = (IjkMediaPlayer) player;
                // A raw Surface replaces any holder, and screen-on needs a holder, so the field is
                // cleared and the flag only warns.
                if (ijkPlayer.mScreenOnWhilePlaying && surface != null) {
                    Log.w("tv.danmaku.ijk.media.player.IjkMediaPlayer",
                            "setScreenOnWhilePlaying(true) is ineffective for Surface");
                }
                ijkPlayer.mSurfaceHolder = null;
                ijkPlayer._setVideoSurface(surface);
                ijkPlayer.updateSurfaceScreenOn();
            }
        } catch (Exception e) {
            e.printStackTrace();
            listener.onError(this, 1, 1);
        }
    }

    @Override
    public void setDisplay(SurfaceHolder surfaceHolder) {
        try {
            if (player != null) {
                IjkMediaPlayer ijkPlayer = (IjkMediaPlayer) player;
                ijkPlayer.mSurfaceHolder = surfaceHolder;
                ijkPlayer._setVideoSurface(surfaceHolder != null ? surfaceHolder.getSurface() : null);
                ijkPlayer.updateSurfaceScreenOn();
            }
        } catch (Exception e) {
            e.printStackTrace();
            listener.onError(this, 1, 1);
        }
    }

    @Override
    public void onBufferingUpdate(IMediaPlayer mp, int percent) {
        // The engine reports 0..100; the listener gets a fraction, so 45 becomes 0.45.
        listener.onBufferingUpdate(this, (float) percent / 100);
    }

    @Override
    public void onCompletion(IMediaPlayer mp) {
        listener.onCompletion(this);
    }

    @Override
    public boolean onError(IMediaPlayer mp, int what, int extra) {
        // Returning true marks the error handled; prepared is cleared so controls do nothing until
        // a new source prepares.
        listener.onError(this, what, extra);
        prepared = false;
        return true;
    }

    @Override
    public boolean onInfo(IMediaPlayer mp, int what, int extra) {
        listener.onInfo(this, what, extra);
        return false;
    }

    @Override
    public void onPrepared(IMediaPlayer mp) {
        // Set before notifying, so the listener can call start() from inside onPrepared.
        prepared = true;
        listener.onPrepared(this);
    }

    @Override
    public void onSeekComplete(IMediaPlayer mp) {
        listener.onSeekComplete(this);
    }

    @Override
    public void onVideoSizeChanged(IMediaPlayer mp, int width, int height) {
        listener.onVideoSizeChanged(this, width, height);
    }
}
