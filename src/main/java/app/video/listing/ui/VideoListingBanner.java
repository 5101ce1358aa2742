package app.video.listing.ui;

import android.view.View;
import android.widget.LinearLayout;

import com.drasavik.whatsappstatussaver.videoplayer.VideoListing.activity.presenter.VideoListingActivity;

import d.g.b.a.a.c_2;
import d.g.b.a.a.m;

/**
 * Hides bannerLayout when a(m) is called and shows it on c(). The other callbacks leave its
 * visibility as it is.
 */
public class VideoListingBanner extends c_2 {
  public final VideoListingActivity activity;
  public final LinearLayout bannerLayout;

  public VideoListingBanner(VideoListingActivity activity, LinearLayout bannerLayout) {
    this.activity = activity;
    this.bannerLayout = bannerLayout;
  }

  @Override
  public void a(m errorCode) {
    bannerLayout.setVisibility(View.GONE);
  }

  @Override
  public void a() { }

  @Override
  public void c() {
    bannerLayout.setVisibility(View.VISIBLE);
  }

  @Override
  public void d() { }

  @Override
  public void D() { }
}
