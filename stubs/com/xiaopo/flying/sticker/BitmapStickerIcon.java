// Stand-in for the sticker view library (com.xiaopo.flying.sticker): an icon shown at a corner
// of the selected sticker, written from the app's callers.
package com.xiaopo.flying.sticker;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;

public class BitmapStickerIcon extends DrawableSticker {
    /** 0 left-top, 1 right-top, 2 left-bottom, 3 right-bottom. */
    public final int corner;
    /** What a touch on the icon does. */
    public StickerIconEvent p;

    public BitmapStickerIcon(Drawable drawable, int corner) {
        super(drawable);
        this.corner = corner;
    }

    /** Draws the icon on a round backing of the given radius centred at (x, y). */
    public void drawAt(Canvas canvas, float x, float y, float radius, Paint backing) {
        canvas.drawCircle(x, y, radius, backing);
        float half = radius * 0.7f;
        j.setBounds(Math.round(x - half), Math.round(y - half), Math.round(x + half), Math.round(y + half));
        j.draw(canvas);
    }
}
