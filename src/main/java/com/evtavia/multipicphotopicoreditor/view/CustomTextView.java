package com.evtavia.multipicphotopicoreditor.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.ArrayList;

/**
 * The editor's text: draws each shadow in {@link #layers} under the text, then the text, then an
 * outline of the text when a border is set.
 */
public class CustomTextView extends AppCompatTextView {

    /** One shadow under the text. */
    public static class Shadow {
        public final float radius, dx, dy;
        public final int color;

        Shadow(float radius, float dx, float dy, int color) {
            this.radius = radius;
            this.dx = dx;
            this.dy = dy;
            this.color = color;
        }
    }

    /**
     * Each applyShadow call adds another shadow here and never replaces one.
     */
    public final ArrayList<Shadow> layers = new ArrayList<>();
    private float borderWidth;
    private int borderColor;

    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void applyShadow(float radius, float dx, float dy, int color) {
        layers.add(new Shadow(radius, dx, dy, color));
        invalidate();
    }

    public void applyBorder(float width, int color) {
        borderWidth = width;
        borderColor = color;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        TextPaint paint = getPaint();
        // drawLayout needs a layout, so shadows and border wait until there is one.
        if (getLayout() != null) {
            for (Shadow s : layers) {
                // Each shadow is a full pass of the text in the text colour. The shadow shows
                // beneath the text drawn afterwards.
                paint.setColor(getCurrentTextColor());
                // a zero radius would turn the shadow off, so the smallest blur stands in for it
                paint.setShadowLayer(Math.max(s.radius, 0.1f), s.dx, s.dy, s.color);
                drawLayout(canvas);
            }
            // Cleared so that the TextView's own text pass is drawn without the last shadow.
            paint.clearShadowLayer();
        }
        super.onDraw(canvas);
        if (borderWidth > 0 && getLayout() != null) {
            // Style and width are put back, since the TextView reuses this paint on its next draw.
            Paint.Style style = paint.getStyle();
            float width = paint.getStrokeWidth();
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(borderWidth);
            paint.setColor(borderColor);
            drawLayout(canvas);
            paint.setStyle(style);
            paint.setStrokeWidth(width);
        }
    }

    private void drawLayout(Canvas canvas) {
        canvas.save();
        // This is the same offset the TextView uses for its layout, so shadows and outline line up
        // with the text, also when scrolled.
        canvas.translate(getTotalPaddingLeft() - getScrollX(), getTotalPaddingTop() - getScrollY());
        getLayout().draw(canvas);
        canvas.restore();
    }
}
