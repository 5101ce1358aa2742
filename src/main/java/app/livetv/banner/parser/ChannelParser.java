package app.livetv.banner.parser;

import app.livetv.banner.model.ChannelInfo;
import app.livetv.banner.model.ChannelList;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

public class ChannelParser {
	/**
	 * Reads an M3U playlist. Each #EXTINF line starts a channel: the text after its first comma
	 * outside quotes is the name, its group-title the title and its tvg-logo the
	 * logoUrl; the next line that is neither blank nor a comment is its url. A channel without a
	 * url line is dropped, as is a url line without an #EXTINF line before it.
	 */
	public ChannelList parse(InputStream inputStream) throws IOException {
		ChannelList playlist = new ChannelList();
		playlist.channels = new ArrayList<>();
		BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
		ChannelInfo channel = null;
		String line;
		while ((line = reader.readLine()) != null) {
			line = line.trim();
			if (line.startsWith("#EXTINF")) {
				channel = new ChannelInfo();
				int comma = nameComma(line);
				String attributes = comma < 0 ? line : line.substring(0, comma);
				if (comma >= 0) {
					channel.name = line.substring(comma + 1).trim();
				}
				channel.title = attribute(attributes, "group-title");
				channel.logoUrl = attribute(attributes, "tvg-logo");
			} else if (!line.isEmpty() && !line.startsWith("#") && channel != null) {
				channel.url = line;
				playlist.channels.add(channel);
				channel = null;
			}
		}
		reader.close();
		return playlist;
	}

	// The comma that ends the attributes; commas inside quoted values do not count.
	public static int nameComma(String line) {
		boolean quoted = false;
		for (int i = 0; i < line.length(); i++) {
			char c = line.charAt(i);
			if (c == '"') {
				quoted = !quoted;
			} else if (c == ',' && !quoted) {
				return i;
			}
		}
		return -1;
	}

	// The quoted value of name="..." in the attributes, or null when absent or unterminated.
	public static String attribute(String attributes, String name) {
		int start = attributes.indexOf(name + "=\"");
		if (start < 0) {
			return null;
		}
		start += name.length() + 2;
		int end = attributes.indexOf('"', start);
		return end < 0 ? null : attributes.substring(start, end);
	}

}
