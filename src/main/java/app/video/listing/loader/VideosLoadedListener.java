/*
 * Receives the filled VideoListModel after each finished video query.
 */
package app.video.listing.loader;

import app.video.listing.loader.model.VideoListModel;

public interface VideosLoadedListener {

    public void onVideosLoaded(VideoListModel result);
}
