package com.bradetra.quotesgujarati.utils;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

/**
 * Routes process lifecycle events to AppOpenManager; only ON_START is handled and every other
 * event is ignored.
 */
public class AppOpenManager_LifecycleAdapter implements GeneratedAdapter {

    public final AppOpenManager mAppOpenManager;

    public AppOpenManager_LifecycleAdapter(AppOpenManager appOpenManager) {
        mAppOpenManager = appOpenManager;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        // The onAny pass returns at once because there is no handler for every event.
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_START) {
            // Skip the call if onStart was already recorded by the logger, so repeated dispatch
            // with the same logger runs it only once.
            if (hasLogger && !logger.approveCall("onStart", 1)) {
                return;
            }
            mAppOpenManager.onStart();
            return;
        }
    }
}
