// Stand-in for the sticker view library (com.xiaopo.flying.sticker): what a corner icon does,
// written from the app's callers.
package c.g.a.a;

import android.view.MotionEvent;

import com.xiaopo.flying.sticker.StickerView;

public interface h {
    /** The finger is lifted on the icon (a tap). */
    void a(StickerView view, MotionEvent event);

    /** The finger goes down on the icon. */
    void b(StickerView view, MotionEvent event);

    /** The finger moves after going down on the icon. */
    void c(StickerView view, MotionEvent event);
}
