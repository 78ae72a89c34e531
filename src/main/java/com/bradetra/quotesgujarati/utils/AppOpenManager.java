/*
 * Loads an app-open ad and shows it when the whole app comes back to the foreground. The
 * process-level ON_START event calls onStart. If an ad is loaded, unexpired and none is showing,
 * onStart shows it on the tracked activity; otherwise it starts a new load. fetchAd stores the
 * loaded ad and its load time, and isAdAvailable reads both to decide whether the ad can still be
 * used. The activity lifecycle callbacks keep currentActivity up to date for show.
 */
package com.bradetra.quotesgujarati.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.bradetra.quotesgujarati.ads.FullScreenCallback;

import java.util.Date;

public class AppOpenManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {
    /**
     * Static, so the flag is shared by every instance; onStart will not show an ad while it is
     * true.
     */
    public static boolean isShowingAd = false;
    public AppOpenAd appOpenAd = null;
    public AppOpenAd.AppOpenAdLoadCallback loadCallback;
    public final AppController myApplication;
    public Activity currentActivity;
    /**
     * Epoch milliseconds at which appOpenAd was loaded, read by isAdAvailable to expire it.
     */
    public long loadTime = 0;



    /**
     * Constructor
     */
    public AppOpenManager(AppController myApplication ) {
        this.myApplication = myApplication;
        this.myApplication.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);

    }


    public void fetchAd() {
        // Skips the request when an unexpired ad is already cached.
        if (isAdAvailable()) {
            return;
        }
        loadCallback =
                new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdLoaded(AppOpenAd ad) {
                            appOpenAd = ad;
                            loadTime = (new Date()).getTime();
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                    }
                };
        AdRequest request = new AdRequest.Builder().addTestDevice("YOUR_TEST_DEVICE_ID").build();
        // Loads the app open ad in portrait orientation.
        AppOpenAd.load(myApplication, "YOUR_AD_UNIT_ID", request, AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);
    }

    public boolean isAdAvailable() {
        // An ad stays usable for 1000*60*60*4 = 14,400,000 ms, which is 4 hours after loadTime.
        // For example, an ad loaded at time t is usable until just before t+14,400,000.
        return appOpenAd != null && (new Date()).getTime() - loadTime < (1000 * 60 * 60 * 4);
    }

    /**
     * LifecycleObserver methods
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        // When no ad can be shown, the else branch requests one so that a later return to the
        // foreground can show it.
        if (!isShowingAd && isAdAvailable()) {
            Log.d("AppOpenManager", "Will show ad.");

            FullScreenCallback fullScreenCallback = new FullScreenCallback(this);

            appOpenAd.setFullScreenContentCallback(fullScreenCallback);
            // currentActivity is the activity most recently passed to onActivityStarted.
            appOpenAd.show(currentActivity);

        } else {
            Log.d("AppOpenManager", "Can not show ad.");
            fetchAd();
        }
        Log.d("AppOpenManager", "onStart");
    }


    /**
     * ActivityLifecycleCallback methods
     */
    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {}

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {}

    @Override
    public void onActivityPaused(Activity activity) {}


    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = null;

    }

    @Override
    public void onActivityStopped(Activity activity) {}

    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityDestroyed(Activity activity) { currentActivity = null;}


}
