// Stand-in for Google Mobile Ads (not served here): it serves no ad, so the app's no-ad branches run.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.DisplayMetrics;

public final class AdSize {
    public static final AdSize BANNER = new AdSize(320, 50);
    /** Full screen width, height chosen by the screen's size (-1 and -2 as the real one). */
    public static final AdSize SMART_BANNER = new AdSize(-1, -2);

    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidthInPixels(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return width == -1 ? metrics.widthPixels : Math.round(width * metrics.density);
    }

    /** A smart banner is 32, 50 or 90 dp high by the screen's height. */
    public int getHeightInPixels(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        float screenHeight = metrics.heightPixels / metrics.density;
        int heightDp = height != -2 ? height : screenHeight <= 400 ? 32 : screenHeight <= 720 ? 50 : 90;
        return Math.round(heightDp * metrics.density);
    }
}
