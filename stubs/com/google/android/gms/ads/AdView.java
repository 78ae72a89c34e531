// Stand-in for the Google Mobile Ads SDK: the banner view; with no ad server it stays empty.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
    public AdRequest request;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only keeps the request. The real AdView, a ViewGroup, fetches and shows an ad.
     */
    public void loadAd(AdRequest request) {
        this.request = request;
    }
}
