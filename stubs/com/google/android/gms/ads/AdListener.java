// Stand-in for Google's ads SDK, which is not served here: only the members this app calls.
package com.google.android.gms.ads;

/**
 * Told how an ad load ended.
 */
public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
