/*
 * Loads banner ads and runs one interstitial as a gate before the next step. showInterstitial puts
 * up a blocking dialog and asks the Mobile Ads SDK for an ad. Every outcome (loaded and dismissed,
 * failed to show, failed to load) ends in proceed, which starts the intent or finishes the
 * activity. The dialog lives in a static field, so a second call replaces the first dialog, and
 * dismissDialog only ever closes the newest one.
 */
package app.ads.banner.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * Banner loading, and an interstitial shown before the next screen starts.
 */
public class AdInterstitialHelper {

    /**
     * Shared across calls; it stays null until a call with an Activity context, which is why
     * dismissDialog checks for null.
     */
    public static ProgressDialog progressDialog;

    public static void loadBanner(Activity activity, AdView adView) {
        adView.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Loads an interstitial behind a "Please wait..." dialog and shows it; the intent starts when
     * the ad is closed, or at once when none loads. A null intent closes the context's activity
     * instead.
     */
    public static void showInterstitial(final Intent intent, final Context context, String adUnitId) {
        // A ProgressDialog needs an Activity window, so a plain Context gets no dialog.
        if (context instanceof Activity) {
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage("Please wait...");
            progressDialog.setCancelable(false);
            progressDialog.show();
        }
        InterstitialAd.load(context, adUnitId, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                dismissDialog();
                // Without an Activity the ad can't be shown, so a loaded ad is dropped and the
                // flow goes straight on.
                if (!(context instanceof Activity)) {
                    proceed(intent, context);
                    return;
                }
                // The callback is set before show, so closing the ad and failing to show it both
                // continue the flow.
                ad.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        proceed(intent, context);
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError error) {
                        proceed(intent, context);
                    }
                });
                ad.show((Activity) context);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                dismissDialog();
                proceed(intent, context);
            }
        });
    }

    private static void dismissDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * With a null intent and a non-Activity context this does nothing.
     */
    private static void proceed(Intent intent, Context context) {
        if (intent != null) {
            context.startActivity(intent);
        } else if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }
}
