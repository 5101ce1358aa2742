// Stand-in for Google Mobile Ads (not served here): it serves no ad, so the app's no-ad branches run.
package com.google.android.gms.ads;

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
}
