// Stand-in for the sticker view library (com.xiaopo.flying.sticker): the sticker base class,
// written from the app's callers.
package com.xiaopo.flying.sticker;

import android.graphics.Canvas;
import android.graphics.Matrix;

/**
 * A sticker: something of a given size drawn through its matrix, which places, scales and
 * rotates it inside the StickerView.
 */
public abstract class Sticker {
    public final Matrix matrix = new Matrix();

    public abstract int getWidth();

    public abstract int getHeight();

    public abstract void draw(Canvas canvas);

    /** Releases what the sticker holds; the base sticker holds nothing. */
    public void k() {
    }

    /** The four corners in view coordinates: left-top, right-top, left-bottom, right-bottom. */
    public float[] corners() {
        float w = getWidth(), h = getHeight();
        float[] points = {0, 0, w, 0, 0, h, w, h};
        matrix.mapPoints(points);
        return points;
    }

    public float[] center() {
        float[] point = {getWidth() / 2f, getHeight() / 2f};
        matrix.mapPoints(point);
        return point;
    }

    public boolean contains(float x, float y) {
        Matrix inverse = new Matrix();
        if (!matrix.invert(inverse)) {
            return false;
        }
        float[] point = {x, y};
        inverse.mapPoints(point);
        return point[0] >= 0 && point[0] <= getWidth() && point[1] >= 0 && point[1] <= getHeight();
    }

    /** Shifts the matrix so that the centre stays where it was when the size changes. */
    public void keepCenter(int oldWidth, int oldHeight) {
        matrix.preTranslate((oldWidth - getWidth()) / 2f, (oldHeight - getHeight()) / 2f);
    }
}
