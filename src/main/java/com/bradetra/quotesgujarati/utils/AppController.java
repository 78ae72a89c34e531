/*
 * Provides an app-wide handle to the Application object, a lazily created Volley request queue,
 * and the app's ad startup. onCreate stores the instance and registers AdHelper for activity
 * callbacks. It then starts the Mobile Ads SDK. It creates an AppOpenManager only if
 * ConnectivityUtil reports the device online, so no app-open ads are loaded when the app starts
 * offline.
 */
package com.bradetra.quotesgujarati.utils;

import android.app.Application;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.bradetra.quotesgujarati.activities.AdHelper;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import app.lib.net.util.ConnectivityUtil;

public class AppController extends Application {

    public static final String TAG = AppController.class.getSimpleName();
    public RequestQueue requestQueue;
    public static AppController instance;


    /**
     * Returns null until onCreate has run, because instance is only assigned there.
     */
    public static synchronized AppController getInstance() {
        return instance;
    }

    public RequestQueue getRequestQueue() {
        // The queue is created on first use and reused afterward. Using the application context
        // keeps it from being tied to any one activity.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getApplicationContext());
        }

        return requestQueue;
    }

    public <T> void addToRequestQueue(Request<T> req) {
        // Every request gets the same TAG, so all queued requests can be cancelled together by
        // that tag.
        req.setTag(TAG);
        getRequestQueue().add(req);
    }


    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        registerActivityLifecycleCallbacks(new AdHelper());
        //initialize google mobile ad sdk.

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        if (ConnectivityUtil.isOnline()) {
            // The manager registers itself for activity and process lifecycle callbacks in its
            // constructor, so no reference needs to be kept here.
            new AppOpenManager(this);
        }

    }

}
