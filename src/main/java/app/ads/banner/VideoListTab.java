/*
 * Builds the video list tab: inflates the tab layout and binds an initially empty file adapter to
 * its list. When AdConfig.adsEnabled is set, it also places a smart banner in the banner
 * container, and BannerAdListener shows or hides that container depending on whether loading
 * succeeds. Rows appear only after the adapter's updateData is called.
 */
package app.ads.banner;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.github.ksoichiro.android.observablescrollview.ObservableListView;
import com.hstudios.tapshooter.R;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import app.video.adapter.FileListAdapter;
import d.i.a.y.AdConfig;

public class VideoListTab {


    public View view;
    public Context context;
    public ObservableListView listView;
    public FileListAdapter adapter;
    public AdView adView;

    public VideoListTab(Context context, ViewGroup root, LayoutInflater inflater) {
        this.context = context;

        this.view = inflater.inflate(R.layout.tab_videolist, root, false);

        adapter = new FileListAdapter(context, R.layout.tab_child);

        if (AdConfig.adsEnabled) {
            adView = new AdView(this.context);
            adView.setAdSize(AdSize.SMART_BANNER);
            adView.setAdUnitId("ca-app-pub-3940256099942544/6300978111");
            LinearLayout container = (LinearLayout) view.findViewById(R.id.banner_container);
            container.addView(adView);
            // The listener is attached before loadAd, so the result of this load reaches it and
            // decides the container's visibility.
            adView.setAdListener(new BannerAdListener(this, container));
            adView.loadAd(new AdRequest.Builder().build());
        }


        listView = (ObservableListView) view.findViewById(R.id.ListView);
        listView.setAdapter(adapter);
    }
}
