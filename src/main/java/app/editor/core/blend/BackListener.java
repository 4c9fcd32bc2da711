/*
 * Click handler that sends a tap on the blend screen's back button into the activity's
 * onBackPressed, so the button and the system back key take the same path.
 */
package app.editor.core.blend;

import android.view.View;

import com.evtavia.multipicphotopicoreditor.blend.Blend_Photo_Activity;

public class BackListener implements View.OnClickListener {
    public final Blend_Photo_Activity activity;

    public BackListener(Blend_Photo_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The screen's own back, which asks before leaving.
        activity.onBackPressed();
    }
}
