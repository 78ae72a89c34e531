// Stand-in for the sticker view library (com.xiaopo.flying.sticker): a drawable sticker,
// written from the app's callers.
package com.xiaopo.flying.sticker;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

public class DrawableSticker extends Sticker {
    public Drawable j;

    public DrawableSticker(Drawable drawable) {
        this.j = drawable;
    }

    // A drawable without its own size (a colour, say) is drawn 100 px square.
    @Override
    public int getWidth() {
        // The library returns the drawable's intrinsic size as it is, even when it is not
        // positive.
        return j.getIntrinsicWidth() > 0 ? j.getIntrinsicWidth() : 100;
    }

    @Override
    public int getHeight() {
        return j.getIntrinsicHeight() > 0 ? j.getIntrinsicHeight() : 100;
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.save();
        canvas.concat(matrix);
        j.setBounds(0, 0, getWidth(), getHeight());
        j.draw(canvas);
        canvas.restore();
    }
}
