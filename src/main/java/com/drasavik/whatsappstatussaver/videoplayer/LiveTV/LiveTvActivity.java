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

import androidx.appcompat.app.AlertController;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import b.b.k.g_2;
import b.b.k.j_2;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.hstudios.tapshooter.R;

import d.g.b.a.a.f_2;
import d.g.b.a.a.i_2;
import d.g.b.a.a.k_2;
import d.g.b.a.a.m;
import app.media.livetv.AddLiveTvLinkListener;
import app.media.livetv.DismissDialogListener;
import app.media.livetv.LiveTvAdapter;
import app.db.PlayerDatabase;
import app.db.model.LiveTvChannel;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists user-added live TV links (name and URL) from livetv_links, newest first; the floating
 * button adds one through a dialog, and the menu clears them all.
 */
public class LiveTvActivity extends j_2 {
    public List<LiveTvChannel> items = new ArrayList<>();
    public LiveTvAdapter adapter;
    public PlayerDatabase dbHelper;
    public RecyclerView recyclerView;
    public Toolbar toolbar;
    public FloatingActionButton addLinkButton;
    public int cycleCount = 0;
    public int cycleLimit = 1;
    public i_2 adView;
    @Override
    public void onBackPressed() {
        j_3.a();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_tv);

        // Must run after setContentView, because loadBannerAd looks up banner_container in this
        // layout.
        loadBannerAd();
        dbHelper = new PlayerDatabase(this);

        loadBannerAd();
        toolbar = findViewById(R.id.tool_bar);
        toolbar.setTitle("Live TV");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LiveTvActivity.this.j_3.a();

            }
        });
        a(toolbar);
        addLinkButton = findViewById(R.id.fab_add_link);
        addLinkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LiveTvActivity activity = LiveTvActivity.this;
                // Inflated with no parent; the input fields are taken from this view before it is
                // placed in the dialog.
                View dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_live_layout, null);
                g_2 dialog = new g_2.a_2(activity).a();
                dialog.setTitle("Please paste Name and URL below");
                // Not cancelable, so back and outside taps do not close it; only OK or Cancel do.
                dialog.setCancelable(false);
                EditText urlInput = (EditText) dialogView.findViewById(R.id.et_dialog_live_url);
                EditText nameInput = (EditText) dialogView.findViewById(R.id.et_dialog_live_name);
                // The fields are passed, not their text, which is still empty at this point.
                AddLiveTvLinkListener okListener = new AddLiveTvLinkListener(activity, nameInput, urlInput);
                // -1 and -2 are the positive and negative button slots, as in
                // DialogInterface.BUTTON_POSITIVE and BUTTON_NEGATIVE.
                dialog.g.a(-1, "OK", okListener, null, null);
                DismissDialogListener cancelListener = new DismissDialogListener(activity, dialog);
                dialog.g.a(-2, "Cancel", cancelListener, null, null);
                AlertController controller = dialog.g;
                // The custom view is set on the controller before show(), so it is in place when
                // the dialog is shown.
                controller.h = dialogView;
                controller.i = 0;
                controller.n = false;
                dialog.show();

            }
        });
        List<LiveTvChannel> channels = new ArrayList<>();
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        Cursor cursor = db.rawQuery("SELECT  * FROM livetv_links ORDER BY timestamp DESC", null);
        if (cursor.moveToFirst()) {
            do {
                LiveTvChannel channel = new LiveTvChannel();
                channel.id = cursor.getInt(cursor.getColumnIndex("id"));
                channel.url = cursor.getString(cursor.getColumnIndex("url"));
                // Unlike the favourite and recent lists, each entry here also carries a name.
                channel.name = cursor.getString(cursor.getColumnIndex("name"));
                cursor.getString(cursor.getColumnIndex("timestamp"));
                channels.add(channel);
            } while (cursor.moveToNext());
        }
        db.close();
        items.addAll(channels);
        recyclerView = findViewById(R.id.recyclerview);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(1, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setLayoutManager(new LinearLayoutManager(1, false));
        adapter = new LiveTvAdapter(items, this);
        recyclerView.setAdapter(adapter);
        if (items.size() == 0) {
            findViewById(R.id.not_found).setVisibility(View.VISIBLE);
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_clear) {
            g_2.a_2 al = new g_2.a_2(this);
            al.a.f = "Clear LiveTv Links";
            al.a.h = "Are you sure you want to clear all Links?";

            al.b(android.R.string.yes,
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            // Unlike the other two lists, clearing here does not touch cycleCount.
                            for (int i = 0; i < items.size(); i++) {
                                dbHelper.deleteLiveTvLink(items.get(i));
                            }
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

    /**
     * Each call builds a new banner, adds it to banner_container and points adView at it;
     * banner_container must already be in the layout.
     */
    public void loadBannerAd() {

        adView = new i_2(this);
        adView.setAdSize(d.g.b.a.a.g_2.n);
        adView.setAdUnitId("ca-app-pub-3940256099942544/6300978111");

        final LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(adView);

        adView.setAdListener(new d.g.b.a.a.c_2() {
            @Override
            public void c() {
                // The container is shown only when c() fires.
                adContainer.setVisibility(View.VISIBLE);

            }

            @Override
            public void a(m adError) {
                // GONE rather than INVISIBLE, so a banner that fails takes no layout space.
                adContainer.setVisibility(View.GONE);
            }

            @Override
            public void a() {
            }

            @Override
            public void d() {
            }

            @Override
            public void D() {
            }
        });
        // The local shadows the field but holds the same banner, typed as k_2, so a(...) can take
        // the request built from an empty builder.
        k_2 adView = this.adView;
        f_2.a_2 builder = new f_2.a_2();
        adView.a(new f_2(builder));
    }



}
