/*
 * Tap handler that loads a bundled drawable into the editor through an android.resource URI and
 * then marks that an image was added.
 */
package app.ui.widgets;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.view.View;

import com.evtavia.multipicphotopicoreditor.ActivityImageEditor;

public class ResourceUriClickListener implements View.OnClickListener {
    public final int index;
    public final ActivityImageEditor.ImageEditorBackground editorState;

    public ResourceUriClickListener(ActivityImageEditor.ImageEditorBackground editorState, int index) {
        this.editorState = editorState;
        this.index = index;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onClick(View view) {
        // The URI is built from the app's package path plus a drawable resource ID.
        String uriPath = "android.resource://com.evtavia.multipicphotopicoreditor/";
        // Appends the int drawable ID as decimal text; android.resource URIs accept a numeric ID
        // after the package in place of a type and name.
        this.editorState.editor.loadImage(Uri.parse(uriPath + this.editorState.drawables[this.index]));
        // This flag is set after loadImage, so it stays unchanged if loadImage throws.
        this.editorState.editor.imageAdded = true;
    }
}
