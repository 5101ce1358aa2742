package app.livetv.banner.parser;

import app.livetv.banner.model.ChannelList;

import java.io.InputStream;

public class ChannelParser {
	public ChannelList parse(InputStream inputStream) {
		throw null;
	}

}
