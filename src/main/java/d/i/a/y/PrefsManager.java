package d.i.a.y;

import android.content.Context;

import app.media.list.AppPreferences;

/**
 * The app's default SharedPreferences (see AppPreferences), with the writes its callers need.
 */
public class PrefsManager extends AppPreferences {

    public PrefsManager(Context context) {
        super(context);
    }

    public void putLong(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }
}
