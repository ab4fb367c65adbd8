/* Stand-in for Facebook Audience Network (ad service): a native ad. */
package com.facebook.ads;

import android.content.Context;

public class NativeAd extends FacebookAd {
    public NativeAd(Context context, String placementId) {
        super(placementId);
    }
}
