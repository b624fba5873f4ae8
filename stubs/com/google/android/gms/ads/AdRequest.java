// Stand-in for Google's ads SDK, which is not served here: only the members this app calls.
package com.google.android.gms.ads;

/**
 * A request for one ad. There is no ad server, so every load ends with ERROR_CODE_NO_FILL.
 */
public class AdRequest {

    /**
     * Same value as the SDK's no-fill code.
     */
    public static final int ERROR_CODE_NO_FILL = 3;

    private AdRequest() {
    }

    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
