package app.livetv.banner;

import android.view.View;
import android.widget.LinearLayout;

import com.drasavik.whatsappstatussaver.videoplayer.LiveTV.livetvstreaming.ChannelsListActivity;

import d.g.b.a.a.c_2;
import d.g.b.a.a.m;

/**
 * Hides the layout when a(m) is called and shows it on c(). The other callbacks leave its
 * visibility unchanged.
 */
public class ChannelsListBanner extends c_2 {

  public final ChannelsListActivity activity;
  public final LinearLayout layout;

  public ChannelsListBanner(ChannelsListActivity activity, LinearLayout layout) {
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
