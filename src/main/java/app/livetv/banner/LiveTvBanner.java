package app.livetv.banner;

import android.view.View;
import android.widget.LinearLayout;

import com.drasavik.whatsappstatussaver.videoplayer.LiveTV.livetvstreaming.LiveTVActivity;

import d.g.b.a.a.c_2;
import d.g.b.a.a.m;

/**
 * Hides the layout when a(m) is called and shows it on c(). The remaining callbacks leave
 * visibility unchanged.
 */
public class LiveTvBanner extends c_2 {

  public final LiveTVActivity activity;
  public final LinearLayout layout;

  public LiveTvBanner(LiveTVActivity activity, LinearLayout layout) {
    this.activity = activity;
    this.layout = layout;
  }

  @Override
  public void a(m errorCode) {
    layout.setVisibility(View.GONE);
  }

  @Override
  public void a() { }

  @Override
  public void c() {
    layout.setVisibility(View.VISIBLE);
  }

  @Override
  public void d() { }

  @Override
  public void D() { }
}
