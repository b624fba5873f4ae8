// Stand-in for Google's ads SDK, which is not served here: only the members this app calls.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A banner slot, inflated from a layout. With no ad server it stays empty.
 */
public class AdView extends FrameLayout {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Does nothing, unlike the SDK, which requests and shows a banner.
     */
    public void loadAd(AdRequest adRequest) {
        // No ad server: nothing to show, and no listener is ever set on a banner here.
    }
}
