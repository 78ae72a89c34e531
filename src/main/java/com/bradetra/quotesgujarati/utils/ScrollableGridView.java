/*
 * A GridView that, when expanded, measures itself tall enough for every row and writes that height
 * into its layout params, so an enclosing scroll container scrolls the whole grid.
 */
package com.bradetra.quotesgujarati.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * A GridView that, once expanded, takes the height of all its rows, for use inside a ScrollView.
 */
public class ScrollableGridView extends GridView {

    public boolean expanded = false;

    public ScrollableGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * This only stores the flag; it is read on the next measure pass.
     */
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (expanded) {
            // MeasureSpec keeps its mode in the top two bits, so the size must fit in the low 30.
            // Integer.MAX_VALUE >> 2 is 536870911, which is large enough that AT_MOST never cuts
            // off rows.
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
            getLayoutParams().height = getMeasuredHeight();
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
