/*
 * Tap handler that adds the drawable at the given index as a new sticker on the editor's sticker
 * view and then hides the sticker grid.
 */
package app.ui.widgets;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.evtavia.multipicphotopicoreditor.ActivityImageEditor;
import com.xiaopo.flying.sticker.DrawableSticker;

public class StickerAddClickListener implements View.OnClickListener {
    public final int index;
    public final ActivityImageEditor.ImageEditorStickers editorState;

    public StickerAddClickListener(ActivityImageEditor.ImageEditorStickers editorState, int index) {
        this.editorState = editorState;
        this.index = index;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onClick(View v) {
        // ContextCompat.getDrawable uses the editor activity as its context; an invalid ID throws
        // Resources.NotFoundException, which is not caught here, so the grid would stay visible.
        editorState.editor.stickerView.addSticker(new DrawableSticker(ContextCompat.getDrawable(editorState.editor, editorState.drawables[index])));
        editorState.editor.stickerGrid.setVisibility(View.GONE);
    }
}
