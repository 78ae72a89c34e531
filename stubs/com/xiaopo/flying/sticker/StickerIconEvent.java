// Stand-in for the sticker view library (com.xiaopo.flying.sticker): what a corner icon does,
// written from the app's callers.
package com.xiaopo.flying.sticker;

import android.view.MotionEvent;

public interface StickerIconEvent {
    /** The finger is lifted on the icon (a tap). */
    void onActionUp(StickerView view, MotionEvent event);

    /** The finger goes down on the icon. */
    void onActionDown(StickerView view, MotionEvent event);

    /** The finger moves after going down on the icon. */
    void onActionMove(StickerView view, MotionEvent event);
}
