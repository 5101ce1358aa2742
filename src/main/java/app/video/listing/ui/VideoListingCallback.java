/*
 * Receives one chosen video path with a menu id, or several paths.
 */
package app.video.listing.ui;

import java.util.ArrayList;

public interface VideoListingCallback {
    void onVideoSelected(String videoPath, int actionMenuId);
    void onVideosSelected(ArrayList<String> videoPaths, int position);
}
