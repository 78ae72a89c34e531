/*
 * A text view that switches to the Signika-Regular font from the app assets whenever it is
 * inflated with XML attributes.
 */
package com.bradetra.quotesgujarati.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import app.res.ResourceIds;

public class TextFontBold extends AppCompatTextView {

    public TextFontBold(Context context, AttributeSet attrs){
        super(context, attrs);
        if (attrs!=null){
            TypedArray a = getContext().obtainStyledAttributes(attrs, ResourceIds.ids);
            String fontName = "fonts/Signika-Regular.otf";
            // The font is loaded from assets each time a view is constructed. A view created with
            // null attrs keeps its default typeface.
            Typeface myTypeface = Typeface.createFromAsset(getContext().getAssets(), fontName);
            setTypeface(myTypeface);
            a.recycle();
        }

    }
}
