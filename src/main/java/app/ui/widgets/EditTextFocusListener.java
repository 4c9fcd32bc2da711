package app.ui.widgets;

import android.view.View;

import com.evtavia.multipicphotopicoreditor.ActivityImageEditor;

/**
 * Shows the saved texts (suggestions) as edttext's suggestion drop-down when the field gains focus.
 */
public class EditTextFocusListener implements View.OnFocusChangeListener {
    public final ActivityImageEditor editor;

    public EditTextFocusListener(ActivityImageEditor editor) {
        this.editor = editor;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Focus that arrives by keyboard or from code opens the list too, not just a touch.
        if (hasFocus) {
            EditTextTouchListener.showSuggestions(editor);
        }
    }
}
