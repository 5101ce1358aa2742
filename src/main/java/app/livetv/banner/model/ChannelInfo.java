package app.livetv.banner.model;

/**
 * name starts as "Corrupted"; title and logoUrl stay null until assigned.
 */
public class ChannelInfo {
	public String name = "Corrupted";
	public String title = null;
	public String logoUrl = null;
	public String url = null;
}
