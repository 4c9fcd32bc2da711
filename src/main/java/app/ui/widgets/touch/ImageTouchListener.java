/*
 * Moves its view with the finger: on down it stores the gap between the view's position and the
 * raw touch point, and on each move it places the view at the new raw point plus that gap.
 */
package app.ui.widgets.touch;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

/** Drags the view it is set on with the finger. */
public class ImageTouchListener implements View.OnTouchListener {
    private float offsetX, offsetY;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw coordinates are relative to the screen, so the gap stays valid while the
                // view moves under the finger.
                offsetX = view.getX() - event.getRawX();
                offsetY = view.getY() - event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                view.setX(event.getRawX() + offsetX);
                view.setY(event.getRawY() + offsetY);
                break;
        }
        // Returning true consumes the whole gesture, so the view's own onTouchEvent, and any click
        // handling, does not run.
        return true;
    }
}
