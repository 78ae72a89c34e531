/*
 * A RelativeLayout whose height is forced to 70% of its given width. Only the size of the width
 * spec is used, and both dimensions are measured as EXACTLY.
 */
package com.bradetra.quotesgujarati.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class SquareLayoutQuotes extends RelativeLayout {

    public SquareLayoutQuotes(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // For example, 400 px wide gives (int)(400*0.7) = 280 px tall.
        int height = (int)(width * 0.7);
        super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));

    }
}
