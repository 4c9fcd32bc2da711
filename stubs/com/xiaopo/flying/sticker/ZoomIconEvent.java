// Stand-in for the sticker view library (com.xiaopo.flying.sticker), which is not served here.
package com.xiaopo.flying.sticker;

import android.view.MotionEvent;

/** Scales the current sticker as the icon is dragged. */
public class ZoomIconEvent implements StickerIconEvent {
    @Override
    public void onActionMove(StickerView view, MotionEvent event) {
        // Scales only; the library's zoom icon also rotates the sticker.
        view.zoomCurrentSticker(event);
    }
}
