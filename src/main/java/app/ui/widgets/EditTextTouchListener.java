package app.ui.widgets;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;

import com.evtavia.multipicphotopicoreditor.ActivityImageEditor;

/**
 * Shows the saved texts (suggestions) as edttext's suggestion drop-down when the field is touched.
 */
public class EditTextTouchListener implements View.OnTouchListener {
    public final ActivityImageEditor editor;

    public EditTextTouchListener(ActivityImageEditor editor) {
        this.editor = editor;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        showSuggestions(editor);
        // False lets the field handle the touch as usual: cursor, focus and keyboard.
        return false;
    }

    /** Puts the saved texts in edttext's drop-down and opens it. */
    public static void showSuggestions(ActivityImageEditor editor) {
        // A new adapter each time, built from the current suggestions list.
        editor.edttext.setAdapter(new ArrayAdapter<>(editor, android.R.layout.simple_dropdown_item_1line, editor.suggestions));
        editor.edttext.showDropDown();
    }
}
