/*
 * Ad listener whose only override, onAdFailedToLoad, does nothing; other callbacks keep the
 * AdListener defaults, and the stored activity is not read here.
 */
package app.ui.widgets;

import com.google.android.gms.ads.AdListener;
import com.evtavia.multipicphotopicoreditor.Activity_Blend_Name_On_Pic_Select;

public class SelectListenerAdapter extends AdListener {
    public final Activity_Blend_Name_On_Pic_Select activity;

    public SelectListenerAdapter(Activity_Blend_Name_On_Pic_Select activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        // Intentionally ignored.
    }
}
