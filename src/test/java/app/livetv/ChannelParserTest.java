/*
 * Feeds M3U text to ChannelParser as a UTF-8 byte stream and checks the ChannelInfo fields it
 * returns. One case covers a well-formed entry; the other covers broken entries and empty input.
 */
package app.livetv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import app.livetv.banner.model.ChannelInfo;
import app.livetv.banner.model.ChannelList;
import app.livetv.banner.parser.ChannelParser;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.Test;

public class ChannelParserTest {

    private static List<ChannelInfo> parse(String text) throws IOException {
        ChannelList list = new ChannelParser().parse(new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8)));
        return list.channels;
    }

    @Test
    public void readsNameGroupLogoAndTheNextUrlLine() throws IOException {
        // Both the quoted group and the name contain a comma; the expected values show that
        // neither comma splits its field.
        List<ChannelInfo> channels = parse("#EXTM3U\n"
                + "#EXTINF:-1 tvg-logo=\"http://example.com/a.png\" group-title=\"News, Weather\",Big, Bold News\n"
                + "#EXTVLCOPT:http-user-agent=x\n\n  http://example.com/a.m3u8  \n");
        // The #EXTVLCOPT line and the blank line are skipped, and the URL's surrounding spaces are
        // trimmed.
        assertEquals(1, channels.size());
        ChannelInfo channel = channels.get(0);
        assertEquals("Big, Bold News", channel.name);
        assertEquals("News, Weather", channel.title);
        assertEquals("http://example.com/a.png", channel.logoUrl);
        assertEquals("http://example.com/a.m3u8", channel.url);
    }

    @Test
    public void malformedLinesKeepTheDefaultsOrAreDropped() throws IOException {
        // A URL with no #EXTINF before it adds nothing. "No Url" is followed by another #EXTINF
        // rather than a URL, and "Last" ends the text, so both are dropped.
        List<ChannelInfo> channels = parse("http://example.com/orphan\n"
                + "#EXTINF:-1 group-title=\"Kids\"\nhttp://example.com/nameless\n"
                + "#EXTINF:-1 group-title=\"Open,Quote\nhttp://example.com/open\n"
                + "#EXTINF:-1,No Url\n#EXTINF:-1,Next\nhttp://example.com/next\n"
                + "#EXTINF:-1,Last");
        // Of five #EXTINF lines, three have a URL after them and become channels.
        assertEquals(3, channels.size());
        // An #EXTINF with no comma-separated name gets the name "Corrupted" but keeps a closed
        // group-title.
        assertEquals("Corrupted", channels.get(0).name);
        assertEquals("Kids", channels.get(0).title);
        assertNull(channels.get(0).logoUrl);
        assertEquals("Corrupted", channels.get(1).name);
        // An unclosed quote leaves the title null as well as the name at its default.
        assertNull(channels.get(1).title);
        assertEquals("Next", channels.get(2).name);
        assertEquals("http://example.com/next", channels.get(2).url);
        // Empty text gives an empty list, not null.
        assertEquals(0, parse("").size());
    }
}
