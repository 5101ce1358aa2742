/*
 * Builds the folder-list tab by inflating its layout, finding the expandable list and attaching a
 * folder adapter to it. When a static flag turns ads on, it first creates a banner ad view and
 * places it in the layout's banner container. It then wires a listener that hides or shows that
 * container by load result and starts the load. The fields keep the inflated view and its parts
 * for the caller.
 */
package app.folderlist.ads;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.hstudios.tapshooter.R;
import com.drasavik.whatsappstatussaver.videoplayer.VideoListing.swipetabfragments.folderlistfragment.ObservableFolderList.ObservableExpandableListView;

import app.video.adapter.FolderListAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import d.i.a.y.AdConfig;

public class FolderListView {


    public Context context;

    public ObservableExpandableListView expandableList;

    public AdView adView;

    public FolderListAdapter adapter;

    public View rootView;

    public FolderListView(Context context, ViewGroup container, LayoutInflater inflater) {
        this.context = context;

        // Inflated with attachToRoot false, so the caller must add rootView to a parent itself.
        rootView = inflater.inflate(R.layout.tab_folderlist, container, false);

        expandableList = (ObservableExpandableListView) rootView.findViewById(R.id.expandablelistview);

        if (AdConfig.adsEnabled){
            adView = new AdView(context);
            adView.setAdSize(AdSize.SMART_BANNER);
            adView.setAdUnitId("ca-app-pub-3940256099942544/6300978111");
            LinearLayout adContainer = (LinearLayout) rootView.findViewById(R.id.banner_container);
            adContainer.addView(adView);
            // The listener shows the banner container once an ad has loaded
            // and hides it again when loading fails.
            adView.setAdListener(new BannerAdListener(this, adContainer));
            adView.loadAd(new AdRequest.Builder().build());
        }


        adapter = new FolderListAdapter(context);
        expandableList.setAdapter(adapter);

    }

}
