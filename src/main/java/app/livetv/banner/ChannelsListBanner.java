/*
 * Ad listener that ties the banner container's visibility to the ad's load result. A failed load
 * collapses the container with View.GONE, so it takes no space on the channel list screen. A later
 * successful load shows it again, and opening, clicking or closing the ad changes nothing.
 */
package app.livetv.banner;

import android.view.View;
import android.widget.LinearLayout;

import com.drasavik.whatsappstatussaver.videoplayer.LiveTV.livetvstreaming.ChannelsListActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

/**
 * Hides the layout on onAdFailedToLoad and shows it on onAdLoaded(). The other callbacks leave its
 * visibility unchanged.
 */
public class ChannelsListBanner extends AdListener {

  public final ChannelsListActivity activity;
  public final LinearLayout layout;

  public ChannelsListBanner(ChannelsListActivity activity, LinearLayout layout) {
    this.activity = activity;
    this.layout = layout;
  }

  @Override
  public void onAdFailedToLoad(LoadAdError loadAdError) {
    // GONE rather than INVISIBLE, so the rest of the layout reclaims the space instead of leaving
    // a blank gap.
    layout.setVisibility(View.GONE);
  }

  @Override
  public void onAdClosed() { }

  @Override
  public void onAdLoaded() {
    layout.setVisibility(View.VISIBLE);
  }

  @Override
  public void onAdOpened() { }

  @Override
  public void onAdClicked() { }
}
