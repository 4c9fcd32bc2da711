package com.evtavia.multipicphotopicoreditor.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.evtavia.multipicphotopicoreditor.R;
import com.facebook.drawee.view.GenericDraweeView;

/**
 * A drawee that shows its picture only inside the shape its layout gives it in {@code app:maskShape}.
 * GenericDraweeView builds its hierarchy from the layout's attributes without Fresco being started,
 * so this view can be inflated before {@code Fresco.initialize}.
 */
public class ShapedDraweeView extends GenericDraweeView {
    private final Paint maskPaint = new Paint();
    private final Drawable mask;

    public ShapedDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ShapedDraweeView);
        mask = a.getDrawable(R.styleable.ShapedDraweeView_maskShape);
        a.recycle();
        // DST_IN multiplies the picture's alpha by the mask's alpha.
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mask == null) {
            super.onDraw(canvas);
            return;
        }
        // The outer layer holds the picture apart from whatever lies behind the view, so the mask
        // clears only the picture.
        int layer = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
        super.onDraw(canvas);
        // the mask, drawn in its own layer, keeps the picture only where the mask is opaque
        canvas.saveLayer(0, 0, getWidth(), getHeight(), maskPaint);
        // The mask is stretched over the whole view.
        mask.setBounds(0, 0, getWidth(), getHeight());
        mask.draw(canvas);
        // Pops both layers: the mask merges into the picture, then the result goes onto the
        // canvas.
        canvas.restoreToCount(layer);
    }
}
