/*
 * Wraps the private SharedPreferences file "app_prefs"; the rate dialog listeners create it lazily
 * into the shared static instance field.
 */
package app.ui.widgets;

import android.content.Context;
import android.content.SharedPreferences;

public class AppPrefs {
    public static AppPrefs instance;
    public SharedPreferences preferences;

    public AppPrefs(Context context) {
        this.preferences = context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE);
    }
}
