/*
 * Checks the app's ad plumbing under Robolectric. AppController must register an app-open
 * lifecycle observer only when online. The interstitial helpers must start or close screens once
 * the main looper runs. AppOpenManager must show, expire and refetch its app-open ad. The tests
 * drive the main looper themselves with idle, and use LoadedAd as a loaded ad so that showing and
 * dismissal can be triggered directly. AppOpenManager.isShowingAd is static and survives between
 * tests, so a test that depends on it sets it first.
 */
package com.bradetra.quotesgujarati;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.MethodCallsLogger;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.bradetra.quotesgujarati.activities.AdHelper;
import com.bradetra.quotesgujarati.activities.MyPostActivity;
import com.bradetra.quotesgujarati.activities.ShareActivity;
import com.bradetra.quotesgujarati.ads.FullScreenCallback;
import com.bradetra.quotesgujarati.utils.AppController;
import com.bradetra.quotesgujarati.utils.AppOpenManager;
import com.bradetra.quotesgujarati.utils.AppOpenManager_LifecycleAdapter;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.appopen.AppOpenAd;

import app.ads.banner.util.AdInterstitialHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class AdsTest extends AppTestBase {

    /** An app-open ad as if one had loaded; it keeps the callback the app gives it. */
    static class LoadedAd extends AppOpenAd {
        /**
         * The code under test sets this, and show calls it directly, so it must be set before show
         * runs.
         */
        FullScreenContentCallback callback;

        @Override
        public void show(Activity activity) {
            callback.onAdShowedFullScreenContent();
        }

        @Override
        public void setFullScreenContentCallback(FullScreenContentCallback callback) {
            this.callback = callback;
        }
    }

    private static AppController app() {
        return (AppController) RuntimeEnvironment.getApplication();
    }

    private static void goOffline() {
        // The tests that call this expect the offline branch afterwards, so it must come before
        // the call under test.
        shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    private static void idle() {
        // Runs every task already queued on the main looper; work the helpers post does not run
        // until this is called.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void appControllerMakesTheAppOpenManagerOnlyWhenOnline() {
        assertSame(app(), AppController.getInstance());
        LifecycleRegistry process = (LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle();
        // The app already ran onCreate when the test started, so this count is a baseline and only
        // the change is checked.
        int observers = process.getObserverCount();
        app().onCreate();
        assertEquals(observers + 1, process.getObserverCount());
        goOffline();
        // A second onCreate while offline must add no observer, so the count stays at the baseline
        // plus the one added online.
        app().onCreate();
        assertEquals(observers + 1, process.getObserverCount());
    }

    @Test
    public void interstitialWithNoFillDismissesItsDialogAndStartsTheIntent() {
        Activity activity = Robolectric.buildActivity(MyPostActivity.class).setup().get();
        // "unit" gets no fill here. Before the looper runs, only the progress dialog is up and no
        // activity has been started.
        AdInterstitialHelper.showInterstitial(new Intent(activity, ShareActivity.class), activity, "unit");
        assertTrue(AdInterstitialHelper.progressDialog.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());
        idle();
        assertFalse(AdInterstitialHelper.progressDialog.isShowing());
        assertEquals(ShareActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void adHelperClosesTheScreenInFront() {
        Activity online = Robolectric.buildActivity(MyPostActivity.class).setup().get();
        // Online, the front activity finishes only after posted work runs; offline, it finishes
        // within the call itself.
        AdHelper.showInterstitial();
        assertFalse(online.isFinishing());
        idle();
        assertTrue(online.isFinishing());

        goOffline();
        Activity offline = Robolectric.buildActivity(MyPostActivity.class).setup().get();
        AdHelper.showInterstitial();
        assertTrue(offline.isFinishing());
    }

    @Test
    public void closingTheAppOpenAdClearsItAndFetchesAgain() {
        AppOpenManager manager = new AppOpenManager(app());
        // A fresh load time makes isAdAvailable true, so onStart takes the show path instead of
        // fetching.
        manager.appOpenAd = new LoadedAd();
        manager.loadTime = System.currentTimeMillis();
        AppOpenAd.AppOpenAdLoadCallback before = manager.loadCallback;
        // Reset because the flag is static and an earlier test may have left it true.
        AppOpenManager.isShowingAd = false;
        manager.onStart();
        // onStart must attach a FullScreenCallback before calling show, because LoadedAd.show
        // reports the showing through that callback.
        FullScreenContentCallback callback = ((LoadedAd) manager.appOpenAd).callback;
        assertTrue(callback instanceof FullScreenCallback);
        assertTrue(AppOpenManager.isShowingAd);
        callback.onAdDismissedFullScreenContent();
        assertNull(manager.appOpenAd);
        assertFalse(AppOpenManager.isShowingAd);
        assertNotNull(manager.loadCallback);
        // A different loadCallback object shows that fetchAd ran again.
        assertNotSame(before, manager.loadCallback);
    }

    @Test
    public void appOpenAdIsAvailableForFourHours() {
        AppOpenManager manager = new AppOpenManager(app());
        assertFalse(manager.isAdAvailable());
        manager.appOpenAd = new LoadedAd();
        // 3,600,000 ms fits in an int; the 4 * hour products are long because hour is long.
        long hour = 60 * 60 * 1000;
        // An ad four hours minus one minute old is still available, and one four hours plus one
        // second old is not, so the limit lies between the two.
        manager.loadTime = System.currentTimeMillis() - 4 * hour + 60000;
        assertTrue(manager.isAdAvailable());
        manager.loadTime = System.currentTimeMillis() - 4 * hour - 1000;
        assertFalse(manager.isAdAvailable());
    }

    @Test
    public void lifecycleAdapterRunsOnStartOncePerLogger() {
        AppOpenManager manager = new AppOpenManager(app());
        AppOpenManager_LifecycleAdapter adapter = new AppOpenManager_LifecycleAdapter(manager);
        MethodCallsLogger logger = new MethodCallsLogger();
        AppOpenAd.AppOpenAdLoadCallback before = manager.loadCallback;
        // The first ON_START with an empty logger runs onStart, which, with no ad loaded, fetches
        // and replaces loadCallback.
        adapter.callMethods(null, Lifecycle.Event.ON_START, false, logger);
        AppOpenAd.AppOpenAdLoadCallback first = manager.loadCallback;
        assertNotSame(before, first);
        // With the same logger, onStart is already recorded, so it is not run again. The
        // onAny=true call and ON_STOP also leave loadCallback alone.
        adapter.callMethods(null, Lifecycle.Event.ON_START, false, logger);
        adapter.callMethods(null, Lifecycle.Event.ON_START, true, new MethodCallsLogger());
        adapter.callMethods(null, Lifecycle.Event.ON_STOP, false, new MethodCallsLogger());
        assertSame(first, manager.loadCallback);
        // A fresh logger lets onStart run again and fetch anew.
        adapter.callMethods(null, Lifecycle.Event.ON_START, false, new MethodCallsLogger());
        assertNotSame(first, manager.loadCallback);
    }
}
