package app.db.model;

/**
 * A row of the livetv_links table.
 */
public class LiveTvChannel {
    public int id;
    public String url;
    public String name;
}
