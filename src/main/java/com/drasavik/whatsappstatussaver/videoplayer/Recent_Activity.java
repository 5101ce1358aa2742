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

import b.b.k.j_2;

import com.hstudios.tapshooter.R;

import d.g.b.a.a.f_2;
import d.g.b.a.a.g_2;
import d.g.b.a.a.i_2;
import d.g.b.a.a.k_2;
import app.media.list.VideoGridAdapter;
import app.media.list.RecentAdListener;
import app.db.PlayerDatabase;
import app.db.model.RecentItem;
import app.config.AdConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists rows of recent_videos, newest first, keeps at most 20 of them, and can delete all after a
 * confirmation dialog.
 */
public class Recent_Activity extends j_2 {
    public List<RecentItem> items = new ArrayList<>();
    public VideoGridAdapter adapter;
    public PlayerDatabase dbHelper;
    public RecyclerView recyclerView;
    public Toolbar toolbar;
    public int adCycle = 0;
    public int adCycleLimit = 1;
    public i_2 adView;

    @Override
    public void onBackPressed() {
        j_3.a();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recent_content);
        dbHelper = new PlayerDatabase(this);
        if (AdConfig.enabled) {
            adView = new i_2(this);
            adView.setAdSize(g_2.n);
            adView.setAdUnitId("ca-app-pub-3940256099942544/6300978111");
            final LinearLayout adContainer = (LinearLayout) this.findViewById(R.id.banner_container);
            adContainer.addView(adView);
            adView.setAdListener(new RecentAdListener(this, adContainer));
            k_2 adView = this.adView;
            f_2.a_2 builder = new f_2.a_2();
            adView.a(new f_2(builder));

        }

        toolbar = findViewById(R.id.tool_bar);
        a(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Recent_Activity.this.j_3.a();

            }
        });
        List<RecentItem> recentItems = new ArrayList<>();
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // Newest first, so the tail of items holds the oldest rows, which the trim below drops.
        Cursor cursor = db.rawQuery("SELECT  * FROM recent_videos ORDER BY timestamp DESC", null);
        if (cursor.moveToFirst()) {
            do {
                RecentItem recentItem = new RecentItem();
                recentItem.id = cursor.getInt(cursor.getColumnIndex("id"));
                recentItem.url = cursor.getString(cursor.getColumnIndex("url"));
                cursor.getString(cursor.getColumnIndex("timestamp"));
                recentItems.add(recentItem);
            } while (cursor.moveToNext());
        }
        db.close();
        items.addAll(recentItems);
        // Keep only the 20 newest entries
        if (items.size() > 20) {
            // Walks from the end toward index 20 so each remove leaves the indexes still to visit
            // unchanged; with 25 rows, indexes 24 down to 20 go and 0 to 19 stay.
            for (int i = items.size() - 1; i >= 20; i--) {
                // The table row is deleted before the list entry, because get(i) must still return
                // it.
                dbHelper.deleteRecent(items.get(i));
                items.remove(i);
            }
        }
        recyclerView = findViewById(R.id.recyclerview);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(1, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setLayoutManager(new LinearLayoutManager(1, false));
        adapter = new VideoGridAdapter(items, this);
        recyclerView.setAdapter(adapter);
        // Checked after the trim, which never leaves fewer than 20 entries, so only an empty table
        // shows the empty view.
        if (items.size()==0){
            findViewById(R.id.not_found).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_clear) {
            b.b.k.g_2.a_2 al = new b.b.k.g_2.a_2(this);
            al.a.f = "Clear Recent";
            al.a.h = "Are you sure you want to clear all recent?";

            al.b(android.R.string.yes,
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            // With adCycleLimit at 1, adCycle alternates 0, 1, 0 on each confirmed
                            // clear.
                            if (adCycle == adCycleLimit) {
                                adCycle = 0;
                            } else
                                adCycle++;
                            // Only entries still in items are deleted; trimmed rows were already
                            // removed from the table in onCreate.
                            for (int i = 0; i < items.size(); i++) {
                                dbHelper.deleteRecent(items.get(i));
                            }
                            // Cleared after the loop, which depends on the size and entries of
                            // items.
                            items.clear();
                            adapter.e.b();
                            findViewById(R.id.not_found).setVisibility(View.VISIBLE);
                        }
                    });
            al.a(android.R.string.no, null);
            al.a.c = android.R.drawable.ic_dialog_alert;
            al.b();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean w() {
        j_3.a();
        return super.w();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.clear_menu, menu);
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
