package app.ads.banner;

import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

/**
 * Shows the banner container when c() is called and hides it when loading fails. The VideoListTab
 * argument is not kept.
 */
public class BannerAdListener extends AdListener {
    public final LinearLayout container;

    public BannerAdListener(VideoListTab videoListTab, LinearLayout container) {
        this.container = container;
    }

    @Override
    public void a() {
    }

    @Override
    public void onAdFailedToLoad(LoadAdError errorCode) {
        // Collapse the banner area so a failed load leaves no empty gap above the list.
        container.setVisibility(View.GONE);
    }

    @Override
    public void c() {
        container.setVisibility(View.VISIBLE);
    }

    @Override
    public void d() {
    }

    @Override
    public void D() {
    }
}
