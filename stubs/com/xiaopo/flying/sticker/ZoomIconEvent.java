// Stand-in for the sticker view library (com.xiaopo.flying.sticker): the zoom icon's event,
// written from the app's callers.
package com.xiaopo.flying.sticker;

import android.graphics.Matrix;
import android.view.MotionEvent;

/**
 * Dragging the icon scales and rotates the selected sticker around its centre, following the
 * finger's distance and angle from that centre.
 */
public class ZoomIconEvent implements StickerIconEvent {
    private final Matrix startMatrix = new Matrix();
    private float centerX, centerY, startDistance, startAngle;

    /**
     * Empty here; the library's zoom event reports onStickerZoomFinished to the view's listener on
     * lift.
     */
    @Override
    public void onActionUp(StickerView view, MotionEvent event) {
    }

    @Override
    public void onActionDown(StickerView view, MotionEvent event) {
        Sticker sticker = view.z;
        if (sticker == null) {
            return;
        }
        startMatrix.set(sticker.matrix);
        float[] center = sticker.center();
        centerX = center[0];
        centerY = center[1];
        startDistance = distance(event);
        startAngle = angle(event);
    }

    @Override
    public void onActionMove(StickerView view, MotionEvent event) {
        Sticker sticker = view.z;
        if (sticker == null || startDistance < 1f) {
            return;
        }
        float scale = distance(event) / startDistance;
        sticker.matrix.set(startMatrix);
        sticker.matrix.postScale(scale, scale, centerX, centerY);
        sticker.matrix.postRotate(angle(event) - startAngle, centerX, centerY);
        view.constrain(sticker);
        view.invalidate();
    }

    private float distance(MotionEvent event) {
        return (float) Math.hypot(event.getX() - centerX, event.getY() - centerY);
    }

    private float angle(MotionEvent event) {
        return (float) Math.toDegrees(Math.atan2(event.getY() - centerY, event.getX() - centerX));
    }
}
