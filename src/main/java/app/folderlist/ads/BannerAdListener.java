/*
 * Ad event listener that ties a banner container's visibility to the load result: it hides the
 * container when an ad fails to load and shows it when one loads, while the other events do
 * nothing.
 */
package app.folderlist.ads;

import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public class BannerAdListener extends AdListener {


    /**
     * The container whose visibility follows each load result.
     */
    public final LinearLayout bannerContainer;

    public BannerAdListener (FolderListView folderListView, LinearLayout bannerContainer){
        this.bannerContainer = bannerContainer;
    }

    @Override
    public void onAdClosed() {

    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError){
        bannerContainer.setVisibility(View.GONE);

    }

    @Override
    public void onAdLoaded() {
        // Undoes the hide in onAdFailedToLoad.
        bannerContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAdOpened() {

    }

    @Override
    public void onAdClicked() {

    }
}
