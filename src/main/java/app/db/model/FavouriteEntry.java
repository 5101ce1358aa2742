package app.db.model;

/**
 * A row of the favourite table.
 */
public class FavouriteEntry {
    public int id;
    public String url;
}
