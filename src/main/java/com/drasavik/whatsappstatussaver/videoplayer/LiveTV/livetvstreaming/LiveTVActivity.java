/*
 * Shows the main live TV channel list from one of two playlist assets, grouped by category or by
 * country, picked by a stored "sortByCategory" flag. onCreate places a banner ad, attaches an
 * empty ChannelsListAdapter and calls loadChannels. loadChannels parses the chosen asset and fills
 * the adapter's channels, urls and names. Choosing by_category or by_country in the menu saves the
 * flag, updates the field and reloads. The search listener filters whichever playlist was parsed
 * last and swaps a new channel list into the adapter.
 */
package com.drasavik.whatsappstatussaver.videoplayer.LiveTV.livetvstreaming;

import android.app.SearchManager;
import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;

import androidx.appcompat.app.AppCompatActivity;

import com.hstudios.tapshooter.R;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import app.media.list.AppPreferences;
import app.livetv.banner.LiveTvBanner;
import app.livetv.banner.adapter.ChannelsListAdapter;
import app.livetv.banner.model.ChannelInfo;
import app.livetv.banner.model.ChannelList;
import app.livetv.banner.parser.ChannelParser;

import in.myinnos.alphabetsindexfastscrollrecycler.IndexFastScrollRecyclerView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class LiveTVActivity extends AppCompatActivity {

    public Toolbar toolbar;
    public IndexFastScrollRecyclerView recyclerView;

    public ChannelsListAdapter channelAdapter;
    public InputStream m3uStream;
    public ChannelParser m3uParser;
    public SearchView searchView;
    public SearchView.OnQueryTextListener searchListener;
    public ChannelList channelPlaylist;

    public AppPreferences preferences;
    /**
     * Mirrors the saved preference: read once in onCreate, then updated together with the stored
     * value in onOptionsItemSelected.
     */
    public boolean sortByCategory;

    //Banner Ad
    public AdView adView;
    //End Banner Ad

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_live_tv);


        preferences = new AppPreferences(this);
        // The default of false means index.m3u is used on first launch.
        sortByCategory = preferences.preferences.getBoolean("sortByCategory", false);

        //Banner Ad
        adView = new AdView(this);

        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdUnitId("ca-app-pub-3940256099942544/6300978111");

        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(adView);

        // LiveTvBanner gets the container as well as the ad events.
        adView.setAdListener(new LiveTvBanner(this, adContainer));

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
                LiveTVActivity.this.getOnBackPressedDispatcher().onBackPressed();
            }
        });

        recyclerView = findViewById(R.id.playlist_recycler);

        // One parser is reused by every loadChannels call.
        m3uParser = new ChannelParser();
        channelAdapter = new ChannelsListAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The adapter is attached before loading, so notifyDataSetChanged in loadChannels redraws
        // a list already on screen.
        recyclerView.setAdapter(channelAdapter);
        loadChannels();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == R.id.action_search) {
            // Expands the search field in place; returning false leaves the event marked as not
            // handled.
            searchView.onActionViewExpanded();
            return false;
        }

        if (item.getItemId() == R.id.by_category) {
            // apply() writes in the background; the field is also set directly so loadChannels
            // sees the new choice at once.
            preferences.preferences.edit().putBoolean("sortByCategory", true).apply();
            sortByCategory = true;
            loadChannels();
        } else if (item.getItemId() == R.id.by_country) {
            preferences.preferences.edit().putBoolean("sortByCategory", false).apply();
            sortByCategory = false;
            loadChannels();
        }
        // After a grouping change, the result still comes from the superclass.
        return super.onOptionsItemSelected(item);
    }

    public void loadChannels() {
        try {
            if (sortByCategory){
                m3uStream = getAssets().open("index_category.m3u");
            } else {
                m3uStream = getAssets().open("index.m3u");
            }

            // Each reload replaces channelPlaylist, so a search after switching grouping filters
            // the newly loaded list.
            channelPlaylist = m3uParser.parse(m3uStream);

            // Fill the adapter with the parsed channels
            channelAdapter.channels = channelPlaylist.channels;
            // urls and names are emptied and refilled in the same order.
            channelAdapter.urls.clear();
            channelAdapter.names.clear();
            for (ChannelInfo channel : channelPlaylist.channels) {
                channelAdapter.urls.add(channel.url);
                channelAdapter.names.add(channel.name);
            }
            channelAdapter.notifyDataSetChanged();
        } catch (IOException e) {
            // If the asset can't be opened or parsed, channelPlaylist and the adapter keep their
            // earlier contents.
            e.printStackTrace();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);

        // Clearing first stops items being added twice when the menu is created again.
        menu.clear();
        getMenuInflater().inflate(R.menu.category_menu, menu);

        MenuItem searchItem = menu.findItem(R.id.action_search);


        if (searchItem != null) {
            searchView = (SearchView) searchItem.getActionView();
        }
        if (searchView != null) {
            // Ties the search view to this activity's searchable configuration.
            searchView.setSearchableInfo(searchManager
                    .getSearchableInfo(getComponentName()));

            searchListener = new SearchView.OnQueryTextListener() {

                @Override
                public boolean onQueryTextChange(String s) {
                    // Case-insensitive match on name; an empty query keeps every channel.
                    s = s.toLowerCase();

                    // Filters the full last-parsed playlist, never the adapter's current subset,
                    // so shortening a query widens the results again.
                    ArrayList<ChannelInfo> filteredItems = new ArrayList<>();

                    for (ChannelInfo channelObject : channelPlaylist.channels) {
                        String playlistItem = channelObject.name.toLowerCase();

                        if (playlistItem.contains(s)) {
                            filteredItems.add(channelObject);
                        }
                    }

                    ArrayList<ChannelInfo> adapterItems = new ArrayList<>();
                    // A new list is assigned before it is filled, so channelPlaylist.channels,
                    // which the adapter held until now, is never emptied; filling it afterwards
                    // still works because the adapter holds the same reference.
                    channelAdapter.channels = adapterItems;
                    adapterItems.addAll(filteredItems);
                    channelAdapter.notifyDataSetChanged();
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
            searchView.setOnQueryTextListener(searchListener);
        }

        return super.onCreateOptionsMenu(menu);
    }


    public int cycleCount = 0;
    public int cycleLimit = 1;


}
