/*
 * Holds the default SharedPreferences for the given Context in a public field that callers read
 * and write directly.
 */
package app.media.list;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class AppPreferences {
    
    public SharedPreferences preferences;
    
    public AppPreferences(Context context) {
        this.preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }
}
