/*
 * Dialog click handler for the No answer: it closes the dialog, swaps the text scroll view back
 * for the main one, hides the text panel and shows imgdone's parent again.
 */
package app.ui.widgets;

import android.content.DialogInterface;
import android.view.View;

import com.evtavia.multipicphotopicoreditor.ActivityImageEditor;

/**
 * "No" on the unplaced-text question: leaves text mode without placing the text.
 */
public class CancelTextListener implements DialogInterface.OnClickListener {
    public final ActivityImageEditor editor;

    public CancelTextListener(ActivityImageEditor editor) {
        this.editor = editor;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        editor.switchScrollViews(editor.txtscrollView, editor.scrollView);
        editor.Rltextview.setVisibility(View.GONE);
        ((View) editor.imgdone.getParent()).setVisibility(View.VISIBLE);
    }
}
