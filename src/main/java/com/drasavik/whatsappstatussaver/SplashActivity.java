/*
 * Splash screen that fades in two logo images and then moves on through runnables posted with
 * delays to proceed. proceed either requests a splash interstitial or opens NavigationActivity
 * after one second and finishes. The splash ad uses its own "splash_ad_timestamp" cooldown,
 * separate from the home screen's ad key. When the ad is requested, proceed opens nothing itself
 * and hands the activity to SplashAdLoadCallback.
 */
package com.drasavik.whatsappstatussaver;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.hstudios.tapshooter.R;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import d.i.a.ProceedRunnable;
import d.i.a.SplashAdLoadCallback;
import d.i.a.SplashIntroRunnable;
import d.i.a.y.AdConfig;
import d.i.a.y.PrefsManager;

public class SplashActivity extends AppCompatActivity {

    public ImageView borderLogo, newLogo;
    public InterstitialAd interstitialAd;

    public TextView headerText;
    public TextView subText;
    public SplashActivity activeInstance;
    public PrefsManager prefs;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        prefs = new PrefsManager(this);

        subText = findViewById(R.id.txtSubSplash);
        headerText = findViewById(R.id.txtHeaderSplash);
        borderLogo = findViewById(R.id.imgBorderLogo);
        newLogo = findViewById(R.id.imgNewLogo);


        // SYSTEM_UI_FLAG_FULLSCREEN hides the status bar while the splash shows.
        this.getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_FULLSCREEN
        );
        ObjectAnimator animationBorder = ObjectAnimator.ofFloat(borderLogo, View.ALPHA, 0.0f, 1.0f);
        animationBorder.setDuration(500);
        animationBorder.start();
        borderLogo.setVisibility(View.VISIBLE);

        // The second logo starts 10 ms after the border, so both fades run almost together over
        // 500 ms.
        ObjectAnimator animationLogo = ObjectAnimator.ofFloat(newLogo, View.ALPHA, 0.0f, 1.0f);
        animationLogo.setDuration(500);
        animationLogo.setStartDelay(10);
        animationLogo.start();

        // A Handler created without arguments uses this thread's looper, so SplashIntroRunnable
        // runs on the main thread 20 ms from now.
        new Handler().postDelayed(new SplashIntroRunnable(this), 20);
    }

    public void proceed() {

        if (AdConfig.adsEnabled) {
            MobileAds.initialize(this);
            // A missing key already counts as elapsed, because the stored time defaults to 0. The
            // contains check therefore only repeats that first-launch case.
            if (VDApp.isAdCooldownElapsed("splash_ad_timestamp") || !prefs.preferences.contains("splash_ad_timestamp")) {
                AdRequest.Builder builder = new AdRequest.Builder();
                InterstitialAd.load(this, "ca-app-pub-3940256099942544/1033173712",
                        builder.build(), new SplashAdLoadCallback(this));
                // Returning here skips the delayed launch below, so in this branch the next screen
                // depends entirely on SplashAdLoadCallback.
                return;
            }
            // The cooldown is still running, so the home screen opens one second later without an
            // ad.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Intent startIntent = new Intent(getApplicationContext(), NavigationActivity.class);
                    startActivity(startIntent);
                    // finish removes the splash, so pressing back on the home screen does not
                    // return here.
                    finish();
                }
            }, 1000);
        } else {
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Intent startIntent = new Intent(getApplicationContext(), NavigationActivity.class);
                    startActivity(startIntent);
                    finish();
                }
            }, 1000);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        activeInstance = this;
    }


    /**
     * The 1.5 s delay counts from the start of this call, so the 500 ms scale animation ends about
     * 1 s before ProceedRunnable runs.
     */
    public void animateSubtitle(PropertyValuesHolder scaleX, PropertyValuesHolder scaleY) {
        ObjectAnimator scaleAnim = ObjectAnimator.ofPropertyValuesHolder(subText, scaleX, scaleY);
        scaleAnim.setDuration(500);
        subText.setVisibility(View.VISIBLE);
        scaleAnim.start();

        new Handler().postDelayed(new ProceedRunnable(this), 1500);

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only request code 1, with a non-empty result whose first entry is granted, continues to
        // proceed. Any other result only gets the super call.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            Log.e("result", "Permission: " + permissions[0] + "was " + grantResults[0]);
            //resume tasks needing this permission
            if (requestCode == 1) {
                proceed();
            }
        }
    }

    @Override
    public void onBackPressed() {

        finish();
        AppExit.onExit();
    }
}
