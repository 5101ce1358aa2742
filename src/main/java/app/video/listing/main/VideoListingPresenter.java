package app.video.listing.main;

import android.content.Context;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import app.video.listing.pager.VideoPagerAdapter;

import b.b.k.j_2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.hstudios.tapshooter.R;
import com.drasavik.whatsappstatussaver.videoplayer.VideoListing.activity.presenter.VideoListingActivity;

public class VideoListingPresenter implements View.OnClickListener, SearchView.k_2, SearchView.l, TabLayout.d_2,
        d.f.a.a.a.a_2 {

    public Context context;

    public TabLayout tabLayout;

    public Toolbar toolbar;
    public View rootView;
    public SearchView searchView;
    public ViewPager viewPager;
    public VideoListingObserver listener;
    public FloatingActionButton fab;
    public AppBarLayout appBar;
    public int scrollY;
  public float density;

  /**
   * Inflates the layout into container and wires up the pager, tabs, toolbar and fab. The context
   * must be a j_2, because it is cast to one.
   */
  public VideoListingPresenter(Context context, ViewGroup container) {
    this.context = context;
    j_2 activity = ((j_2) context);
    PreferenceManager.getDefaultSharedPreferences(context);
    DisplayMetrics dm = context.getResources().getDisplayMetrics();
    // Pixels per dp: 480 dpi gives 3.0 and 160 dpi gives 1.0. It turns 18 dp into pixels for the
    // fab offset.
    density = dm.densityDpi / 160f;

    LayoutInflater inflater = LayoutInflater.from(context);
      rootView = inflater.inflate(R.layout.activity_main_video_player, container);
    viewPager = (ViewPager) rootView.findViewById(R.id.viewpager);
    viewPager.setCurrentItem(0);
    CharSequence[] titles = { context.getResources().getString(R.string.folder_tab_name),
                              context.getResources().getString(R.string.list_tab_name) };
    VideoPagerAdapter adapter = new VideoPagerAdapter(activity.s(), titles);
    viewPager.setAdapter(adapter);
    // The item set after setAdapter decides the opening tab, which is index 1, the list tab.
    viewPager.setCurrentItem(1);
    activity.getWindow();
    tabLayout = (TabLayout)rootView.findViewById(R.id.tablayout);
    appBar = (AppBarLayout)rootView.findViewById(R.id.appBarLayout);

    tabLayout.setupWithViewPager(viewPager);
    // register this presenter as tab listener only once
    if (!tabLayout.L.contains(this)) {
        tabLayout.L.add(this);
    }
    // toolbar is assigned here. Both scroll handlers read its height, so it must be set before any
    // scroll event.
    activity.a(toolbar = (Toolbar) rootView.findViewById(R.id.tool_bar));
    fab = (FloatingActionButton) rootView.findViewById(R.id.fab_video_record);
    fab.setOnClickListener(new View.OnClickListener() {

    	@Override
    	public void onClick(View v) {
    		Toast.makeText(VideoListingPresenter.this.context, "fab clicked", Toast.LENGTH_SHORT).show();
    	}

    });
}

  @Override
  public void onClick(View view) {
  }

  /**
   * Both query callbacks pass the text to listener. listener must be set and must be a
   * VideoListingActivity.SearchObserver, or these calls throw.
   */
  @Override
  public boolean a(String query) {
    ((VideoListingActivity.SearchObserver) listener).onSearch(query);
    return true;
  }

  @Override
  public boolean b(String query) {
    ((VideoListingActivity.SearchObserver) listener).onSearch(query);
    return true;
  }

  @Override
  public boolean b() {
    return false;
  }

  @Override
  public void a(TabLayout.g_2 tab) { }

  @Override
  public void b(TabLayout.g_2 tab) { }

  @Override
  public void c(TabLayout.g_2 tab) { }

  @Override
  public void a() { }

  /**
   * Resets the drag baseline. DOWN returns the app bar and fab to translation 0. UP targets
   * -toolbarHeight for the app bar and triggerSize for the fab.
   */
  @Override
  public void a(d.f.a.a.a.b_2 direction) {
      scrollY = 0;
      if (direction == d.f.a.a.a.b_2.DOWN) {
          if (d.h.c.a_2.a(appBar) != 0.0F) {
              d.h.c.b_2.a(appBar).a();
              d.h.c.b_2.a(appBar).a(0.0F).a(200L).b();
              d.h.c.b_2.a(fab).a(0.0F).a(200L).b();
          }
          appBar.animate().translationY(0).setInterpolator(new DecelerateInterpolator(2));
          fab.animate().translationY(0).setInterpolator(new DecelerateInterpolator(2));
      } else if (direction == d.f.a.a.a.b_2.UP) {
          float appBarY = d.h.c.a_2.a(appBar);
          float fabY = d.h.c.a_2.a(fab);
        int toolbarHeight = toolbar.getHeight();
    		// This is 18 dp plus the fab's height in pixels. For example, a density of 3.0 and a
    		// 168 px fab give 54 + 168 = 222.
    		int triggerSize = (int) (18 * density) + fab.getHeight();
          // The float comparison is exact, so only a value exactly equal to the target skips this
          // step.
          if (appBarY != -toolbarHeight) {
              d.h.c.b_2.a(appBar).a();
              d.h.c.b_2.a(appBar).a((float) -toolbarHeight).a(200L).b();
          }
          if (fabY != triggerSize) {
              d.h.c.b_2.a(fab).a();
              d.h.c.b_2.a(fab).a((float) triggerSize).a(200L).b();
          }
      }
  }

  @Override
  public void a(int currentScrollY, boolean firstScroll, boolean dragging) {
      // Does nothing unless dragging is true.
      if (dragging) {
    		int toolbarHeight = toolbar.getHeight();
        float currentAppBarY = d.h.c.a_2.a(appBar);

        // On the first event of a drag, the current scroll becomes the baseline unless the app bar
        // value is already at -toolbarHeight or below. This way the offset counts from where the
        // drag began.
        if (firstScroll) {
            if (-toolbarHeight < currentAppBarY) {
                scrollY = currentScrollY;
            }
        }
        // The result is clamped to between -toolbarHeight and 0. With a toolbar of 168 and a
        // baseline of 100, a scroll of 220 gives -120, 300 gives -168, and 50 gives 0.
        float headerTranslationY = Math.min(0,
                                            Math.max(-toolbarHeight, -(currentScrollY - scrollY)));
        d.h.c.b_2.a(appBar).a();
        // move the app bar either through the animation proxy or directly
        if (d.h.c.f.a_2.r) {
            d.h.c.f.a_2 proxy = d.h.c.f.a_2.a(appBar);
            if (proxy.n != headerTranslationY) {
                proxy.b();
                proxy.n = headerTranslationY;
                proxy.a();
            }
        } else {
            appBar.setTranslationY(headerTranslationY);
        }
    }
  }
}
