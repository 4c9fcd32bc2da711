package app.ui.widgets;

import android.content.DialogInterface;

import com.evtavia.multipicphotopicoreditor.ActivityImageEditor;

/**
 * "Yes" on the unplaced-text question: places the text on the picture, as imgtextdone does.
 */
public class ConfirmTextListener implements DialogInterface.OnClickListener {
    public final ActivityImageEditor editor;

    public ConfirmTextListener(ActivityImageEditor editor) {
        this.editor = editor;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // Clicking imgtextdone runs the same placing code as the user's own tap, so both stay in
        // step.
        editor.imgtextdone.performClick();
    }
}
