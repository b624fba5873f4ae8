// Stand-in for Google's ads SDK, which is not served here: only the members this app calls.
package com.google.android.gms.ads;

/**
 * An ad's size in dp; FULL_WIDTH takes the width of the parent.
 */
public class AdSize {

    public static final int FULL_WIDTH = -1;

    /**
     * Both sizes are ignored, unlike the SDK.
     */
    public AdSize(int width, int height) {
    }
}
