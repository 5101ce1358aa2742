// Stand-in for the video-view library's player view (not served): drives an app.media.player decoder, draws no pixels.
package player.base.view;

import android.content.Context;
import android.provider.Settings;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.LinkedHashSet;
import java.util.Set;

import app.media.player.Player;
import app.media.player.PlayerListener;
import player.base.view.floating.FloatParams;

public class QuickPlayerView extends FrameLayout implements PlayerListener {
    // states reported to onPlayEvent
    public static final int STATE_NORMAL = 0, STATE_PREPARING = 1, STATE_PLAYING = 2, STATE_PAUSE = 4,
            STATE_COMPLETE = 5, STATE_ERROR = 6;
    // modes: 100 normal, 101 fullscreen, 102 and 103 floating
    public int currentMode = 100;
    public int state = STATE_NORMAL;
    public boolean autoStart;
    public boolean startWhenReady;
    public Class<? extends Player> decodeMedia;
    public Player player;
    public MediaSource source;
    public FloatParams floatParams;
    public final ListenerGroup listenerGroup = new ListenerGroup();
    // The view that its activity's leaving paused, which resume starts again; a user's pause is not kept here.
    static QuickPlayerView pausedView;

    public static class ListenerGroup {
        public Set<PlayEventListener> listeners = new LinkedHashSet<>();
    }

    public QuickPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static void resume(Context context) {
        if (pausedView != null && pausedView.getContext() == context && pausedView.player != null) {
            pausedView.player.start();
            pausedView.setState(STATE_PLAYING);
        }
        pausedView = null;
    }

    public void setPlayListener(PlayEventListener listener) {
        listenerGroup.listeners.add(listener);
    }

    public void setDecodeMedia(Class<? extends Player> decodeMedia) {
        this.decodeMedia = decodeMedia;
    }

    public void setUp(MediaSource... sources) {
        source = sources.length > 0 ? sources[0] : null;
    }

    public void startPlayback() {
        if (source == null) return;
        try {
            player = decodeMedia.getConstructor(PlayerListener.class).newInstance(this);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        setState(STATE_PREPARING);
        player.setDataSource(getContext(), source.url, null);
    }

    public void pausePlayback() {
        if (player == null || !player.isPlaying()) return;
        player.pause();
        pausedView = this;
        setState(STATE_PAUSE);
    }

    public void releasePlayer() {
        if (player != null) player.release();
        player = null;
        state = STATE_NORMAL;
    }

    public boolean setSpeed(float speed) {
        return player != null && player.setPlaybackRate(speed);
    }

    public int getCurrentMode() {
        return currentMode;
    }

    public boolean isFullscreen() {
        return currentMode == 101;
    }

    public FloatParams getFloatParams() {
        return floatParams;
    }

    public boolean enterFloatMode(FloatParams params) {
        if (!Settings.canDrawOverlays(getContext())) return false;
        floatParams = params;
        currentMode = params.windowMode ? 102 : 103;
        return true;
    }

    public void exitFloatMode() {
        currentMode = 100;
    }

    public void setState(int state) {
        this.state = state;
        for (PlayEventListener listener : listenerGroup.listeners.toArray(new PlayEventListener[0]))
            listener.onPlayEvent(state);
    }

    @Override
    public void onPrepared(Player player) {
        if (startWhenReady || autoStart) {
            player.start();
            setState(STATE_PLAYING);
        }
    }

    @Override
    public void onBufferingUpdate(Player player, float percent) {
    }

    @Override
    public void onError(Player player, int what, int extra) {
        setState(STATE_ERROR);
    }

    @Override
    public void onCompletion(Player player) {
        setState(STATE_COMPLETE);
    }

    @Override
    public void onVideoSizeChanged(Player player, int width, int height) {
    }

    @Override
    public void onSeekComplete(Player player) {
    }

    @Override
    public void onInfo(Player player, int what, int extra) {
    }
}
