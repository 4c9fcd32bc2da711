package com.evtavia.multipicphotopicoreditor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

/** Draws a blurred copy of the view given to {@link #setBlurredView(View)}, stretched over itself. */
public class BlurringView extends View {
    /**
     * Drawn at a quarter size: a 400×200 view is blurred as 100×50, then stretched back over this
     * view.
     */
    private static final int DOWNSCALE = 4;
    /**
     * The radius applies in the small bitmap, so on screen the blur spans about four times as many
     * pixels.
     */
    private static final int RADIUS = 4;

    private View blurredView;
    private boolean drawing;

    public BlurringView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBlurredView(View view) {
        blurredView = view;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // the blurred view may hold this one: drawing it again from inside its own draw is skipped
        if (blurredView == null || drawing || blurredView.getWidth() == 0 || blurredView.getHeight() == 0) {
            return;
        }
        drawing = true;
        try {
            // At least 1 pixel a side, since createBitmap rejects 0; a 3-pixel-wide view still
            // gets a 1-pixel bitmap.
            Bitmap small = Bitmap.createBitmap(Math.max(1, blurredView.getWidth() / DOWNSCALE),
                    Math.max(1, blurredView.getHeight() / DOWNSCALE), Bitmap.Config.ARGB_8888);
            Canvas smallCanvas = new Canvas(small);
            smallCanvas.scale(1f / DOWNSCALE, 1f / DOWNSCALE);
            blurredView.draw(smallCanvas);
            canvas.drawBitmap(BoxBlur.blur(small, RADIUS), null, new Rect(0, 0, getWidth(), getHeight()), null);
        } finally {
            // Reset in finally, so an exception does not leave the view skipping every later draw.
            drawing = false;
        }
    }
}
