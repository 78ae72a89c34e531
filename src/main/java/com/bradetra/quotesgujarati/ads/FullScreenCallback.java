/*
 * Receives show and dismiss events for the app-open ad held by one AppOpenManager. Showing sets
 * the static isShowingAd flag, which all managers share. Dismissal clears that manager's ad and
 * the flag, then starts a new fetch.
 */
package com.bradetra.quotesgujarati.ads;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.bradetra.quotesgujarati.utils.AppOpenManager;

/**
 * Tracks the app-open ad on screen; once it is closed, the next one is fetched.
 */
public class FullScreenCallback extends FullScreenContentCallback {

    public final AppOpenManager manager;

    public FullScreenCallback(AppOpenManager manager) {
        this.manager = manager;
    }

    @Override
    public void onAdShowedFullScreenContent() {
        AppOpenManager.isShowingAd = true;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // The ad is cleared before fetchAd, so isAdAvailable reads false until the new load
        // succeeds and the dismissed ad is not offered again.
        manager.appOpenAd = null;
        AppOpenManager.isShowingAd = false;
        manager.fetchAd();
    }
}
