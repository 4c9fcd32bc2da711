// Stand-in for the sticker view library (com.xiaopo.flying.sticker), which is not served here.
package com.xiaopo.flying.sticker;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

/**
 * A control icon drawn at one corner of the current sticker. Gravity: 0 left top, 1 right top,
 * 2 left bottom, 3 right bottom.
 */
public class BitmapStickerIcon {
    static final float RADIUS = 30f;

    final Drawable drawable;
    final int gravity;
    StickerIconEvent iconEvent;
    float x, y;

    public BitmapStickerIcon(Drawable drawable, int gravity) {
        this.drawable = drawable;
        this.gravity = gravity;
    }

    public void setIconEvent(StickerIconEvent iconEvent) {
        this.iconEvent = iconEvent;
    }

    void draw(Canvas canvas, float x, float y) {
        this.x = x;
        this.y = y;
        drawable.setBounds((int) (x - RADIUS), (int) (y - RADIUS), (int) (x + RADIUS), (int) (y + RADIUS));
        drawable.draw(canvas);
    }

    boolean hit(float px, float py) {
        return (px - x) * (px - x) + (py - y) * (py - y) <= RADIUS * RADIUS;
    }
}
