package app.ui.widgets;

import android.content.Context;
import android.content.SharedPreferences;

public class AppPrefs {
    public static AppPrefs instance;
    public SharedPreferences preferences;

    public AppPrefs(Context context) {
        // Mode 0 equals MODE_PRIVATE.
        this.preferences = context.getSharedPreferences("app_prefs", 0);
    }
}
