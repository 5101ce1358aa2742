/*
 * Covers the app's entry screens: the splash timing and ad cooldown, then the home screen's cards,
 * site list, search bar, bottom bar, main menu and exit dialog, and finally the start layout. The
 * helpers build the home activity, click a view, idle the main looper and return the next started
 * intent. assertOpens then checks that intent by target class and one string extra. Each call that
 * reads the next started intent consumes it, so a later read sees only newer starts.
 */
package com.drasavik.whatsappstatussaver;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Process;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drasavik.whatsappstatussaver.videoplayer.VideoListing.activity.presenter.VideoListingActivity;
import com.hstudios.tapshooter.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * The web store page for the app's package, which rate falls back to when nothing handles the
     * market: link.
     */
    static final String STORE = "https://play.google.com/store/apps/details?id=com.hstudios.tapshooter";

    NavigationActivity home() {
        NavigationActivity a = Robolectric.buildActivity(NavigationActivity.class).setup().get();
        // Idles once so that work posted during setup has run before the test looks up or clicks
        // views.
        shadowOf(getMainLooper()).idle();
        return a;
    }

    Intent click(NavigationActivity a, View v) {
        v.performClick();
        shadowOf(getMainLooper()).idle();
        // Returns null when the click started nothing.
        return shadowOf(a).getNextStartedActivity();
    }

    Intent click(NavigationActivity a, int id) {
        return click(a, a.findViewById(id));
    }

    /**
     * A null value passes only when the extra is absent.
     */
    void assertOpens(Intent i, Class<?> target, String key, String value) {
        assertEquals(target.getName(), i.getComponent().getClassName());
        assertEquals(value, i.getStringExtra(key));
    }

    @Test
    public void splashRunsItsCourseToHomeWhenNoAdFills() {
        SplashActivity s = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // At 25 ms the texts are shown and nothing has started yet.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(25));
        assertEquals(View.VISIBLE, s.headerText.getVisibility());
        assertEquals(View.VISIBLE, s.subText.getVisibility());
        assertNull(shadowOf(s).getNextStartedActivity());
        // By about 1.5 s the splash has opened home and is finishing, without storing
        // splash_ad_timestamp.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals(NavigationActivity.class.getName(), shadowOf(s).getNextStartedActivity().getComponent().getClassName());
        assertTrue(s.isFinishing());
        assertFalse(s.prefs.preferences.contains("splash_ad_timestamp"));
    }

    @Test
    public void splashWithinAdCooldownOpensHomeOneSecondLater() {
        // A stored time of now puts the splash inside its cooldown, so home has not opened by 1.6
        // s but has by 2.6 s.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putLong("splash_ad_timestamp", System.currentTimeMillis()).commit();
        SplashActivity s = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1600));
        assertNull(shadowOf(s).getNextStartedActivity());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(NavigationActivity.class.getName(), shadowOf(s).getNextStartedActivity().getComponent().getClassName());
        assertTrue(s.isFinishing());
    }

    @Test
    public void adCooldownElapsesAfter300Seconds() {
        android.content.SharedPreferences p = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        // A missing key counts as elapsed.
        assertTrue(VDApp.isAdCooldownElapsed("k"));
        // 290 s ago is still inside the 300 s window.
        p.edit().putLong("k", System.currentTimeMillis() - 290_000).commit();
        assertFalse(VDApp.isAdCooldownElapsed("k"));
        // A stored time 400 s in the future also counts as not elapsed.
        p.edit().putLong("k", System.currentTimeMillis() + 400_000).commit();
        assertFalse(VDApp.isAdCooldownElapsed("k"));
        // 301 s ago is past the 300 s window.
        p.edit().putLong("k", System.currentTimeMillis() - 301_000).commit();
        assertTrue(VDApp.isAdCooldownElapsed("k"));
    }

    @Test
    public void getStartedCardOpensBrowserAtDailymotion() {
        NavigationActivity a = home();
        assertOpens(click(a, R.id.cv_get_started), MainActivity.class, "url", "https://www.dailymotion.com");
    }

    @Test
    public void videoPlayerCardOpensVideoListing() {
        NavigationActivity a = home();
        assertOpens(click(a, R.id.cv_video_player), VideoListingActivity.class, "url", null);
    }

    @Test
    public void siteCellOpensBrowserAtItsUrl() {
        NavigationActivity a = home();
        RecyclerView rv = a.findViewById(R.id.rvVideoSitesList);
        // The cell at position 1 shows its site's label, and a tap opens that site's https
        // address.
        View cell = rv.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Vimeo", ((TextView) cell).getText().toString());
        assertOpens(click(a, cell), MainActivity.class, "url", "https://vimeo.com");
    }

    @Test
    public void searchBarTextShowsCancelWhichClearsIt() {
        NavigationActivity a = home();
        assertEquals(View.GONE, a.searchCancelButton.getVisibility());
        // The cancel button follows the text: it shows once the text is non-empty and hides again
        // when the text is cleared by the button or by typing.
        a.searchBar.setText("cats");
        assertEquals(View.VISIBLE, a.searchCancelButton.getVisibility());
        click(a, R.id.btn_search_cancel);
        assertEquals("", a.searchBar.getText().toString());
        assertEquals(View.GONE, a.searchCancelButton.getVisibility());
        a.searchBar.setText("x");
        a.searchBar.setText("");
        assertEquals(View.GONE, a.searchCancelButton.getVisibility());
    }

    @Test
    public void searchOpensTheBrowserAtAnAddressOrAWebSearchOnceAndNothingWhenEmpty() {
        NavigationActivity a = home();
        a.searchBar.setText("  ");
        // Text that is blank after trimming starts nothing.
        a.searchBar.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertNull(shadowOf(a).getNextStartedActivity());
        a.searchBar.setText(" lofi beats 24/7 ");
        a.searchBar.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The trimmed text is URL-encoded into a web search: each space becomes %20 and / becomes
        // %2F.
        String query = "https://www.google.com/search?q=lofi%20beats%2024%2F7";
        assertOpens(shadowOf(a).getNextStartedActivity(), MainActivity.class, "url", query);
        // An Enter press sent as DOWN then UP opens the search once, and only once, since the read
        // after it returns null.
        a.searchBar.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        a.searchBar.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        assertOpens(shadowOf(a).getNextStartedActivity(), MainActivity.class, "url", query);
        assertNull(shadowOf(a).getNextStartedActivity());
        a.searchBar.setText("vimeo.com/channels/staffpicks");
        assertOpens(click(a, R.id.btn_search), MainActivity.class, "url", "https://vimeo.com/channels/staffpicks");
    }

    @Test
    public void bottomBarSharesRatesAndOpensPages() {
        NavigationActivity a = home();
        Intent share = click(a, R.id.vg_share);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        // The share text is share_msg, a newline, then the store link.
        assertEquals(a.getString(R.string.share_msg) + "\n" + STORE, share.getStringExtra(Intent.EXTRA_TEXT));
        Intent pp = click(a, R.id.vg_pp);
        assertEquals(Intent.ACTION_VIEW, pp.getAction());
        assertEquals(a.getString(R.string.privacy_policy_link), pp.getDataString());
        // Rate tries the market: scheme first.
        assertEquals("market://details?id=com.hstudios.tapshooter", click(a, R.id.vg_rate).getDataString());
        assertOpens(click(a, R.id.vg_download), MainActivity.class, "navigate", "downloads");
        assertOpens(click(a, R.id.vg_settings), MainActivity.class, "navigate", "history");
    }

    @Test
    public void rateFallsBackToWebStoreWithoutMarketApp() {
        NavigationActivity a = home();
        // With checkActivities(true), a start that nothing resolves throws instead of being
        // recorded. Only the web store intent gets a resolver here, so rate must fall back to it.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ResolveInfo web = new ResolveInfo();
        web.activityInfo = new ActivityInfo();
        web.activityInfo.packageName = "browser";
        web.activityInfo.name = "Browser";
        shadowOf(a.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(STORE)), web);
        assertEquals(STORE, click(a, R.id.vg_rate).getDataString());
    }

    @Test
    public void mainMenuItemsOpenTheirPages() {
        NavigationActivity a = home();
        String[] expected = {"downloads", "history", "market://details?id=com.hstudios.tapshooter",
                a.getString(R.string.privacy_policy_link)};
        // Each pass reopens the popup. Items 0 and 1 carry a navigate extra, while items 2 and 3
        // carry a data Uri.
        for (int i = 0; i < expected.length; i++) {
            click(a, R.id.iv_main_menu);
            ListView menu = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
            menu.performItemClick(null, i, 0);
            Intent next = shadowOf(a).getNextStartedActivity();
            assertEquals(expected[i], i < 2 ? next.getStringExtra("navigate") : next.getDataString());
        }
    }

    @Test
    public void backOpensExitDialogWhereCancelStaysAndExitEndsTheApp() {
        NavigationActivity a = home();
        a.onBackPressed();
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        // The exit dialog's native ad template stays hidden.
        assertEquals(View.GONE, a.exitDialog.nativeTemplate.getVisibility());
        d.findViewById(R.id.btn_cancel).performClick();
        assertFalse(d.isShowing());
        assertFalse(a.isFinishing());
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
        a.onBackPressed();
        // Exit both finishes the activity and kills the process, as ShadowProcess records.
        d.findViewById(R.id.btn_exit).performClick();
        assertTrue(a.isFinishing());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void startActivityShowsItsLayout() {
        StartActivity s = Robolectric.buildActivity(StartActivity.class).setup().get();
        // The content view's first child is the layout root, and its first child holds the title.
        ViewGroup root = (ViewGroup) ((ViewGroup) s.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("Video Player", ((TextView) root.getChildAt(0)).getText().toString());
    }
}
