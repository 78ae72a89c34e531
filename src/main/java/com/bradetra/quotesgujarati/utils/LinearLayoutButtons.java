/*
 * A LinearLayout whose height is always a quarter of its given width. Both sizes are passed to the
 * parent as EXACTLY, so the children lay out inside that fixed box.
 */
package com.bradetra.quotesgujarati.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class LinearLayoutButtons extends LinearLayout {

    public LinearLayoutButtons(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // For example, 400 px wide gives (int)(400*0.25) = 100 px tall.
        int height = (int)(width * 0.25);
        super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));

    }
}
