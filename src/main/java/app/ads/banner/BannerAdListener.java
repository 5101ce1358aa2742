package app.ads.banner;

import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

/**
 * Shows the banner container when onAdLoaded() is called and hides it when loading fails. The VideoListTab
 * argument is not kept.
 */
public class BannerAdListener extends AdListener {
    public final LinearLayout container;

    public BannerAdListener(VideoListTab videoListTab, LinearLayout container) {
        this.container = container;
    }

    @Override
    public void onAdClosed() {
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        // Collapse the banner area so a failed load leaves no empty gap above the list.
        container.setVisibility(View.GONE);
    }

    @Override
    public void onAdLoaded() {
        container.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAdOpened() {
    }

    @Override
    public void onAdClicked() {
    }
}
