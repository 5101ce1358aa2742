/*
 * Ad callback that shows the ad container once an ad loads and hides it when loading fails. The
 * open, close and click callbacks do nothing.
 */
package app.media.list;

import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.drasavik.whatsappstatussaver.videoplayer.Favourite_Activity;

public class FavouriteAdListener extends AdListener {

    public final Favourite_Activity activity;
    public final LinearLayout layout;

    public FavouriteAdListener(Favourite_Activity activity, LinearLayout layout) {
        this.activity = activity;
        this.layout = layout;
    }

    @Override
    public void onAdClosed() {
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        // GONE rather than INVISIBLE, so the empty container takes up no room in the layout.
        layout.setVisibility(View.GONE);
    }

    @Override
    public void onAdLoaded() {
        layout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAdOpened() {
    }

    @Override
    public void onAdClicked() {
    }
}
