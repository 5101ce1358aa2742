// Stand-in for the video-view library's play listener, not served.
package player.base.view;

public interface PlayEventListener {

    void onPlayEvent(int state);

    void onAspectRatioChanged(int aspectRatio);

    void onAction(int action, Integer... integers);
}
