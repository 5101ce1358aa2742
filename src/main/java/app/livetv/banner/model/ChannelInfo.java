package app.livetv.banner.model;

/**
 * status starts as "Corrupted"; title and logoUrl stay null until assigned.
 */
public class ChannelInfo {
	public String status = "Corrupted";
	public String title = null;
	public String logoUrl = null;
	public String url = null;
}
