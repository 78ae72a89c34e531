// Stand-in for the sticker view library (com.xiaopo.flying.sticker): the zoom icon's event,
// written from the app's callers.
package c.g.a.a;

import android.graphics.Matrix;
import android.view.MotionEvent;

import com.xiaopo.flying.sticker.StickerView;

/**
 * Dragging the icon scales and rotates the selected sticker around its centre, following the
 * finger's distance and angle from that centre.
 */
public class k implements h {
    private final Matrix startMatrix = new Matrix();
    private float centerX, centerY, startDistance, startAngle;

    @Override
    public void a(StickerView view, MotionEvent event) {
    }

    @Override
    public void b(StickerView view, MotionEvent event) {
        g sticker = view.z;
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
    public void c(StickerView view, MotionEvent event) {
        g sticker = view.z;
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
