/*
 * Draws the image through a single matrix that scales the whole bitmap to fit and centres it;
 * onSizeChanged and setImage rebuild that matrix through center. setCropBox reads the bitmap size,
 * so it needs setImage to have run first. onDraw and onTouchEvent do nothing until a box exists.
 * Touch drags convert view pixels to bitmap pixels with fitScale, and getCropRect hands the box
 * back rounded and clipped to the bitmap.
 */
package app.crop;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * Shows a bitmap fitted and centred in the view, with a crop box the user drags within the image.
 * The box is kept in bitmap coordinates; the view never zooms, so getScale() is always 1.
 */
public class CropImageView extends ImageView {

    public CropBitmapSource source;
    public final Matrix displayMatrix = new Matrix();
    /**
     * View pixels per bitmap pixel, set by center; it stays 1 until the view has a size.
     */
    public float fitScale = 1F;
    /**
     * Null until setCropBox; drags move it but never resize it.
     */
    public RectF cropBox;
    /**
     * Finger position of the previous touch event, in view pixels.
     */
    public float lastX, lastY;
    public final Paint shadePaint = new Paint();
    public final Paint boxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        // Semi-transparent black laid over the area outside the box.
        shadePaint.setColor(0x99000000);
        boxPaint.setColor(Color.WHITE);
        boxPaint.setStyle(Paint.Style.STROKE);
        boxPaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
    }

    public void setImage(CropBitmapSource source, boolean reset) {
        this.source = source;
        setImageBitmap(source.bitmap);
        // Before the first layout center returns early; onSizeChanged then fits the image once the
        // view has a size.
        if (reset)
            center(true, true);
    }

    public float getScale() {
        return 1F;
    }

    /** Fits the whole bitmap in the view and centres it along the given axes. */
    public void center(boolean horizontal, boolean vertical) {
        // With no bitmap or no size yet, the matrix is left as it is.
        if (source == null || getWidth() == 0 || getHeight() == 0)
            return;
        float w = source.bitmap.getWidth(), h = source.bitmap.getHeight();
        // The smaller ratio makes both sides fit; e.g. a 1080x1920 view and a 2000x1000 bitmap
        // give min(0.54, 1.92) = 0.54, so the image shows at 1080x540.
        fitScale = Math.min(getWidth() / w, getHeight() / h);
        displayMatrix.setScale(fitScale, fitScale);
        // Centring splits the spare room: in the example above x is (1080 - 1080) / 2 = 0 and y is
        // (1920 - 540) / 2 = 690.
        displayMatrix.postTranslate(horizontal ? (getWidth() - w * fitScale) / 2 : 0,
                vertical ? (getHeight() - h * fitScale) / 2 : 0);
        setImageMatrix(displayMatrix);
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        center(true, true);
    }

    /** Puts the largest box of aspectX:aspectY that fits in the middle of the bitmap (any shape when 0). */
    public void setCropBox(int aspectX, int aspectY) {
        // Reads the bitmap size, so setImage must have run first.
        float w = source.bitmap.getWidth(), h = source.bitmap.getHeight();
        float boxW = w, boxH = h;
        if (aspectX > 0 && aspectY > 0) {
            // Compares w/h with aspectX/aspectY by cross-multiplying. A 1000x500 bitmap at 1:1 is
            // wider than the ratio, so boxW becomes 500 and the box is (250, 0, 750, 500);
            // otherwise the full width is kept and the height shrinks.
            if (w * aspectY > h * aspectX)
                boxW = h * aspectX / aspectY;
            else
                boxH = w * aspectY / aspectX;
        }
        cropBox = new RectF((w - boxW) / 2, (h - boxH) / 2, (w + boxW) / 2, (h + boxH) / 2);
        invalidate();
    }

    /** The crop box in bitmap pixels, or null while there is none. */
    public Rect getCropRect() {
        if (cropBox == null)
            return null;
        Rect rect = new Rect();
        // Rounds to whole pixels and then clips the rect, so createBitmap gets a rect inside the
        // bitmap.
        cropBox.round(rect);
        rect.intersect(0, 0, source.bitmap.getWidth(), source.bitmap.getHeight());
        return rect;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (cropBox == null)
            return;
        RectF box = new RectF();
        // Maps the box from bitmap to view coordinates with the same matrix the image is drawn
        // with.
        displayMatrix.mapRect(box, cropBox);
        // Darkens the view outside the box.
        canvas.drawRect(0, 0, getWidth(), box.top, shadePaint);
        canvas.drawRect(0, box.bottom, getWidth(), getHeight(), shadePaint);
        // The side strips span only the box's height, so they don't overlap the top and bottom
        // strips.
        canvas.drawRect(0, box.top, box.left, box.bottom, shadePaint);
        canvas.drawRect(box.right, box.top, getWidth(), box.bottom, shadePaint);
        canvas.drawRect(box, boxPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (cropBox == null)
            return false;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                // Claiming the down event is what makes the view receive the move events that
                // follow.
                return true;
            case MotionEvent.ACTION_MOVE:
                // A finger move in view pixels moves the box by that much of the shown image,
                // stopping at the image's edges.
                float w = source.bitmap.getWidth(), h = source.bitmap.getHeight();
                // With fitScale 0.5, a 10-pixel finger move shifts the box by 20 bitmap pixels.
                float dx = (event.getX() - lastX) / fitScale;
                float dy = (event.getY() - lastY) / fitScale;
                // Clamps the shift so the box stays inside the bitmap: with left at 5, a shift of
                // -20 becomes -5.
                dx = Math.max(-cropBox.left, Math.min(w - cropBox.right, dx));
                dy = Math.max(-cropBox.top, Math.min(h - cropBox.bottom, dy));
                cropBox.offset(dx, dy);
                // Stores the real finger position rather than the clamped one, so reversing
                // direction after hitting an edge moves the box at once.
                lastX = event.getX();
                lastY = event.getY();
                invalidate();
                return true;
        }
        return super.onTouchEvent(event);
    }
}
