package app.editor.core.blend;

import android.view.View;

import com.evtavia.multipicphotopicoreditor.blend.Blend_Photo_Activity;

public class DeleteListener implements View.OnClickListener {
    public final Blend_Photo_Activity activity;

    public DeleteListener(Blend_Photo_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The selected overlay goes with its container; the bars then wait for a touch on another.
        if (Blend_Photo_Activity.overlayImage != null) {
            // The overlay's parent is its container, which also holds the hidden source picture,
            // so both go at once.
            activity.saveLayout.removeView((View) Blend_Photo_Activity.overlayImage.getParent());
            // Both statics are cleared together, so neither is left pointing at the removed views.
            Blend_Photo_Activity.overlayImage = null;
            Blend_Photo_Activity.sourceBitmap = null;
        }
    }
}
