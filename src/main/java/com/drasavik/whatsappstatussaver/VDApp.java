/*
 * Application object that stores itself in the static instance field. isAdCooldownElapsed reads
 * default shared preferences through that field, so it should be called only after onCreate has
 * run. On startup it sets a default theme of 0 when none is stored, installs a ViewPump
 * interceptor that applies a default font, and initializes the mobile ads SDK.
 */
package com.drasavik.whatsappstatussaver;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.hstudios.tapshooter.R;
import com.drasavik.whatsappstatussaver.download_feature.DownloadManager;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import io.github.inflationx.viewpump.ViewPump;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;

import java.util.Calendar;

public class VDApp extends Application {
    public Intent downloadIntent;
    public static VDApp instance;
    public MainActivity.Callback mainCallback;

    /**
     * Returns true once at least 300 seconds have passed since the millisecond time stored under
     * key. A missing key reads as 0, so it returns true.
     */
    public static boolean isAdCooldownElapsed(String key) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(VDApp.instance);
        long lastTimestamp = prefs.getLong(key, 0);
        long currentTimestamp = Calendar.getInstance().getTimeInMillis();

        // For example, a stored time of 1,000,000 and a current time of 1,299,999 give 299.999 s,
        // which is false; one millisecond later gives 300.0, which is true.
        return ((currentTimestamp - lastTimestamp) / 1000.0) >= 300.0;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;

        downloadIntent = new Intent(getApplicationContext(), DownloadManager.class);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // The default is written only when the key is missing, so a theme chosen earlier survives
        // restarts.
        if(!prefs.contains("theme")){
            prefs.edit().putInt("theme",0).apply();
        }

        // Install the default font through an interceptor.
        CalligraphyConfig config = new CalligraphyConfig.Builder()
                .setDefaultFontPath("font/google_sans_regular.ttf")
                .setFontAttrId(R.attr.fontPath)
                .build();
        // This is installed before any activity starts. Activities pick it up by wrapping their
        // context in attachBaseContext, as NavigationActivity does.
        ViewPump.init(ViewPump.builder().addInterceptor(new CalligraphyInterceptor(config)).build());

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus status) {

            }
        });

    }
}
