package app.media.player;

import android.content.Context;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;

import java.io.IOException;
import java.util.Map;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * Subclasses build the native player in createPlayer. This class attaches callbacks, starts
 * preparation and gates every control call on prepared.
 */
public abstract class AbstractIjkPlayer extends AbstractPlayer implements k.a.a.a.a.b_2.e_2, //
        k.a.a.a.a.b_2.b_3, k.a.a.a.a.b_2.a_2, k.a.a.a.a.b_2.f_2, //
        k.a.a.a.a.b_2.c_2, k.a.a.a.a.b_2.h_2, k.a.a.a.a.b_2.d_2 {

    public k.a.a.a.a.b_2 player;

    protected AbstractIjkPlayer(PlayerListener listener) {
        super(listener);
    }

    @Override
    public boolean setDataSource(Context context, String path, Map<String, String> headers, Object... args) {
        try {
            // The previous player is detached and released before a new one replaces it.
            release();
            k.a.a.a.a.b_2 created = createPlayer(context, path, headers, args);
            // Assigned before the listeners are attached and preparation starts, so a later
            // failure still leaves it reachable by release().
            player = created;
            // register this object as the player's listener
            ((k.a.a.a.a.a_2) created).a = this;
            ((k.a.a.a.a.a_2) created).e = this;
            ((k.a.a.a.a.a_2) created).b = this;
            ((k.a.a.a.a.a_2) created).f = this;
            ((k.a.a.a.a.a_2) created).g = this;
            ((k.a.a.a.a.a_2) created).c = this;
            // keep the screen on while playing
            IjkMediaPlayer ijkPlayer = (IjkMediaPlayer) created;
            if (!ijkPlayer.l) {
                if (ijkPlayer.j == null) {
                    Log.w("tv.danmaku.ijk.media.player.IjkMediaPlayer",
                            "setScreenOnWhilePlaying(true) is ineffective without a SurfaceHolder");
                }
                ijkPlayer.l = true;
                ijkPlayer.a();
            }
            ((IjkMediaPlayer) player)._prepareAsync();
            // Asynchronous: true only means preparation started.
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            // Errors here go straight to the listener, so prepared is cleared explicitly.
            listener.onError(this, 1, 1);
            prepared = false;
            return false;
        }
    }

    public abstract k.a.a.a.a.b_2 createPlayer(Context context, String path, Map<String, String> headers, Object... args) throws IOException;

    @Override
    public void start() {
        if (!prepared) return;
        IjkMediaPlayer ijkPlayer = (IjkMediaPlayer) player;
        ijkPlayer.a(true);
        ijkPlayer._start();
    }

    @Override
    public void pause() {
        if (!prepared) return;
        IjkMediaPlayer ijkPlayer = (IjkMediaPlayer) player;
        ijkPlayer.a(false);
        ijkPlayer._pause();
    }

    @Override
    public void release() {
        // Cleared first so that control calls made during or after release are dropped.
        prepared = false;
        if (player != null) {
            IjkMediaPlayer ijkPlayer = (IjkMediaPlayer) player;
            ijkPlayer.a(false);
            ijkPlayer.a();
            // detach all listeners before releasing the native player
            ijkPlayer.a = null;
            ijkPlayer.c = null;
            ijkPlayer.b = null;
            ijkPlayer.d_4 = null;
            ijkPlayer.e = null;
            ijkPlayer.f = null;
            ijkPlayer.g = null;
            ijkPlayer.h = null;
            ijkPlayer._release();
        }
        // With player null, a second release does nothing.
        player = null;
    }

    @Override
    public void seekTo2(int msec) {
        if (!prepared) return;
        ((IjkMediaPlayer) player).seekTo(msec);
    }

    @Override
    public boolean setVolume2(float leftVolume, float rightVolume) {
        if (leftVolume < 0 | leftVolume > 1 | rightVolume < 0 | rightVolume > 1) return false;
        if (prepared) ((IjkMediaPlayer) player).setVolume(leftVolume, rightVolume);
        // Only IjkPlayer itself reports success. Other subclasses return false even after applying
        // the volume.
        return this instanceof IjkPlayer;
    }

    @Override
    public boolean isPlaying2() {
        if (!prepared) return false;
        return ((IjkMediaPlayer) player).isPlaying();
    }

    @Override
    public int getCurrentPosition() {
        if (!prepared) return 0;
        try {
            // The long position is narrowed to int, so values past Integer.MAX_VALUE ms (about
            // 24.8 days) wrap.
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
                if (ijkPlayer.l && surface != null) {
                    Log.w("tv.danmaku.ijk.media.player.IjkMediaPlayer",
                            "setScreenOnWhilePlaying(true) is ineffective for Surface");
                }
                // The holder stored by setDisplay is cleared, so setSurface and setDisplay each
                // replace the other's target.
                ijkPlayer.j = null;
                ijkPlayer._setVideoSurface(surface);
                ijkPlayer.a();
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
                // Kept so that setSurface can later clear it.
                ijkPlayer.j = surfaceHolder;
                ijkPlayer._setVideoSurface(surfaceHolder != null ? surfaceHolder.getSurface() : null);
                ijkPlayer.a();
            }
            if (surfaceHolder != null)
                surfaceHolder.getSurface();
        } catch (Exception e) {
            e.printStackTrace();
            listener.onError(this, 1, 1);
        }
    }

    @Override
    public void onBufferingUpdate(k.a.a.a.a.b_2 mp, int percent) {
        listener.onBufferingUpdate(this, (float) percent / 100);
    }

    @Override
    public void onCompletion(k.a.a.a.a.b_2 mp) {
        listener.onCompletion(this);
    }

    @Override
    public boolean onError(k.a.a.a.a.b_2 mp, int what, int extra) {
        listener.onError(this, what, extra);
        prepared = false;
        return true;
    }

    @Override
    public boolean onInfo(k.a.a.a.a.b_2 mp, int what, int extra) {
        listener.onInfo(this, what, extra);
        return false;
    }

    @Override
    public void onPrepared(k.a.a.a.a.b_2 mp) {
        prepared = true;
        listener.onPrepared(this);
    }

    @Override
    public void onSeekComplete(k.a.a.a.a.b_2 mp) {
        listener.onSeekComplete(this);
    }

    @Override
    public void onVideoSizeChanged(k.a.a.a.a.b_2 mp, int width, int height) {
        listener.onVideoSizeChanged(this, width, height);
    }
}
