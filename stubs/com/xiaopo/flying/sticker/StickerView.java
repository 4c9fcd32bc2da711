// Stand-in for the sticker view library (com.xiaopo.flying.sticker), which is not served here.
package com.xiaopo.flying.sticker;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws stickers over its children. A touch picks the sticker under it as the current one and drags
 * it; the current one gets a border and the control icons at its corners. Locked, it shows neither
 * and ignores touches. Constrained, a sticker's centre stays inside the view.
 */
public class StickerView extends FrameLayout {
    private final List<Sticker> stickers = new ArrayList<>();
    /**
     * This stub starts with no icons until setIcons is called, whereas the library's view starts
     * with delete, zoom and flip icons.
     */
    private final List<BitmapStickerIcon> icons = new ArrayList<>();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix downMatrix = new Matrix();
    private Sticker current;
    private BitmapStickerIcon activeIcon;
    private boolean locked, constrained;
    private float downX, downY;

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStrokeWidth(2);
    }

    public void addSticker(Sticker sticker) {
        // Unlike the library, this stub leaves a sticker added before layout unplaced at the top
        // left. It also caps the scale at 1, while the library fits any sticker to half the view,
        // even by enlarging it.
        if (getWidth() > 0 && getHeight() > 0) {
            // a new sticker sits in the middle, at most half the view's size
            float scale = Math.min(1f, Math.min(getWidth() / 2f / sticker.getWidth(), getHeight() / 2f / sticker.getHeight()));
            sticker.matrix.setScale(scale, scale);
            sticker.matrix.postTranslate((getWidth() - sticker.getWidth() * scale) / 2, (getHeight() - sticker.getHeight() * scale) / 2);
        }
        stickers.add(sticker);
        current = sticker;
        invalidate();
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
        invalidate();
    }

    public void setConstrained(boolean constrained) {
        this.constrained = constrained;
    }

    public void setIcons(List<BitmapStickerIcon> icons) {
        this.icons.clear();
        this.icons.addAll(icons);
        invalidate();
    }

    public void removeCurrentSticker() {
        stickers.remove(current);
        current = null;
        invalidate();
    }

    public void flipCurrentSticker() {
        if (current != null) {
            current.matrix.preScale(-1, 1, current.getWidth() / 2f, current.getHeight() / 2f);
            invalidate();
        }
    }

    /** Scales the current sticker about its centre by how far the touch moved from it since the press. */
    public void zoomCurrentSticker(MotionEvent event) {
        // This stub only scales, whereas the library's zoom icon both scales and rotates the
        // current sticker.
        if (current == null) {
            return;
        }
        float[] c = current.map(current.getWidth() / 2f, current.getHeight() / 2f);
        float from = (float) Math.hypot(downX - c[0], downY - c[1]);
        if (from > 0) {
            float scale = (float) Math.hypot(event.getX() - c[0], event.getY() - c[1]) / from;
            current.matrix.set(downMatrix);
            current.matrix.postScale(scale, scale, c[0], c[1]);
            invalidate();
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        for (Sticker sticker : stickers) {
            sticker.draw(canvas);
        }
        if (locked || current == null) {
            return;
        }
        float w = current.getWidth(), h = current.getHeight();
        float[][] corners = {current.map(0, 0), current.map(w, 0), current.map(0, h), current.map(w, h)};
        for (int[] edge : new int[][]{{0, 1}, {1, 3}, {3, 2}, {2, 0}}) {
            canvas.drawLine(corners[edge[0]][0], corners[edge[0]][1], corners[edge[1]][0], corners[edge[1]][1], borderPaint);
        }
        for (BitmapStickerIcon icon : icons) {
            float[] corner = corners[icon.gravity & 3];
            icon.draw(canvas, corner[0], corner[1]);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (locked) {
            return super.onTouchEvent(event);
        }
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = x;
                downY = y;
                activeIcon = null;
                if (current != null) {
                    for (BitmapStickerIcon icon : icons) {
                        if (icon.hit(x, y)) {
                            activeIcon = icon;
                        }
                    }
                }
                if (activeIcon == null) {
                    current = null;
                    for (int i = stickers.size() - 1; i >= 0 && current == null; i--) {
                        if (stickers.get(i).contains(x, y)) {
                            current = stickers.get(i);
                        }
                    }
                }
                if (current != null) {
                    downMatrix.set(current.matrix);
                }
                if (activeIcon != null && activeIcon.iconEvent != null) {
                    activeIcon.iconEvent.onActionDown(this, event);
                }
                invalidate();
                return current != null;
            case MotionEvent.ACTION_MOVE:
                if (activeIcon != null && activeIcon.iconEvent != null) {
                    activeIcon.iconEvent.onActionMove(this, event);
                } else if (current != null) {
                    current.matrix.set(downMatrix);
                    current.matrix.postTranslate(x - downX, y - downY);
                    if (constrained) {
                        float[] c = current.map(current.getWidth() / 2f, current.getHeight() / 2f);
                        current.matrix.postTranslate(Math.max(0, Math.min(getWidth(), c[0])) - c[0],
                                Math.max(0, Math.min(getHeight(), c[1])) - c[1]);
                    }
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (activeIcon != null && activeIcon.iconEvent != null) {
                    activeIcon.iconEvent.onActionUp(this, event);
                }
                activeIcon = null;
                return true;
            // Events from a second finger fall here and are ignored, unlike the library, which
            // zooms and rotates the current sticker with two fingers.
            default:
                return true;
        }
    }
}
