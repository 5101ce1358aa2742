/*
 * When run, shows SplashActivity's headerText and passes animateSubtitle two scale holders; it
 * keeps no state beyond the activity.
 */
package d.i.a;

import android.animation.PropertyValuesHolder;
import android.view.View;

import com.drasavik.whatsappstatussaver.SplashActivity;

/**
 * Shows the splash header, then scales the subtitle in from 0 to 1.
 */
public class SplashIntroRunnable implements Runnable {

    public SplashActivity activity;

    public SplashIntroRunnable(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.headerText.setVisibility(View.VISIBLE);
        // X and Y go together from 0 to 1, so the subtitle grows evenly from nothing.
        activity.animateSubtitle(PropertyValuesHolder.ofFloat(View.SCALE_X, 0.0f, 1.0f),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, 0.0f, 1.0f));
    }
}
