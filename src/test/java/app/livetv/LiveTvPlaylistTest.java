/*
 * Robolectric tests of the live TV list and the per-country list. Each test builds an activity
 * through setup and idles the main looper so the posted loading finishes. It then checks the
 * adapter's order, the search filtering and the player intent a row tap starts. The test data has
 * four channels, two of them under "us". Every launch also checks that the banner container is
 * gone.
 */
package app.livetv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.livetv.banner.adapter.ChannelsListAdapter;
import app.livetv.banner.model.ChannelInfo;

import com.drasavik.whatsappstatussaver.videoplayer.LiveTV.livetvstreaming.ChannelsListActivity;
import com.drasavik.whatsappstatussaver.videoplayer.LiveTV.livetvstreaming.LiveTVActivity;
import com.drasavik.whatsappstatussaver.videoplayer.VideoPlayer.VideoPlayerActivity;
import com.hstudios.tapshooter.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LiveTvPlaylistTest {

    /**
     * River News is used to check taps on both the whole list and the country list.
     */
    private static final String RIVER = "http://example.com/us/river-news.m3u8";

    private static List<String> shown(ChannelsListAdapter adapter) {
        List<String> names = new ArrayList<>();
        for (ChannelInfo channel : adapter.channels) {
            names.add(channel.name);
        }
        return names;
    }

    private static LiveTVActivity liveTv() {
        LiveTVActivity activity = Robolectric.buildActivity(LiveTVActivity.class).setup().get();
        // Running the tasks posted to the main looper lets the list fill before anything is
        // asserted.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, activity.findViewById(R.id.banner_container).getVisibility());
        return activity;
    }

    private static ChannelsListActivity country(Intent intent) {
        ChannelsListActivity activity = Robolectric.buildActivity(ChannelsListActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, activity.findViewById(R.id.banner_container).getVisibility());
        return activity;
    }

    // Taps a row and returns the Intent it started.
    private static Intent tap(RecyclerView list, int row) {
        // The list is measured and laid out at 480 by 800 so its rows get bound holders;
        // findViewHolderForAdapterPosition returns null for a row that is not laid out.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        list.findViewHolderForAdapterPosition(row).itemView.performClick();
        // getNextStartedActivity returns the intent the click started and takes it off the
        // shadow's queue.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void liveTvSwitchesToCategoryOrderAndKeepsIt() {
        LiveTVActivity activity = liveTv();
        // The default order is alphabetical by name.
        assertEquals(Arrays.asList("City News", "Kids Time", "Metro Sports", "River News"), shown(activity.channelAdapter));

        activity.toolbar.getMenu().performIdentifierAction(R.id.by_category, 0);
        // Category order differs from name order, and the choice is saved under "sortByCategory".
        assertEquals(Arrays.asList("Kids Time", "City News", "River News", "Metro Sports"), shown(activity.channelAdapter));
        assertTrue(PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("sortByCategory", false));
        // A fresh activity reads the saved flag and opens in category order again.
        assertEquals("Kids Time", liveTv().channelAdapter.channels.get(0).name);
    }

    @Test
    public void aTapAfterSwitchingOrderTwicePlaysTheListShown() {
        LiveTVActivity activity = liveTv();
        // Switching the order three times checks that the list a tap sends still matches what is
        // shown.
        activity.toolbar.getMenu().performIdentifierAction(R.id.by_category, 0);
        activity.toolbar.getMenu().performIdentifierAction(R.id.by_country, 0);
        activity.toolbar.getMenu().performIdentifierAction(R.id.by_category, 0);
        List<String> urls = new ArrayList<>();
        for (ChannelInfo channel : activity.channelAdapter.channels) {
            urls.add(channel.url);
        }
        Intent played = tap(activity.recyclerView, 2);
        // The whole shown list is sent in its shown order, and VIDEO_POS is the tapped row.
        assertEquals(urls, played.getStringArrayListExtra("VIDEO_URLs"));
        assertEquals(2, played.getIntExtra("VIDEO_POS", -1));
    }

    @Test
    public void liveTvSearchNarrowsByNameAndATapPlaysThatChannel() {
        LiveTVActivity activity = liveTv();
        // An uppercase query matches "News", so search ignores case.
        activity.searchView.setQuery("NEWS", false);
        assertEquals(Arrays.asList("City News", "River News"), shown(activity.channelAdapter));

        Intent played = tap(activity.recyclerView, 1);
        assertEquals(VideoPlayerActivity.class.getName(), played.getComponent().getClassName());
        // Only the entry at VIDEO_POS is checked, so the sent lists may be the filtered or the
        // full channel list.
        int index = played.getIntExtra("VIDEO_POS", -1);
        assertEquals(RIVER, played.getStringArrayListExtra("VIDEO_URLs").get(index));
        assertEquals("River News", played.getStringArrayListExtra("VIDEO_NAME").get(index));
    }

    @Test
    public void countryListShowsItsChannelsSearchesAndPlays() {
        ChannelsListActivity activity = country(new Intent(RuntimeEnvironment.getApplication(), ChannelsListActivity.class)
                .putExtra("COUNTRY_KEY", "us").putExtra("COUNTRY_NAME", "United States"));
        // The COUNTRY_NAME extra becomes the action bar title.
        assertEquals("United States", activity.getSupportActionBar().getTitle());
        assertEquals(View.GONE, activity.loadingProgress.getVisibility());
        // Only the two "us" channels are listed, in name order.
        assertEquals(Arrays.asList("Metro Sports", "River News"), shown(activity.adapter));

        activity.searchView.setQuery("river", false);
        Intent played = tap(activity.recyclerView, 0);
        assertEquals(0, played.getIntExtra("VIDEO_POS", -1));
        // After the "river" search one channel is left, so each list holds one entry and the
        // position is 0.
        assertEquals(Arrays.asList(RIVER), played.getStringArrayListExtra("VIDEO_URLs"));
        assertEquals(Arrays.asList("River News"), played.getStringArrayListExtra("VIDEO_NAME"));
    }

    @Test
    public void anUnknownCountryKeyLeavesTheListEmpty() {
        ChannelsListActivity activity = country(new Intent(RuntimeEnvironment.getApplication(), ChannelsListActivity.class)
                .putExtra("COUNTRY_KEY", "zz"));
        // With no COUNTRY_NAME the title falls back to app_name, and the unknown key gives no
        // channels.
        assertEquals(activity.getString(R.string.app_name), activity.getSupportActionBar().getTitle());
        assertEquals(0, activity.adapter.getItemCount());
        assertEquals(View.GONE, activity.loadingProgress.getVisibility());
        activity.searchView.setQuery("news", false);
        // Searching an empty list keeps it empty.
        assertEquals(0, activity.adapter.getItemCount());
    }
}
