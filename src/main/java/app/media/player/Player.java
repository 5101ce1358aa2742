/*
 * Playback contract: callers set a data source, wait for the listener's onPrepared, then start,
 * pause, seek or query position.
 */
package app.media.player;

import android.content.Context;
import android.view.Surface;
import android.view.SurfaceHolder;

import java.util.Map;

public interface Player {
    void release();

    void seekTo(int msec);

    void setSurface(Surface surface);

    void setDisplay(SurfaceHolder sh);

    boolean setPlaybackRate(float rate);

    boolean setVolume(float leftVolume, float rightVolume);

    boolean setDataSource(Context context, String uri, Map<String, String> headers, Object... args);

    boolean isPlaying();

    void start();

    void pause();

    int getCurrentPosition();

    int getDuration();
}
