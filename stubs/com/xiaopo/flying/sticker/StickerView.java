// Stand-in for the sticker view library (com.xiaopo.flying.sticker): the view that holds the
// stickers, written from the app's callers.
package com.xiaopo.flying.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws its stickers in order. While not locked, a finger selects the sticker it touches and
 * drags it; the selected sticker gets a border and the icons at its corners, whose events run
 * on touch. A touch that hits neither a sticker nor an icon is left to the views below.
 */
public class StickerView extends FrameLayout {

    /** Sticker events: added, and clicked when one is touched; the rest go uncalled. */
    public interface OnStickerOperationListener {
        void onStickerAdded(Sticker sticker);
        void onStickerClicked(Sticker sticker);
        void onStickerDeleted(Sticker sticker);
        void onStickerDragFinished(Sticker sticker);
        void onStickerZoomFinished(Sticker sticker);
        void onStickerFlipped(Sticker sticker);
        void onStickerDoubleTapped(Sticker sticker);
    }

    /** Locked: nothing is selected by touch and no border or icons are drawn. */
    public boolean A;
    /** Keep stickers inside the view's bounds. */
    public boolean B;
    public OnStickerOperationListener onStickerOperationListener;
    public List<Sticker> f_2 = new ArrayList<>();
    /** The selected sticker. */
    public Sticker z;

    private final List<BitmapStickerIcon> icons = new ArrayList<>();
    private final List<Sticker> unplaced = new ArrayList<>();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint iconPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float iconRadius;
    private BitmapStickerIcon touchedIcon;
    private boolean dragging;
    private float lastX, lastY;

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        float density = context.getResources().getDisplayMetrics().density;
        iconRadius = 15 * density;
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2 * density);
        borderPaint.setColor(Color.WHITE);
        iconPaint.setColor(Color.DKGRAY);
    }

    public void setIcons(List<BitmapStickerIcon> icons) {
        this.icons.clear();
        this.icons.addAll(icons);
        invalidate();
    }

    public int getStickerCount() {
        return f_2.size();
    }

    /** Adds the sticker centred in the view and selects it. */
    public void a(Sticker sticker) {
        f_2.add(sticker);
        if (getWidth() > 0 && getHeight() > 0) {
            place(sticker);
        } else {
            unplaced.add(sticker);
        }
        z = sticker;
        if (onStickerOperationListener != null) {
            onStickerOperationListener.onStickerAdded(sticker);
        }
        invalidate();
    }

    public void l(Sticker sticker) {
        f_2.remove(sticker);
        unplaced.remove(sticker);
        if (z == sticker) {
            z = null;
        }
        invalidate();
    }

    /**
     * Puts the sticker in the selected one's place, centred where that was and with its scale and
     * rotation. A sticker already in the view is only redrawn; with nothing selected it is added.
     */
    public void m(Sticker sticker) {
        if (f_2.contains(sticker)) {
            invalidate();
            return;
        }
        int index = z == null ? -1 : f_2.indexOf(z);
        if (index < 0) {
            // The library's replace does nothing and returns false with no sticker selected; this
            // stub adds the sticker instead.
            a(sticker);
            return;
        }
        sticker.matrix.set(z.matrix);
        sticker.keepCenter(z.getWidth(), z.getHeight());
        if (unplaced.remove(z)) {
            unplaced.add(sticker);
        }
        f_2.set(index, sticker);
        z = sticker;
        invalidate();
    }

    private void place(Sticker sticker) {
        int width = getWidth(), height = getHeight();
        // The library scales a new sticker to half of its fitting size, enlarging small stickers
        // too; this stub only shrinks, so a 400 px sticker in a 200 px view gets 0.5.
        float scale = Math.min(1f, Math.min((float) width / sticker.getWidth(), (float) height / sticker.getHeight()));
        sticker.matrix.reset();
        sticker.matrix.postScale(scale, scale);
        sticker.matrix.postTranslate((width - sticker.getWidth() * scale) / 2f, (height - sticker.getHeight() * scale) / 2f);
    }

    /** With B set, moves the sticker back inside the view (centred on an axis it does not fit). */
    public void constrain(Sticker sticker) {
        // The library keeps only the sticker's centre inside the view; this stub keeps its whole
        // bounding box inside.
        if (!B || getWidth() == 0) {
            return;
        }
        float[] corners = sticker.corners();
        float left = Math.min(Math.min(corners[0], corners[2]), Math.min(corners[4], corners[6]));
        float right = Math.max(Math.max(corners[0], corners[2]), Math.max(corners[4], corners[6]));
        float top = Math.min(Math.min(corners[1], corners[3]), Math.min(corners[5], corners[7]));
        float bottom = Math.max(Math.max(corners[1], corners[3]), Math.max(corners[5], corners[7]));
        sticker.matrix.postTranslate(shift(left, right, getWidth()), shift(top, bottom, getHeight()));
    }

    private static float shift(float start, float end, int size) {
        if (end - start > size) {
            return (size - start - end) / 2f;
        }
        if (start < 0) {
            return -start;
        }
        return end > size ? size - end : 0;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w > 0 && h > 0) {
            for (Sticker sticker : unplaced) {
                place(sticker);
            }
            unplaced.clear();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (Sticker sticker : f_2) {
            sticker.draw(canvas);
        }
        if (A || z == null || !f_2.contains(z)) {
            return;
        }
        float[] corners = z.corners();
        canvas.drawLine(corners[0], corners[1], corners[2], corners[3], borderPaint);
        canvas.drawLine(corners[2], corners[3], corners[6], corners[7], borderPaint);
        canvas.drawLine(corners[6], corners[7], corners[4], corners[5], borderPaint);
        canvas.drawLine(corners[4], corners[5], corners[0], corners[1], borderPaint);
        for (BitmapStickerIcon icon : icons) {
            icon.drawAt(canvas, corners[icon.corner * 2], corners[icon.corner * 2 + 1], iconRadius, iconPaint);
        }
    }

    private BitmapStickerIcon iconAt(float x, float y) {
        if (z == null || !f_2.contains(z)) {
            return null;
        }
        float[] corners = z.corners();
        for (BitmapStickerIcon icon : icons) {
            float dx = x - corners[icon.corner * 2], dy = y - corners[icon.corner * 2 + 1];
            if (dx * dx + dy * dy <= iconRadius * iconRadius) {
                return icon;
            }
        }
        return null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (A) {
            return false;
        }
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touchedIcon = iconAt(x, y);
                dragging = false;
                if (touchedIcon != null) {
                    if (touchedIcon.p != null) {
                        touchedIcon.p.onActionDown(this, event);
                    }
                } else {
                    Sticker touched = null;
                    for (int i = f_2.size() - 1; i >= 0 && touched == null; i--) {
                        if (f_2.get(i).contains(x, y)) {
                            touched = f_2.get(i);
                        }
                    }
                    if (touched == null) {
                        return false;
                    }
                    z = touched;
                    dragging = true;
                    if (onStickerOperationListener != null) {
                        // The library reports a click on lift, and only when the finger stayed
                        // within the touch slop; this stub reports one on every down that hits a
                        // sticker.
                        onStickerOperationListener.onStickerClicked(touched);
                    }
                }
                lastX = x;
                lastY = y;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (touchedIcon != null && touchedIcon.p != null) {
                    touchedIcon.p.onActionMove(this, event);
                } else if (dragging && z != null) {
                    z.matrix.postTranslate(x - lastX, y - lastY);
                    constrain(z);
                    invalidate();
                }
                lastX = x;
                lastY = y;
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Lifting the finger still on the icon it went down on is a tap.
                StickerIconEvent tapped = touchedIcon != null && iconAt(x, y) == touchedIcon ? touchedIcon.p : null;
                touchedIcon = null;
                dragging = false;
                if (tapped != null && event.getActionMasked() == MotionEvent.ACTION_UP) {
                    tapped.onActionUp(this, event);
                }
                invalidate();
                return true;
            default:
                // A second finger is ignored here, whereas the library's view scales and rotates
                // the selected sticker with two fingers.
                return true;
        }
    }
}
