/*
 * Answers whether the device has a connected network, as a single static check with no state.
 */
package com.talretix.exercisebybodyparts_backcheckshoulder.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells whether the device has a connected network.
 */
public class CheckInternetConnection {

    public static boolean isInternetConnectionAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        // No active network gives null, so the answer is false rather than an exception; an active
        // network that is not yet connected is also false.
        return networkInfo != null && networkInfo.isConnected();
    }
}
