/*
 * Shows recently played videos from recent_videos, newest first, keeping at most 20 entries, and
 * lets the user clear them. onCreate adds a banner when AdConfig.adsEnabled is set and reads the
 * rows into RecentItem objects. It deletes any rows past the newest 20 from both the table and the
 * list, then gives the list to a VideoGridAdapter laid out as a vertical list. The clear action
 * asks for confirmation, deletes each listed item through PlayerDatabase, empties the shared list
 * and notifies the adapter.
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
import app.media.list.VideoGridAdapter;
import app.media.list.RecentAdListener;
import app.db.PlayerDatabase;
import app.db.model.RecentItem;
import d.i.a.y.AdConfig;

import java.util.ArrayList;
import java.util.List;

public class Recent_Activity extends AppCompatActivity {
    /**
     * The adapter holds this same instance, so changes to it must be followed by a notify call.
     */
    public List<RecentItem> items = new ArrayList<>();
    public VideoGridAdapter adapter;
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
        getOnBackPressedDispatcher().onBackPressed();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recent_content);
        dbHelper = new PlayerDatabase(this);
        // With ads off, adView stays null and banner_container gets no child.
        if (AdConfig.adsEnabled) {
            adView = new AdView(this);
            adView.setAdSize(AdSize.SMART_BANNER);
            adView.setAdUnitId("ca-app-pub-3940256099942544/6300978111");
            final LinearLayout adContainer = (LinearLayout) this.findViewById(R.id.banner_container);
            adContainer.addView(adView);
            adView.setAdListener(new RecentAdListener(this, adContainer));
            AdRequest.Builder builder = new AdRequest.Builder();
            adView.loadAd(builder.build());

        }

        toolbar = findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Recent_Activity.this.getOnBackPressedDispatcher().onBackPressed();

            }
        });
        List<RecentItem> recentItems = new ArrayList<>();
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // Sorting by timestamp descending puts the most recent video first, which the trimming
        // below relies on to keep the newest entries.
        Cursor cursor = db.rawQuery("SELECT  * FROM recent_videos ORDER BY timestamp DESC", null);
        // An empty table makes moveToFirst return false, so recentItems stays empty.
        if (cursor.moveToFirst()) {
            do {
                RecentItem recentItem = new RecentItem();
                recentItem.id = cursor.getInt(cursor.getColumnIndex("id"));
                recentItem.url = cursor.getString(cursor.getColumnIndex("url"));
                recentItems.add(recentItem);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        items.addAll(recentItems);
        // Keep only the 20 newest entries
        if (items.size() > 20) {
            // The loop walks down from the end so each remove(i) leaves the lower indexes in
            // place. With 23 items it removes indexes 22, 21 and 20 and keeps 0 to 19.
            for (int i = items.size() - 1; i >= 20; i--) {
                // The row is deleted from the table while the item can still be read by its index,
                // before it leaves the list.
                dbHelper.removeRecentVideo(items.get(i));
                items.remove(i);
            }
        }
        recyclerView = findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The adapter receives the list after trimming, so it never shows more than 20 items.
        adapter = new VideoGridAdapter(items, this);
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
            al.setTitle("Clear Recent");
            al.setMessage("Are you sure you want to clear all recent?");

            al.setPositiveButton(android.R.string.yes,
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            // With adCycleLimit at 1 the counter goes 0 to 1 on one clear and back
                            // to 0 on the next.
                            if (adCycle == adCycleLimit) {
                                adCycle = 0;
                            } else
                                adCycle++;
                            // Only the items held in the list are deleted from the table, and
                            // after trimming there are at most 20.
                            for (int i = 0; i < items.size(); i++) {
                                dbHelper.removeRecentVideo(items.get(i));
                            }
                            // The list is cleared after the delete loop, and the adapter is
                            // notified because it shares this list.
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
