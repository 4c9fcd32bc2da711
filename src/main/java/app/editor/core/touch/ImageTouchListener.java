package app.editor.core.touch;

import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.evtavia.multipicphotopicoreditor.blend.Blend_Photo_Activity;

/**
 * Set on each overlay's container on the blend screen. A touch makes that overlay the one the
 * seek bars act on, with the container's full picture (its invisible first child) as the source,
 * and moves the level bar to the overlay's level; dragging moves the container.
 */
public class ImageTouchListener extends app.ui.widgets.touch.ImageTouchListener {

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            ViewGroup container = (ViewGroup) view;
            // Child 1 is the visible overlay and child 0 the full picture; the container's child
            // order must stay so.
            Blend_Photo_Activity.overlayImage = (ImageView) container.getChildAt(1);
            Blend_Photo_Activity.sourceBitmap = ((BitmapDrawable) ((ImageView) container.getChildAt(0)).getDrawable()).getBitmap();
            // The overlay's level is kept as a number in its content description; non-numeric text
            // throws NumberFormatException.
            Blend_Photo_Activity.levelSeekBar.setProgress(Integer.parseInt(Blend_Photo_Activity.overlayImage.getContentDescription().toString()));
        }
        // The drag itself is the plain one.
        return super.onTouch(view, event);
    }
}
