// Stand-in for ijkplayer's tv.danmaku.ijk.media.player.IjkMediaPlayer (native, not served): decodes nothing.
package tv.danmaku.ijk.media.player;

import android.os.Handler;
import android.os.Looper;
import android.view.Surface;
import android.view.SurfaceHolder;

import java.io.FileDescriptor;
import java.util.Map;

public class IjkMediaPlayer extends AbstractMediaPlayer {
    public SurfaceHolder mSurfaceHolder;
    public boolean mScreenOnWhilePlaying;
    public boolean awake;
    public Object dataSource;
    public boolean playing;
    public long position;
    public float leftVolume = 1, rightVolume = 1;
    public float speed = 1;

    public void updateSurfaceScreenOn() {
        if (mSurfaceHolder != null) mSurfaceHolder.setKeepScreenOn(mScreenOnWhilePlaying && awake);
    }

    public void stayAwake(boolean awake) {
        this.awake = awake;
    }

    public void setDataSource(String path, Map<String, String> headers) {
        dataSource = path;
    }

    public void setDataSource(FileDescriptor fd) {
        dataSource = fd;
    }

    public void setDataSource(FileDescriptor fd, long offset, long length) {
        dataSource = fd;
    }

    public void _setDataSource(String path, String[] keys, String[] values) {
        dataSource = path;
    }

    public void _setOption(int category, String name, String value) {
    }

    public void _setOption(int category, String name, long value) {
    }

    /**
     * Posts onPrepared to the main thread without opening the source, so preparing never fails
     * here, unlike ijkplayer, which prepares natively and reports failures through onError.
     */
    public void _prepareAsync() {
        if (dataSource == null) throw new IllegalStateException();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (mOnPreparedListener != null) mOnPreparedListener.onPrepared(IjkMediaPlayer.this);
            }
        });
    }

    public void _start() {
        playing = true;
    }

    public void _pause() {
        playing = false;
    }

    public void _release() {
        playing = false;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void seekTo(long msec) {
        position = msec;
    }

    public long getCurrentPosition() {
        return position;
    }

    /**
     * Always 0 here, where ijkplayer gives the media's length.
     */
    public long getDuration() {
        return 0;
    }

    public void setVolume(float leftVolume, float rightVolume) {
        this.leftVolume = leftVolume;
        this.rightVolume = rightVolume;
    }

    public void _setVideoSurface(Surface surface) {
    }

    public void _setPropertyFloat(int property, float value) {
        // 10003: playback rate
        if (property == 10003) speed = value;
    }
}
