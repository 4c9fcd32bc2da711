/*
 * Dialog button handler that dismisses the dialog, broadcasts the "ACTION_CLOSE" intent action,
 * and then finishes the host activity.
 */
package app.ui.widgets;

import android.content.DialogInterface;
import android.content.Intent;

import com.evtavia.multipicphotopicoreditor.Activity_Blend_Name_On_Pic_Select;

public class CloseDialogClickListener implements DialogInterface.OnClickListener {
    public final Activity_Blend_Name_On_Pic_Select activity;

    public CloseDialogClickListener(Activity_Blend_Name_On_Pic_Select activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // The broadcast is sent while the activity is still alive, before finish() is called.
        this.activity.sendBroadcast(new Intent("ACTION_CLOSE"));
        this.activity.finish();
    }
}
