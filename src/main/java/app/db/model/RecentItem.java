package app.db.model;

/**
 * A row of the recent_videos table.
 */
public class RecentItem {
    public int id;
    public String url;
}
