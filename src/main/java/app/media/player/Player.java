package app.media.player;

import android.content.Context;
import android.view.Surface;
import android.view.SurfaceHolder;

import java.util.Map;

public interface Player {
    void release();

    void seekTo2(int msec);

    void setSurface(Surface surface);

    void setDisplay(SurfaceHolder sh);

    boolean setPlaybackRate(float rate);

    boolean setVolume2(float leftVolume, float rightVolume);

    /**
     * true means preparation has started. Readiness or failure is reported later through
     * PlayerListener.onPrepared or onError.
     */
    boolean setDataSource(Context context, String uri, Map<String, String> headers, Object... args);

    boolean isPlaying2();

    void start();

    void pause();

    int getCurrentPosition();

    int getDuration();
}
