// Stand-in for the sticker view library (com.xiaopo.flying.sticker): a text sticker, written
// from the app's callers.
package com.xiaopo.flying.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.TypedValue;

/**
 * Text laid out with a StaticLayout. Set q, m, p, t or u, then call m() to lay it out again.
 */
public class TextSticker extends Sticker {
    /** The text. */
    public String q = "";
    public final TextPaint m;
    public Layout.Alignment p = Layout.Alignment.ALIGN_CENTER;
    /** Line spacing multiplier. */
    public float t = 1.0f;
    /** Line spacing extra, in pixels. */
    public float u = 0.0f;

    private final int maxWidth;
    private final int padding;
    private StaticLayout layout;

    public TextSticker(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        m = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        m.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 24,
                context.getResources().getDisplayMetrics()));
        maxWidth = context.getResources().getDisplayMetrics().widthPixels * 4 / 5;
        padding = Math.round(8 * density);
        m();
    }

    /** Lays the text out again, as wide as its longest line (at most 4/5 of the screen). */
    @SuppressWarnings("deprecation")
    public void m() {
        int oldWidth = getWidth(), oldHeight = getHeight();
        float widest = 0;
        for (String line : q.split("\n", -1)) {
            widest = Math.max(widest, Layout.getDesiredWidth(line, m));
        }
        // The library's text sticker keeps a fixed box from its background drawable and shrinks
        // the text to fit; this stub sizes the box to the text.
        int width = Math.max(1, Math.min(maxWidth, (int) Math.ceil(widest)));
        layout = new StaticLayout(q, m, width, p, t, u, true);
        if (oldWidth > 0) {
            keepCenter(oldWidth, oldHeight);
        }
    }

    @Override
    public int getWidth() {
        return layout == null ? 0 : layout.getWidth() + 2 * padding;
    }

    @Override
    public int getHeight() {
        return layout == null ? 0 : layout.getHeight() + 2 * padding;
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.save();
        canvas.concat(matrix);
        canvas.translate(padding, padding);
        layout.draw(canvas);
        canvas.restore();
    }
}
