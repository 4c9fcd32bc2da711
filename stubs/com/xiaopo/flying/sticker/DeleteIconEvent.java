// Stand-in for the sticker view library (com.xiaopo.flying.sticker), which is not served here.
package com.xiaopo.flying.sticker;

import android.view.MotionEvent;

/** Removes the current sticker. */
public class DeleteIconEvent implements StickerIconEvent {
    @Override
    public void onActionUp(StickerView view, MotionEvent event) {
        view.removeCurrentSticker();
    }
}
