/*
 * Shows the live TV channels of one country, chosen by the COUNTRY_KEY and COUNTRY_NAME extras of
 * the launching intent. onCreate places a banner ad first. It then parses the matching playlist
 * asset synchronously and hands the parsed channels to LiveTvListAdapter as three collections kept
 * in the same order: channel objects, urls and names. The search menu filters the untouched full
 * playlist held in channelPlaylist and rebuilds the adapter's three collections from the matches
 * on every change of the query text.
 */
package com.drasavik.whatsappstatussaver.videoplayer.LiveTV.livetvstreaming;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;

import androidx.appcompat.app.AppCompatActivity;

import com.hstudios.tapshooter.R;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import app.livetv.banner.ChannelsListBanner;
import app.livetv.banner.adapter.LiveTvListAdapter;
import app.livetv.banner.model.ChannelInfo;
import app.livetv.banner.model.ChannelList;
import app.livetv.banner.parser.ChannelParser;

import in.myinnos.alphabetsindexfastscrollrecycler.IndexFastScrollRecyclerView;

import java.io.IOException;
import java.util.ArrayList;

public class ChannelsListActivity extends AppCompatActivity {

    /**
     * Full parsed playlist; search only reads it, so clearing the query brings every channel back.
     */
    public ChannelList channelPlaylist;

    public LiveTvListAdapter adapter;
    public Toolbar toolbar;
    public IndexFastScrollRecyclerView recyclerView;
    public ProgressBar loadingProgress;
    /**
     * countryKey picks the asset file name; countryName is used only as the toolbar title.
     */
    public String countryKey, countryName;
    public SearchView searchView;
    public SearchView.OnQueryTextListener queryListener;

    // Banner Ad
    public AdView adView;
// End Banner Ad

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_channels_list);

        // Banner Ad

        adView = new AdView(this);
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdUnitId("ca-app-pub-3940256099942544/6300978111");

        // The ad view is added to the layout's banner container before the request is made, so a
        // loaded ad has a parent to appear in.
        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(adView);

        // ChannelsListBanner gets the container as well as the ad events.
        adView.setAdListener(new ChannelsListBanner(this, adContainer));

        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
        adView.loadAd(adRequestBuilder.build());

//        End Banner Ad


        toolbar = findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the toolbar's navigation tap through the back dispatcher, so it acts like
                // a system back press.
                ChannelsListActivity.this.getOnBackPressedDispatcher().onBackPressed();
            }
        });

        loadingProgress = findViewById(R.id.login_progress);
        recyclerView = findViewById(R.id.mPlaylistList);


        Intent intent = getIntent();
        countryKey = intent.getStringExtra("COUNTRY_KEY");
        countryName = intent.getStringExtra("COUNTRY_NAME");

        // Without a name the action bar keeps its existing title.
        if (countryName != null)
            getSupportActionBar().setTitle(countryName);

        // A missing or unknown key has no asset: the IOException is logged and the list stays empty.
        channelPlaylist = new ChannelList();
        // The adapter loop below needs a non-null channels list even when the asset can't be read.
        channelPlaylist.channels = new ArrayList<>();
        try {
            // A key of "de" opens countries/de.m3u; a null key becomes the text "null" in the
            // path.
            channelPlaylist = new ChannelParser().parse(getAssets().open("countries/" + countryKey + ".m3u"));
        } catch (IOException e) {
            e.printStackTrace();
        }

        adapter = new LiveTvListAdapter(this);
        // Until the first search, the adapter and channelPlaylist share this same list object.
        adapter.channels = channelPlaylist.channels;
        // urls and names are appended in the same order as channels, so the three collections
        // advance together.
        for (ChannelInfo channel : channelPlaylist.channels) {
            adapter.urls.add(channel.url);
            adapter.names.add(channel.name);
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        // Parsing ran synchronously on the main thread, so the list is complete by the time the
        // progress bar is hidden.
        loadingProgress.setVisibility(View.GONE);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);

        // Clearing first stops items being added twice when the menu is created again.
        menu.clear();
        getMenuInflater().inflate(R.menu.search_menu, menu);

        MenuItem searchItem = menu.findItem(R.id.action_search);


        if (searchItem != null) {
            searchView = (SearchView) searchItem.getActionView();
        }
        if (searchView != null) {
            // Ties the search view to this activity's searchable configuration.
            searchView.setSearchableInfo(searchManager
                    .getSearchableInfo(getComponentName()));

            queryListener = new SearchView.OnQueryTextListener() {

                @Override
                public boolean onQueryTextChange(String s) {
                    // Matching is case-insensitive because both the query and each name are
                    // lower-cased, so "news" matches "News 24". An empty query matches every
                    // channel.
                    s = s.toLowerCase();

                    ArrayList<ChannelInfo> filteredItems = new ArrayList<>();

                    for (ChannelInfo channelObject : channelPlaylist.channels) {
                        String playlistItem = channelObject.name.toLowerCase();

                        if (playlistItem.contains(s)) {
                            filteredItems.add(channelObject);
                        }
                    }

                    // Rebuild the adapter's lists from the matching channels
                    adapter.channels = new ArrayList<>();
                    // New lists are assigned instead of clearing the old ones, so the first search
                    // never empties channelPlaylist.channels, which the adapter shared until now.
                    adapter.names = new ArrayList<>();
                    adapter.urls = new ArrayList<>();
                    adapter.channels.addAll(filteredItems);
                    for (ChannelInfo channel : adapter.channels) {
                        adapter.urls.add(channel.url);
                        adapter.names.add(channel.name);
                    }
                    // Redraws the list from the rebuilt collections.
                    adapter.notifyDataSetChanged();
                    return true;
                }

                @Override
                public boolean onQueryTextSubmit(String s) {
                    // Filtering already happened as the text changed; false leaves submit handling
                    // to the SearchView.
                    return false;
                }
            };
        }

        if (searchView != null) {
            searchView.setOnQueryTextListener(queryListener);
        }

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == R.id.action_search) {
            // Expands the search field in place; returning false leaves the event marked as not
            // handled.
            searchView.onActionViewExpanded();
            return false;
        }

        return super.onOptionsItemSelected(item);
    }

    public int cycleCount = 0;
    public int cycleLimit = 1;
}
