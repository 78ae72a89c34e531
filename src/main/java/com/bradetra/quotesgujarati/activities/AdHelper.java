/*
 * Tracks the activity in the foreground through the lifecycle callbacks and closes it on demand.
 * When online it goes through the interstitial flow with a null intent, which finishes the
 * activity after the ad; when offline it finishes the activity at once.
 */
package com.bradetra.quotesgujarati.activities;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.bradetra.quotesgujarati.R;

import app.ads.banner.util.AdInterstitialHelper;
import app.lib.net.util.ConnectivityUtil;

/**
 * Closes the screen in front, through an interstitial when online. AppController registers an
 * instance so that the resumed activity is known.
 */
public class AdHelper implements Application.ActivityLifecycleCallbacks {

    public static Activity currentActivity;

    public AdHelper() {
    }

    public static void showInterstitial() {
        Activity activity = currentActivity;
        // No activity is resumed, so there is nothing to close.
        if (activity == null) {
            return;
        }
        if (ConnectivityUtil.isOnline()) {
            AdInterstitialHelper.showInterstitial(null, activity, activity.getString(R.string.INTRESTITIAL_1_ID));
        } else {
            activity.finish();
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // Only the tracked activity clears the field, so a late pause or destroy of an older
        // screen doesn't wipe out a newer one.
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {}

    @Override
    public void onActivityStarted(Activity activity) {}

    @Override
    public void onActivityStopped(Activity activity) {}

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {}
}
