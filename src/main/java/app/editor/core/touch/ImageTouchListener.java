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
public class ImageTouchListener implements View.OnTouchListener {
    public float dX;
    public float dY;

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                ViewGroup container = (ViewGroup) view;
                Blend_Photo_Activity.overlayImage = (ImageView) container.getChildAt(1);
                Blend_Photo_Activity.sourceBitmap = ((BitmapDrawable) ((ImageView) container.getChildAt(0)).getDrawable()).getBitmap();
                Blend_Photo_Activity.opacitySeekBar.setProgress(Integer.parseInt(Blend_Photo_Activity.overlayImage.getContentDescription().toString()));
                dX = view.getX() - event.getRawX();
                dY = view.getY() - event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                view.setX(event.getRawX() + dX);
                view.setY(event.getRawY() + dY);
                break;
        }
        return true;
    }
}
