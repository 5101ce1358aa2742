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

import b.b.k.j_2;

import com.hstudios.tapshooter.R;

import d.g.b.a.a.f_2;
import d.g.b.a.a.g_2;
import d.g.b.a.a.i_2;
import d.g.b.a.a.k_2;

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

/**
 * Shows the whole channel playlist from a bundled M3U asset. A saved preference chooses between
 * the category-ordered file and the country-ordered file.
 */
public class LiveTVActivity extends j_2 {

    public Toolbar toolbar;
    public IndexFastScrollRecyclerView recyclerView;

    public ChannelsListAdapter channelAdapter;
    public InputStream m3uStream;
    public ChannelParser m3uParser;
    public SearchView searchView;
    public SearchView.l searchListener;
    public ChannelList channelPlaylist;

    public AppPreferences preferences;
    public boolean sortByCategory;

    //Banner Ad
    public i_2 adView;
    //End Banner Ad

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_live_tv);


        preferences = new AppPreferences(this);
        // Country order (false) is used when the preference has never been written.
        sortByCategory = preferences.sharedPreferences.getBoolean("sortByCategory", false);

        //Banner Ad
        adView = new i_2(this);

        adView.setAdSize(g_2.n);
        adView.setAdUnitId("ca-app-pub-3940256099942544/6300978111");

        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(adView);

        adView.setAdListener(new LiveTvBanner(this, adContainer));

        k_2 bannerView = adView;
        f_2.a_2 adRequestBuilder = new f_2.a_2();
        bannerView.a(new f_2(adRequestBuilder));
//        End Banner Ad


        toolbar = findViewById(R.id.tool_bar);
        a(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LiveTVActivity.this.j_3.a();
            }
        });

        recyclerView = findViewById(R.id.playlist_recycler);

        f.b.a.a_2.a();
        throw null;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == R.id.action_search) {
            searchView.a();
            return false;
        }

        if (item.getItemId() == R.id.by_category) {
            // The choice is saved so the next launch opens in the same order. The field is set as
            // well because loadChannels reads the field, not the preference.
            preferences.sharedPreferences.edit().putBoolean("sortByCategory", true).apply();
            sortByCategory = true;
            loadChannels();
        } else if (item.getItemId() == R.id.by_country) {
            preferences.sharedPreferences.edit().putBoolean("sortByCategory", false).apply();
            sortByCategory = false;
            loadChannels();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Reopens and reparses the asset for the current order. An IOException while opening or
     * parsing is only logged, and the previously shown channels stay in place.
     */
    public void loadChannels() {
        try {
            if (sortByCategory){
                m3uStream = getAssets().open("index_category.m3u");
            } else {
                m3uStream = getAssets().open("index.m3u");
            }

            channelPlaylist = m3uParser.parse(m3uStream);

            // Fill the adapter with the parsed channels
            channelAdapter.channels = channelPlaylist.channels;
            // channels is replaced by the parsed list, but urls and names are appended to rather
            // than recreated.
            for (ChannelInfo channel : channelPlaylist.channels) {
                channelAdapter.urls.add(channel.url);
                channelAdapter.names.add(channel.status);
            }
            channelAdapter.e.b();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);

        menu.clear();
        // This menu carries the by_category and by_country items as well as search.
        getMenuInflater().inflate(R.menu.category_menu, menu);

        MenuItem searchItem = menu.findItem(R.id.action_search);


        if (searchItem != null) {
            searchView = (SearchView) searchItem.getActionView();
        }
        if (searchView != null) {
            searchView.setSearchableInfo(searchManager
                    .getSearchableInfo(getComponentName()));

            searchListener = new SearchView.l() {

                @Override
                public boolean a(String s) {
                    // Case-insensitive match on status; an empty query keeps every channel.
                    s = s.toLowerCase();

                    ArrayList<ChannelInfo> filteredItems = new ArrayList<>();

                    for (ChannelInfo channelObject : channelPlaylist.channels) {
                        String playlistItem = channelObject.status.toLowerCase();

                        if (playlistItem.contains(s)) {
                            filteredItems.add(channelObject);
                        }
                    }

                    ArrayList<ChannelInfo> adapterItems = new ArrayList<>();
                    // A new list is assigned before it is filled, so only channels is filtered
                    // here. urls and names keep their earlier contents.
                    channelAdapter.channels = adapterItems;
                    adapterItems.addAll(filteredItems);
                    channelAdapter.e.b();
                    return true;
                }

                @Override
                public boolean b(String s) {
                    return false;
                }
            };
        }

        if (searchView != null) {
            searchView.setOnQueryTextListener(searchListener);
        }

        return super.onCreateOptionsMenu(menu);
    }


    public int defaultIndex = 0;
    public int defaultCount = 1;


}
