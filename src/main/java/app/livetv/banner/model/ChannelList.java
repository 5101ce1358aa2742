/*
 * Result of a playlist parse: channels in playlist order, null until assigned.
 */
package app.livetv.banner.model;

import java.util.List;

public class ChannelList {
	public List<ChannelInfo> channels;
}
