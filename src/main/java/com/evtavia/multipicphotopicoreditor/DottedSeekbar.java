/*
 * Draws small markers on a seek bar's track at chosen progress values, over the normal bar.
 * setDots and setDotsDrawable each store their input and call invalidate, so the next onDraw draws
 * one copy of the drawable per marked value.
 */
package com.evtavia.multipicphotopicoreditor;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.core.content.ContextCompat;

/** A SeekBar that marks the progress values given to {@link #setDots(int[])} on its track. */
public class DottedSeekbar extends AppCompatSeekBar {
    /**
     * Starts empty, so onDraw draws no markers until setDots is called.
     */
    private int[] dots = new int[0];
    private Drawable dotDrawable;

    public DottedSeekbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDots(int[] dots) {
        this.dots = dots;
        invalidate();
    }

    public void setDotsDrawable(int resId) {
        dotDrawable = ContextCompat.getDrawable(getContext(), resId);
        invalidate();
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With no drawable there is nothing to draw, and a max of zero would divide by zero in the
        // position step below.
        if (dotDrawable == null || getMax() <= 0) {
            return;
        }
        int track = getWidth() - getPaddingLeft() - getPaddingRight();
        int halfW = Math.max(1, dotDrawable.getIntrinsicWidth() / 2);
        // The height is capped at the view's height so a tall drawable stays inside the view, and
        // the minimum of 1 keeps each half size at least one pixel.
        int halfH = Math.max(1, Math.min(dotDrawable.getIntrinsicHeight(), getHeight()) / 2);
        int cy = getHeight() / 2;
        for (int dot : dots) {
            // Maps progress linearly onto the padded track: with a 200 px track, max 100 and dot
            // 25, cx is the left padding plus 50.
            int cx = getPaddingLeft() + track * dot / getMax();
            dotDrawable.setBounds(cx - halfW, cy - halfH, cx + halfW, cy + halfH);
            dotDrawable.draw(canvas);
        }
    }
}
