/*
 * Holds one video scan. paths lists the videos in load order, and each HashMap is keyed by a video
 * path, giving its MediaStore id, display name, height, width, duration or byte size, or grouping
 * paths under their parent folder. The shown collections have the same shapes and clear() empties
 * them too. shownFolders is not created by the constructor and starts null.
 */
package app.video.listing.loader.model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class VideoListModel {
  public ArrayList<String> shownPaths;
  public ArrayList<String> paths;
  public HashMap<String, List<String>> shownVideosByFolder;
  public HashMap<String, List<String>> videosByFolder;
  public List<String> shownFolders;
  public HashMap<String, Integer> ids;
  public HashMap<String, String> displayNames;
  public HashMap<String, Integer> heights;
  public HashMap<String, Integer> widths;
  public HashMap<String, Integer> durations;
  public HashMap<String, Long> sizes;

  public VideoListModel() {
    shownPaths = new ArrayList<String>();
    paths = new ArrayList<String>();
    shownVideosByFolder = new HashMap<String, List<String>>();
    videosByFolder = new HashMap<String, List<String>>();
    ids = new HashMap<String, Integer>();
    displayNames = new HashMap<String, String>();
    durations = new HashMap<String, Integer>();
    heights = new HashMap<String, Integer>();
    widths = new HashMap<String, Integer>();
    sizes = new HashMap<String, Long>();
  }

  /**
   * Empties every collection the constructor creates. shownFolders is left as it is.
   */
  public void clear() {
    paths.clear();
    shownPaths.clear();
    ids.clear();
    sizes.clear();
    widths.clear();
    heights.clear();
    durations.clear();
    displayNames.clear();
    videosByFolder.clear();
    shownVideosByFolder.clear();
  }
}
