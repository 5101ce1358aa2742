package app.video.listing.ui;

import android.view.View;
import android.widget.LinearLayout;

import com.drasavik.whatsappstatussaver.videoplayer.VideoListing.activity.presenter.VideoListingActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

/**
 * Hides bannerLayout when onAdFailedToLoad is called and shows it on onAdLoaded(). The other callbacks leave its
 * visibility as it is.
 */
public class VideoListingBanner extends AdListener {
  public final VideoListingActivity activity;
  public final LinearLayout bannerLayout;

  public VideoListingBanner(VideoListingActivity activity, LinearLayout bannerLayout) {
    this.activity = activity;
    this.bannerLayout = bannerLayout;
  }

  @Override
  public void onAdFailedToLoad(LoadAdError loadAdError) {
    bannerLayout.setVisibility(View.GONE);
  }

  @Override
  public void onAdClosed() { }

  @Override
  public void onAdLoaded() {
    bannerLayout.setVisibility(View.VISIBLE);
  }

  @Override
  public void onAdOpened() { }

  @Override
  public void onAdClicked() { }
}
