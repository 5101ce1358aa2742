// Stand-in for the video-view library's media source (url and title), not served.
package player.base.view;

public class MediaSource {
    public String url;
    public String name;

    public MediaSource(String url, String name) {
        this.url = url;
        this.name = name;
    }
}
