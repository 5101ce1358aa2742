package d.i.a;

import android.content.Intent;

import com.drasavik.whatsappstatussaver.NavigationActivity;
import com.drasavik.whatsappstatussaver.SplashActivity;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * The splash interstitial: a loaded ad is shown and the home screen opens once it is dismissed
 * or fails to show; a failed load opens the home screen at once. The splash is finished either way.
 */
public class SplashAdLoadCallback extends InterstitialAdLoadCallback {

    public SplashActivity activity;

    public SplashAdLoadCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(InterstitialAd ad) {
        activity.interstitialAd = ad;
        activity.prefs.putLong("splash_ad_timestamp", System.currentTimeMillis());
        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                openHome();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                openHome();
            }
        });
        ad.show(activity);
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        openHome();
    }

    public void openHome() {
        Intent startIntent = new Intent(activity.getApplicationContext(), NavigationActivity.class);
        activity.startActivity(startIntent);
        activity.finish();
    }
}
