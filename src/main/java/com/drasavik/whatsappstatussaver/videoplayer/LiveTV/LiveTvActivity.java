/*
 * Lists saved live TV links, each with a name and a URL, newest first, and lets the user add a
 * link or delete all of them. onCreate sets up the banner through loadBannerAd and the toolbar. It
 * also wires a floating button that opens a name and URL dialog, whose OK and Cancel buttons are
 * handled by AddLiveTvLinkListener and DismissDialogListener. Rows of livetv_links are read into
 * LiveTvChannel objects in the shared items list that LiveTvAdapter displays. Clearing deletes
 * each listed channel through PlayerDatabase, empties items and notifies the adapter. Here the
 * banner is requested without checking an ads flag, and its container is hidden if loading fails.
 */
package com.drasavik.whatsappstatussaver.videoplayer.LiveTV;

import android.content.DialogInterface;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.hstudios.tapshooter.R;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import app.media.livetv.AddLiveTvLinkListener;
import app.media.livetv.DismissDialogListener;
import app.media.livetv.LiveTvAdapter;
import app.db.PlayerDatabase;
import app.db.model.LiveTvChannel;

import java.util.ArrayList;
import java.util.List;

public class LiveTvActivity extends AppCompatActivity {
    /**
     * The adapter holds this same instance, so changes to it must be followed by a notify call.
     */
    public List<LiveTvChannel> items = new ArrayList<>();
    public LiveTvAdapter adapter;
    public PlayerDatabase dbHelper;
    public RecyclerView recyclerView;
    public Toolbar toolbar;
    public FloatingActionButton addLinkButton;
    public int cycleCount = 0;
    public int cycleLimit = 1;
    /**
     * Replaced each time loadBannerAd runs.
     */
    public AdView adView;
    @Override
    public void onBackPressed() {
        getOnBackPressedDispatcher().onBackPressed();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_tv);

        // loadBannerAd looks up banner_container, so it has to run after setContentView.
        loadBannerAd();
        dbHelper = new PlayerDatabase(this);

        loadBannerAd();
        toolbar = findViewById(R.id.tool_bar);
        toolbar.setTitle("Live TV");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LiveTvActivity.this.getOnBackPressedDispatcher().onBackPressed();

            }
        });
        setSupportActionBar(toolbar);
        // fab_add_link opens a new dialog on each tap for entering one channel.
        addLinkButton = findViewById(R.id.fab_add_link);
        addLinkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap builds a fresh dialog and fresh EditText references, so the OK listener
                // only ever sees the fields of its own dialog.
                LiveTvActivity activity = LiveTvActivity.this;
                View dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_live_layout, null);
                AlertDialog dialog = new AlertDialog.Builder(activity).create();
                dialog.setTitle("Please paste Name and URL below");
                // Because the dialog cannot be cancelled, the user has to leave it with the OK or
                // Cancel button.
                dialog.setCancelable(false);
                EditText urlInput = (EditText) dialogView.findViewById(R.id.et_dialog_live_url);
                EditText nameInput = (EditText) dialogView.findViewById(R.id.et_dialog_live_name);
                // The EditText views are passed rather than their text, which is still empty when
                // the dialog is built.
                AddLiveTvLinkListener okListener = new AddLiveTvLinkListener(activity, nameInput, urlInput);
                dialog.setButton(DialogInterface.BUTTON_POSITIVE, "OK", okListener);
                DismissDialogListener cancelListener = new DismissDialogListener(activity, dialog);
                dialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel", cancelListener);
                // The view is set before show so the two inputs are inside the dialog when it
                // appears.
                dialog.setView(dialogView);
                dialog.show();

            }
        });
        List<LiveTvChannel> channels = new ArrayList<>();
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // Sorting by timestamp descending puts the newest link at index 0; id, url and name are
        // copied for each row.
        Cursor cursor = db.rawQuery("SELECT  * FROM livetv_links ORDER BY timestamp DESC", null);
        // An empty table makes moveToFirst return false, so no channel is created.
        if (cursor.moveToFirst()) {
            do {
                LiveTvChannel channel = new LiveTvChannel();
                channel.id = cursor.getInt(cursor.getColumnIndex("id"));
                channel.url = cursor.getString(cursor.getColumnIndex("url"));
                channel.name = cursor.getString(cursor.getColumnIndex("name"));
                channels.add(channel);
            } while (cursor.moveToNext());
        }
        // The cursor is closed before the database that produced it.
        cursor.close();
        db.close();
        // Rows are appended to the existing list so the adapter created below shares it.
        items.addAll(channels);
        recyclerView = findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new LiveTvAdapter(items, this);
        recyclerView.setAdapter(adapter);
        // The empty-state view is only switched on, here when nothing was loaded and after a
        // clear.
        if (items.size() == 0) {
            findViewById(R.id.not_found).setVisibility(View.VISIBLE);
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_clear) {
            AlertDialog.Builder al = new AlertDialog.Builder(this);
            al.setTitle("Clear LiveTv Links");
            al.setMessage("Are you sure you want to clear all Links?");

            al.setPositiveButton(android.R.string.yes,
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            // Only the channels held in items are deleted from the table, one call
                            // per channel.
                            for (int i = 0; i < items.size(); i++) {
                                dbHelper.removeLiveTvLink(items.get(i));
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
        getMenuInflater().inflate(R.menu.clear_menu, menu);
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Creates a new smart-size banner, appends it to banner_container and starts a request. Each
     * call adds one more AdView to the container and overwrites the adView field.
     */
    public void loadBannerAd() {

        adView = new AdView(this);
        adView.setAdSize(com.google.android.gms.ads.AdSize.SMART_BANNER);
        adView.setAdUnitId("ca-app-pub-3940256099942544/6300978111");

        final LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(adView);

        // Only onAdLoaded and onAdFailedToLoad act, by changing the container's visibility; the
        // other callbacks are empty.
        adView.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdLoaded() {
                // The container is shown only when onAdLoaded() fires.
                adContainer.setVisibility(View.VISIBLE);

            }

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                // GONE collapses the container so it takes no space in the layout when no ad
                // arrives.
                adContainer.setVisibility(View.GONE);
            }

            @Override
            public void onAdClosed() {
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdClicked() {
            }
        });
        AdRequest.Builder builder = new AdRequest.Builder();
        // loadAd returns at once, and the outcome arrives later through the listener set above.
        adView.loadAd(builder.build());
    }



}
