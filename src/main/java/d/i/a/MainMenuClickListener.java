/*
 * Routes taps on the home screen's popup menu to four static NavigationActivity helpers: privacy
 * policy, rating, downloads and history. Each of these items returns true.
 */
package d.i.a;

import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;

import com.drasavik.whatsappstatussaver.NavigationActivity;
import com.hstudios.tapshooter.R;

/**
 * The home screen's main menu (main_menu_nav).
 */
public class MainMenuClickListener implements PopupMenu.OnMenuItemClickListener {

    public NavigationActivity activity;

    public MainMenuClickListener(NavigationActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_privacy_policy:
                NavigationActivity.openPrivacyPolicy(activity);
                return true;
            case R.id.menu_rate:
                NavigationActivity.rateApp(activity);
                return true;
            case R.id.menu_downloads:
                NavigationActivity.openDownloads(activity);
                return true;
            case R.id.menu_history:
                NavigationActivity.openHistory(activity);
                return true;
        }
        // Any other item returns false, telling PopupMenu it was not consumed here.
        return false;
    }
}
