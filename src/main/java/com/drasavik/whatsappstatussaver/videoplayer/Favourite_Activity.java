/*
 * Shows the saved favourites as a vertical list, newest first, and lets the user delete them all.
 * onCreate adds a banner when AdConfig.adsEnabled is set and sends the toolbar arrow to the back
 * dispatcher. It then reads every row of the favourite table into FavouriteEntry objects and gives
 * the shared items list to a VideoListAdapter. The menu's clear action asks for confirmation, then
 * deletes each entry through PlayerDatabase and empties that same list, so the adapter must be
 * notified afterwards. The not_found view is made visible when the list is empty.
 */
package com.drasavik.whatsappstatussaver.videoplayer;

import android.content.DialogInterface;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;

import com.hstudios.tapshooter.R;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import app.media.list.FavouriteAdListener;
import app.media.list.VideoListAdapter;
import app.db.PlayerDatabase;
import app.db.model.FavouriteEntry;
import d.i.a.y.AdConfig;

import java.util.ArrayList;
import java.util.List;

public class Favourite_Activity extends AppCompatActivity {
    /**
     * The activity owns this list and passes the same instance to the adapter, so any change to it
     * must be followed by a notify call on the adapter.
     */
    public List<FavouriteEntry> items = new ArrayList<>();
    public VideoListAdapter adapter;
    public PlayerDatabase dbHelper;
    public RecyclerView recyclerView;
    public Toolbar toolbar;
    /**
     * Bumped on each confirmed clear and wrapped back to 0 once it equals adCycleLimit.
     */
    public int adCycle = 0;
    public int adCycleLimit = 1;

    public AdView adView;

    @Override
    public void onBackPressed() {
        // Sends back presses through the dispatcher, the same path the toolbar arrow and Up
        // navigation take.
        getOnBackPressedDispatcher().onBackPressed();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favourite_content);
        dbHelper = new PlayerDatabase(this);
        // The banner is built only when AdConfig.adsEnabled is set; otherwise adView stays null.
        if (AdConfig.adsEnabled) {
            adView = new AdView(this);
            adView.setAdSize(AdSize.SMART_BANNER);
            adView.setAdUnitId("ca-app-pub-3940256099942544/6300978111");

            final LinearLayout adContainer = (LinearLayout) this.findViewById(R.id.banner_container);
            adContainer.addView(adView);
            // The listener is given the container so it can act on the view that holds the banner.
            adView.setAdListener(new FavouriteAdListener(this, adContainer));
            AdRequest.Builder builder = new AdRequest.Builder();
            adView.loadAd(builder.build());

        }

        toolbar = findViewById(R.id.tool_bar);
        toolbar.setTitle("Favorites");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Favourite_Activity.this.getOnBackPressedDispatcher().onBackPressed();

            }
        });
        setSupportActionBar(toolbar);
        List<FavouriteEntry> favourites = new ArrayList<>();
        // Every row is copied out before the database is closed, because the cursor cannot be read
        // once it is closed.
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // Sorting by timestamp descending puts the latest favourite at index 0 of items; only id
        // and url are copied into each entry.
        Cursor cursor = db.rawQuery("SELECT  * FROM favourite ORDER BY timestamp DESC", null);
        // moveToFirst returns false on an empty table, so the loop is skipped and favourites stays
        // empty.
        if (cursor.moveToFirst()) {
            do {
                FavouriteEntry entry = new FavouriteEntry();
                entry.id = cursor.getInt(cursor.getColumnIndex("id"));
                entry.url = cursor.getString(cursor.getColumnIndex("url"));
                favourites.add(entry);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        // Rows are added into the existing items list rather than replacing it, so the adapter
        // built below shares this instance.
        items.addAll(favourites);
        recyclerView = findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new VideoListAdapter(items, this);
        recyclerView.setAdapter(adapter);
        // The empty-state view is only switched on, here when nothing was loaded and after a
        // clear.
        if (items.size()==0){
            findViewById(R.id.not_found).setVisibility(View.VISIBLE);
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_clear) {
            androidx.appcompat.app.AlertDialog.Builder al = new androidx.appcompat.app.AlertDialog.Builder(this);
            al.setTitle("Clear Favorites");
            al.setMessage("Are you sure you want to clear all favorites?");
            al.setPositiveButton(android.R.string.yes,
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            // With adCycleLimit at 1 the counter goes 0 to 1 on one clear and back
                            // to 0 on the next.
                            if (adCycle == adCycleLimit) {
                                adCycle = 0;
                            } else
                                adCycle++;
                            // Only the entries held in items are deleted from the table, one call
                            // per entry.
                            for (int i = 0; i < items.size(); i++) {
                                dbHelper.removeFavourite(items.get(i));
                            }
                            // The list is cleared after the delete loop so the indexes stay valid
                            // while the loop runs; the adapter must then be notified because it
                            // holds this same list.
                            items.clear();
                            adapter.notifyDataSetChanged();
                            findViewById(R.id.not_found).setVisibility(View.VISIBLE);

                        }
                    });
            al.setNegativeButton(android.R.string.no, null);
            al.setIcon(android.R.drawable.ic_dialog_alert);
            al.show();
            return true;
        }

        // Any other menu item falls through to the default handling.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onSupportNavigateUp() {
        getOnBackPressedDispatcher().onBackPressed();
        return super.onSupportNavigateUp();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // clear_menu supplies the menu_clear item that onOptionsItemSelected handles.
        getMenuInflater().inflate(R.menu.clear_menu, menu);
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
