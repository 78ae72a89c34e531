// Stand-in for the Google Mobile Ads SDK: the status handed over once start-up is done.
package com.google.android.gms.ads.initialization;

/**
 * Has no getAdapterStatusMap, unlike the SDK's interface.
 */
public interface InitializationStatus {
}
