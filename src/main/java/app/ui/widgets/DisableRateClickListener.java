/*
 * Dialog button handler that first calls the host activity's static disableRate and then stores
 * false under "pref_app_rate" in the shared AppPrefs file.
 */
package app.ui.widgets;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import com.evtavia.multipicphotopicoreditor.Activity_Blend_Name_On_Pic_Select;

public class DisableRateClickListener implements DialogInterface.OnClickListener {
    public final Activity_Blend_Name_On_Pic_Select activity;

    public DisableRateClickListener(Activity_Blend_Name_On_Pic_Select activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Activity_Blend_Name_On_Pic_Select.disableRate(activity);

        Context context = activity.getApplicationContext();
        // AppPrefs.instance is created lazily here from the application context, which outlives
        // the activity.
        if (AppPrefs.instance == null) {
            AppPrefs.instance = new AppPrefs(context);
        }

        SharedPreferences.Editor editor = AppPrefs.instance.preferences.edit();
        editor.putBoolean("pref_app_rate", false);
        // commit() writes synchronously on the calling thread and returns a success flag, which is
        // ignored here.
        editor.commit();
    }
}
