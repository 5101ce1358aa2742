/*
 * Home screen of the app: it sets up a full-screen layout, preloads native, interstitial and
 * banner ads when ads are enabled, and routes taps to other screens. The two large cards lead to
 * MainActivity (with a url extra) or VideoListingActivity. When the 300-second ad cooldown stored
 * under "ad_timestamp" has passed and an interstitial is cached, a card tap shows that ad first
 * and opens the screen from the ad's callback. The interstitialAd field is shared state:
 * loadInterstitialAd fills it asynchronously, and the card callbacks clear it and request a new
 * one once an ad is dismissed or fails to show. The cached native ad is used only in the exit
 * dialog opened by the back button.
 */
package com.drasavik.whatsappstatussaver;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.Html;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.Patterns;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.PopupMenu;

import com.airbnb.lottie.LottieAnimationView;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.hstudios.tapshooter.R;
import com.drasavik.whatsappstatussaver.videoplayer.VideoListing.activity.presenter.VideoListingActivity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.NativeAd;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import d.i.a.ExitDialog;
import d.i.a.MainMenuClickListener;
import d.i.a.SearchTextWatcher;
import d.i.a.VideoSitesAdapter;
import d.i.a.y.AdConfig;
import d.i.a.y.PrefsManager;

/**
 * The activity is its own click and editor-action listener, so the search, cancel, home, settings
 * and main-menu views all dispatch through the single onClick below.
 */
public class NavigationActivity extends AppCompatActivity implements View.OnClickListener, TextView.OnEditorActionListener, h.a.a.c_2 {
    /**
     * Most recently loaded interstitial, or null while none is ready. It is written only by the
     * loadInterstitialAd callbacks and the card ad callbacks, and the card handlers fall back to
     * opening their screen directly when it is null.
     */
    public InterstitialAd interstitialAd;


    public ViewGroup toolbar;
    public ViewGroup homeButton;

    public CardView videoPlayerCard;
    public CardView getStartedCard;
    public ExitDialog exitDialog;

    public ImageView searchButton;
    public ImageView searchCancelButton;
    public EditText searchBar;
    public CardView bottomBarCard;
    public PrefsManager prefs;
    /**
     * Set whenever the native ad loader delivers an ad. While it is null, onBackPressed shows the
     * exit dialog without touching its native template.
     */
    public NativeAd nativeAd;
    public AdLoader adLoader;
    public LottieAnimationView diamondAnimation;
    /**
     * Read from a string resource; the value "0" suppresses the banner even when
     * AdConfig.adsEnabled is true.
     */
    public String adMode;
    public TextView cardTitle;

    @Override
    public void attachBaseContext(Context newBase) {
        // Wrapping the base context lets the ViewPump interceptor installed in VDApp, which
        // applies the default font, act on views this activity inflates.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A window feature has to be requested before content is set, so this must stay ahead of
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_navigation);

        prefs = new PrefsManager(this);
        exitDialog = new ExitDialog(this);
// OnUnifiedNativeAdLoadedListener implementation.
        NativeAd.OnNativeAdLoadedListener nativeAdListener = new NativeAd.OnNativeAdLoadedListener() {
            @Override
            public void onNativeAdLoaded(NativeAd unifiedNativeAd) {
                nativeAd = unifiedNativeAd;
            }
        };
        // The loader is built on every create, but it only loads when ads are enabled, so nativeAd
        // stays null when ads are off.
        adLoader = new AdLoader.Builder(this, "ca-app-pub-3940256099942544/2247696110").forNativeAd(nativeAdListener).build();
        if (AdConfig.adsEnabled) {
            AdRequest.Builder builder = new AdRequest.Builder();

            // Preload the native and interstitial ads.
            adLoader.loadAd(builder.build());
            // Preloading here means a card tap can show an interstitial immediately instead of
            // waiting for a network load.
            loadInterstitialAd();
        }

        cardTitle = findViewById(R.id.tv_card_title);
        // Html.fromHtml renders the font tag, so only the word Videos is drawn in the accent
        // color.
        cardTitle.setText(Html.fromHtml("Find The Best " + "<font color='#FFAB21'>Videos</font>" + " To Download"));
        getStartedCard = findViewById(R.id.cv_get_started);
        getStartedCard.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onClick(View view) {
                Intent launchBrowser;
                // There are three outcomes. If the cooldown has passed and an ad is cached, the ad
                // is shown and the browser screen opens from its callback. If the cooldown has
                // passed but no ad is loaded, or the cooldown is still running, the browser screen
                // opens at once.
                if (VDApp.isAdCooldownElapsed("ad_timestamp")) {
                    if (interstitialAd != null) {
                        // Storing the time before showing restarts the 300-second window. For
                        // example, after an ad shown at t=0, any card tap before t=300 s skips the
                        // ad.
                        prefs.putLong("ad_timestamp", System.currentTimeMillis());
                        interstitialAd.show(NavigationActivity.this);
                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdShowedFullScreenContent() {
                                Log.d("TAG", "The ad was shown.");
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // Called when fullscreen content failed to show.
                                // Be sure to set the ad to null so you don't show the ad a second time.
                                Intent launchBrowser = new Intent(NavigationActivity.this, MainActivity.class);
                                launchBrowser.putExtra("url", "https://www.dailymotion.com");
                                startActivity(launchBrowser);
                                // Dropping the used ad before reloading means that if the reload
                                // fails, interstitialAd stays null and later taps go straight
                                // through to the screen.
                                interstitialAd = null;
                                Log.d("TAG", "The ad failed to show.");
                                loadInterstitialAd();

                            }

                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Called when fullscreen content is dismissed.

                                Intent launchBrowser = new Intent(NavigationActivity.this, MainActivity.class);
                                launchBrowser.putExtra("url", "https://www.dailymotion.com");
                                startActivity(launchBrowser);
                                interstitialAd = null;
                                loadInterstitialAd();
                            }


                        });
                    } else {
                        launchBrowser = new Intent(NavigationActivity.this, MainActivity.class);
                        launchBrowser.putExtra("url", "https://www.dailymotion.com");
                        startActivity(launchBrowser);
                    }
                } else {

                    launchBrowser = new Intent(NavigationActivity.this, MainActivity.class);
                    launchBrowser.putExtra("url", "https://www.dailymotion.com");
                    startActivity(launchBrowser);
                }
            }
        });
        videoPlayerCard = findViewById(R.id.cv_video_player);
        videoPlayerCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent launchVideoPlayer;
                // Uses the same cooldown key and ad flow as the get-started card, so an ad from
                // either card starts the cooldown for both. Here every branch ends in
                // VideoListingActivity instead of the browser screen.
                if (VDApp.isAdCooldownElapsed("ad_timestamp")) {
                    if (interstitialAd != null) {
                        prefs.putLong("ad_timestamp", System.currentTimeMillis());
                        interstitialAd.show(NavigationActivity.this);
                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdShowedFullScreenContent() {
                                Log.d("TAG", "The ad was shown.");
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // Called when fullscreen content failed to show.
                                // Be sure to set the ad to null so you don't show the ad a second time.
                                Intent launchBrowser = new Intent(NavigationActivity.this, VideoListingActivity.class);
                                startActivity(launchBrowser);
                                interstitialAd = null;
                                Log.d("TAG", "The ad failed to show.");
                                loadInterstitialAd();

                            }

                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Called when fullscreen content is dismissed.

                                Intent launchBrowser = new Intent(NavigationActivity.this, VideoListingActivity.class);
                                startActivity(launchBrowser);
                                interstitialAd = null;
                                loadInterstitialAd();
                            }


                        });
                    } else {
                        launchVideoPlayer = new Intent(NavigationActivity.this, VideoListingActivity.class);
                        startActivity(launchVideoPlayer);
                    }
                } else {
                    launchVideoPlayer = new Intent(NavigationActivity.this, VideoListingActivity.class);
                    startActivity(launchVideoPlayer);
                }
            }


        });

        bottomBarCard = findViewById(R.id.cv_bottom_bar);

        // The bottom bar fades in over 2 s while both cards bounce in from the left. The video
        // player card takes 3 s, so it settles after the get-started card.
        YoYo.with(Techniques.FadeIn)
                .duration(2000)
                .playOn(findViewById(R.id.cv_bottom_bar));

        YoYo.with(Techniques.BounceInLeft)
                .duration(2000)
                .playOn(findViewById(R.id.cv_get_started));

        YoYo.with(Techniques.BounceInLeft)
                .duration(3000)
                .playOn(findViewById(R.id.cv_video_player));

        diamondAnimation = findViewById(R.id.lottie_dimond_ad);

        toolbar = findViewById(R.id.toolbar);
        searchCancelButton = findViewById(R.id.btn_search_cancel);
        searchCancelButton.setOnClickListener(this);

        searchButton = findViewById(R.id.btn_search);
        searchBar = findViewById(R.id.et_search_bar);

        // Text edits go to SearchTextWatcher. The keyboard action key goes to onEditorAction,
        // which runs openSearch just like the search button does.
        TextWatcher textWatcher = new SearchTextWatcher(this);
        searchBar.addTextChangedListener(textWatcher);
        searchBar.setOnEditorActionListener(this);

        searchButton.setOnClickListener(this);
        homeButton = findViewById(R.id.btn_home);
        homeButton.setOnClickListener(this);

        ImageView btnSettings = findViewById(R.id.btn_settings);
        btnSettings.setOnClickListener(this);
        findViewById(R.id.iv_main_menu).setOnClickListener(this);

        RecyclerView recyclerView = findViewById(R.id.rvVideoSitesList);
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // The column count is the screen width in dp divided by 100 and rounded to the nearest
        // whole number. For example, 411 dp gives (int)(4.11 + 0.5) = 4 columns, 360 dp gives
        // (int)(3.6 + 0.5) = 4, and 320 dp gives (int)(3.2 + 0.5) = 3.
        float width = displayMetrics.widthPixels / displayMetrics.density;
        int column = (int) ((width / 100.0F) + 0.5);

        recyclerView.setLayoutManager(new GridLayoutManager(this, column));
        // The decoration receives the same column count as the layout manager so its per-column
        // offsets match the grid. The spacing is 50 pixels, with outer edges included.
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(column, 50, true));
        VideoSitesAdapter adapter = new VideoSitesAdapter(this);
        recyclerView.setAdapter(adapter);

        findViewById(R.id.vg_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareApp();
            }
        });
        findViewById(R.id.vg_pp).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openPrivacyPolicy(NavigationActivity.this);
            }
        });
        findViewById(R.id.vg_rate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rateApp(NavigationActivity.this);
            }
        });
        findViewById(R.id.vg_download).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openDownloads(NavigationActivity.this);
            }
        });
        // The row with id vg_settings opens MainActivity with the history target through
        // openHistory, not a settings screen.
        findViewById(R.id.vg_settings).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openHistory(NavigationActivity.this);
            }
        });

        adMode = getString(R.string.adMode);
        // A banner appears only when the adMode resource is not "0" and ads are enabled. The
        // AdView is built in code, given the banner size and unit id, and added to
        // main_banner_container before it loads.
        if (!adMode.equals("0")) {
            if (AdConfig.adsEnabled) {
                AdView mAdView = new AdView(this);
                mAdView.setAdSize(AdSize.BANNER);
                mAdView.setAdUnitId("ca-app-pub-3940256099942544/6300978111");

                LinearLayout adContainer = findViewById(R.id.main_banner_container);
                adContainer.addView(mAdView);
                AdRequest.Builder builder = new AdRequest.Builder();
                AdRequest adRequest = builder.build();

                mAdView.loadAd(adRequest);
            }
        }
        diamondAnimation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

    }

    public static void openPrivacyPolicy(NavigationActivity context) {
        // Opens the privacy policy link from string resources with ACTION_VIEW, so whichever
        // installed app handles that URL displays it.
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(context.getString(R.string.privacy_policy_link)));
        context.startActivity(browserIntent);
    }

    public static void rateApp(NavigationActivity context) {

        try {
            context.startActivity(context.createStoreIntent("market://details"));
        } catch (ActivityNotFoundException e) {
            context.startActivity(context.createStoreIntent("https://play.google.com/store/apps/details"));
        }
    }

    /**
     * The load is asynchronous and this returns at once. The callback later sets interstitialAd to
     * the loaded ad, or to null on failure, so callers cannot count on an ad being ready right
     * after calling this.
     */
    public void loadInterstitialAd() {
        AdRequest.Builder builder = new AdRequest.Builder();

        InterstitialAd.load(this, "ca-app-pub-3940256099942544/1033173712",
                builder.build(), new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd ad) {
                        interstitialAd = ad;
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        interstitialAd = null;
                    }
                });

    }

    public final Intent createStoreIntent(String url) {
        Intent iStore = new Intent(Intent.ACTION_VIEW, Uri.parse(String.format("%s?id=%s", url,
                getPackageName())));
        // NO_HISTORY keeps the store screen out of the back stack once the user leaves it, and
        // NEW_DOCUMENT with MULTIPLE_TASK opens it in a task of its own.
        iStore.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY
                | Intent.FLAG_ACTIVITY_MULTIPLE_TASK
                | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        return iStore;
    }

    /**
     * openDownloads and openHistory differ only in the value of the navigate extra passed to
     * MainActivity: "downloads" or "history".
     */
    public static void openDownloads(NavigationActivity activity) {
        Intent downloadIntent = new Intent(activity, MainActivity.class);
        downloadIntent.putExtra("navigate", "downloads");
        activity.startActivity(downloadIntent);
    }

    public static void openHistory(NavigationActivity activity) {
        Intent downloadIntent = new Intent(activity, MainActivity.class);
        downloadIntent.putExtra("navigate", "history");
        activity.startActivity(downloadIntent);
    }


    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {

        // Every editor action runs openSearch, whatever actionId or event arrives. Returning false
        // leaves the action to the editor's default handling as well.
        openSearch();
        return false;
    }

    /**
     * Opens the browser at the bar's trimmed text when it is a web address ("https://" added when
     * it has no scheme), else at a web search for it. An empty bar opens nothing.
     */
    public void openSearch() {
        String text = searchBar.getText().toString().trim();
        if (text.isEmpty()) return;
        String url = !Patterns.WEB_URL.matcher(text).matches() ? "https://www.google.com/search?q=" + Uri.encode(text)
                : text.contains("://") ? text : "https://" + text;
        Intent launchBrowser = new Intent(this, MainActivity.class);
        launchBrowser.putExtra("url", url);
        startActivity(launchBrowser);
    }


    @Override
    public boolean b(int i) {
        return false;
    }

    /**
     * The cancel button, the search button and the main-menu view have cases here. btn_home and
     * btn_settings are also routed to this method but fall through with no effect.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_search_cancel:
                // Clearing the Editable in place fires the SearchTextWatcher attached in onCreate,
                // just as typing does.
                searchBar.getText().clear();
                break;
            case R.id.btn_search:
                openSearch();
                break;
            case R.id.iv_main_menu:
                // The popup is anchored to the tapped menu view, and MainMenuClickListener handles
                // whatever item is picked.
                PopupMenu popupMenu = new PopupMenu(NavigationActivity.this, view);
                popupMenu.getMenuInflater().inflate(R.menu.main_menu_nav, popupMenu.getMenu());
                popupMenu.setOnMenuItemClickListener(new MainMenuClickListener(this));
                popupMenu.show();
                break;
        }
    }

    /**
     * Spreads each grid gap so neighboring cells split it exactly. The right share of column c
     * plus the left share of column c+1 always adds up to one full spacing in both modes.
     */
    public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

        public int spanCount;
        public int spacing;
        public boolean includeEdge;

        public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
            this.spanCount = spanCount;
            this.spacing = spacing;
            this.includeEdge = includeEdge;
        }

        @Override
        public void getItemOffsets(Rect outRect, android.view.View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view); // item position
            // The column comes from position modulo span count, which holds only while every item
            // takes a single cell.
            int column = position % spanCount; // item column

            if (includeEdge) {
                // With 4 spans and 50 px spacing, integer division gives columns 0 to 3 left
                // offsets of 50, 38, 25 and 13 and right offsets of 12, 25, 37 and 50. The outer
                // edges get the full 50, and each inner gap is 12+38, 25+25 or 37+13, which is 50.
                outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
                outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)

                // Only the first row gets top spacing, and every row gets bottom spacing, so each
                // gap between rows is one spacing.
                if (position < spanCount) { // top edge
                    outRect.top = spacing;
                }
                outRect.bottom = spacing; // item bottom
            } else {
                // Without edges, column 0 gets left 0 and the last column gets right 0, since s -
                // n*s/n is 0. Top spacing is added only from the second row onward.
                outRect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
                outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f /    spanCount) * spacing)
                if (position >= spanCount) {
                    outRect.top = spacing; // item top
                }
            }
        }
    }


    @Override
    public void onBackPressed() {
        // Back opens the exit dialog instead of finishing the activity. The dialog's native
        // template is made visible and filled only when a native ad has been loaded.
        exitDialog.show();
        if (nativeAd != null){
            exitDialog.nativeTemplate.setVisibility(View.VISIBLE);
            exitDialog.nativeTemplate.setNativeAd(nativeAd);
        }
    }


    public void shareApp() {
        String shareMessage = getString(R.string.share_msg);
        // The share text from resources is followed, on a new line, by the store details web link
        // for this package.
        shareMessage += "\n" + "https://play.google.com/store/apps/details?id=" + getPackageName();

        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
        shareIntent.setType("text/plain");
        // The share intent is started directly rather than through a chooser, so the system
        // resolves which app receives the plain text.
        startActivity(shareIntent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

}
