/*
 * Builds the video listing screen inside the given container and drives its toolbar and fab. The
 * constructor inflates the layout, fills a two-page ViewPager bound to the tabs, makes the toolbar
 * the action bar and gives the fab a toast. Search text goes to listener, which must be a
 * VideoListingActivity.SearchObserver. While a drag is under way the app bar follows the finger.
 * On release both views either snap back into view or move out by a computed offset, and scrollY
 * is the drag baseline these two callbacks share.
 */
package app.video.listing.main;

import android.content.Context;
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

import androidx.appcompat.app.AppCompatActivity;

import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks;
import com.github.ksoichiro.android.observablescrollview.ScrollState;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.hstudios.tapshooter.R;
import com.drasavik.whatsappstatussaver.videoplayer.VideoListing.activity.presenter.VideoListingActivity;
import com.nineoldandroids.view.ViewHelper;
import com.nineoldandroids.view.ViewPropertyAnimator;

public class VideoListingPresenter implements View.OnClickListener, SearchView.OnCloseListener, SearchView.OnQueryTextListener, TabLayout.OnTabSelectedListener,
        ObservableScrollViewCallbacks {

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
   * must be an AppCompatActivity, because it is cast to one.
   */
  public VideoListingPresenter(Context context, ViewGroup container) {
    this.context = context;
    AppCompatActivity activity = ((AppCompatActivity) context);
    DisplayMetrics dm = context.getResources().getDisplayMetrics();
    // Converts dp to px as densityDpi over the 160 dpi baseline. For example, 480 dpi gives 3.0,
    // so 18 dp becomes 54 px.
    density = dm.densityDpi / 160f;

    LayoutInflater inflater = LayoutInflater.from(context);
      // With a non-null container and no attachToRoot argument, the layout is attached to it and
      // the container itself is returned as rootView.
      rootView = inflater.inflate(R.layout.activity_main_video_player, container);
    viewPager = (ViewPager) rootView.findViewById(R.id.viewpager);
    viewPager.setCurrentItem(0);
    CharSequence[] titles = { context.getResources().getString(R.string.folder_tab_name),
                              context.getResources().getString(R.string.list_tab_name) };
    // The title order matches the page indexes the adapter hands its fragments: 0 for folders, 1
    // for the list.
    VideoPagerAdapter adapter = new VideoPagerAdapter(activity.getSupportFragmentManager(), titles);
    viewPager.setAdapter(adapter);
    // Set after the adapter is attached, so the screen opens on page 1, the list tab.
    viewPager.setCurrentItem(1);
    tabLayout = (TabLayout)rootView.findViewById(R.id.tablayout);
    appBar = (AppBarLayout)rootView.findViewById(R.id.appBarLayout);

    tabLayout.setupWithViewPager(viewPager);
    // register this presenter as tab listener only once
    tabLayout.addOnTabSelectedListener(this);
    // The toolbar field is assigned here; both scroll handlers read its height, so they depend on
    // this having run.
    activity.setSupportActionBar(toolbar = (Toolbar) rootView.findViewById(R.id.tool_bar));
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

  @Override
  public boolean onQueryTextChange(String query) {
    ((VideoListingActivity.SearchObserver) listener).onSearch(query);
    return true;
  }

  @Override
  public boolean onQueryTextSubmit(String query) {
    ((VideoListingActivity.SearchObserver) listener).onSearch(query);
    return true;
  }

  @Override
  public boolean onClose() {
    return false;
  }

  @Override
  public void onTabReselected(TabLayout.Tab tab) { }

  @Override
  public void onTabSelected(TabLayout.Tab tab) { }

  @Override
  public void onTabUnselected(TabLayout.Tab tab) { }

  @Override
  public void onDownMotionEvent() { }

  @Override
  public void onUpOrCancelMotionEvent(ScrollState direction) {
      // Releasing the finger resets the drag baseline, so the next drag starts measuring afresh.
      scrollY = 0;
      if (direction == ScrollState.DOWN) {
          // Animates only when the bar is displaced, cancelling any running hide first so the two
          // don't compete. The fab returns over the same 200 ms.
          if (ViewHelper.getTranslationY(appBar) != 0.0F) {
              ViewPropertyAnimator.animate(appBar).cancel();
              ViewPropertyAnimator.animate(appBar).translationY(0.0F).setDuration(200L).start();
              ViewPropertyAnimator.animate(fab).translationY(0.0F).setDuration(200L).start();
          }
          // Also requests translation 0 through the framework animator with a decelerating curve;
          // framework ViewPropertyAnimator starts without an explicit start() call.
          appBar.animate().translationY(0).setInterpolator(new DecelerateInterpolator(2));
          fab.animate().translationY(0).setInterpolator(new DecelerateInterpolator(2));
      } else if (direction == ScrollState.UP) {
          float appBarY = ViewHelper.getTranslationY(appBar);
          float fabY = ViewHelper.getTranslationY(fab);
        int toolbarHeight = toolbar.getHeight();
    		// Moves the fab down by its own height plus 18 dp. For example, density 3 and a 168 px
    		// fab give 54 + 168 = 222 px.
    		int triggerSize = (int) (18 * density) + fab.getHeight();
          // Each check skips restarting an animation when the view already sits at its hidden
          // offset.
          if (appBarY != -toolbarHeight) {
              ViewPropertyAnimator.animate(appBar).cancel();
              ViewPropertyAnimator.animate(appBar).translationY((float) -toolbarHeight).setDuration(200L).start();
          }
          if (fabY != triggerSize) {
              ViewPropertyAnimator.animate(fab).cancel();
              ViewPropertyAnimator.animate(fab).translationY((float) triggerSize).setDuration(200L).start();
          }
      }
  }

  @Override
  public void onScrollChanged(int currentScrollY, boolean firstScroll, boolean dragging) {
      if (dragging) {
    		int toolbarHeight = toolbar.getHeight();
        float currentAppBarY = ViewHelper.getTranslationY(appBar);

        // The baseline is reset at a drag's first scroll only while the bar is at least partly
        // visible. When the bar is fully hidden, scrollY keeps its value from the last release,
        // which is 0.
        if (firstScroll) {
            if (-toolbarHeight < currentAppBarY) {
                scrollY = currentScrollY;
            }
        }
        // The offset follows the distance dragged since the baseline, clamped to [-toolbarHeight,
        // 0]. With toolbar 168 and baseline 100: scroll 200 gives -100, scroll 400 gives -300
        // clamped to -168, scroll 50 gives 50 clamped to 0.
        float headerTranslationY = Math.min(0,
                                            Math.max(-toolbarHeight, -(currentScrollY - scrollY)));
        // Any snap animation still running is cancelled so it cannot override the offset set by
        // the finger.
        ViewPropertyAnimator.animate(appBar).cancel();
        // move the app bar
        ViewHelper.setTranslationY(appBar, headerTranslationY);
    }
  }
}
