/* Stand-in for Facebook Audience Network (ad service): a native banner ad. */
package com.facebook.ads;

import android.content.Context;

public class NativeBannerAd extends FacebookAd {
    public NativeBannerAd(Context context, String placementId) {
        super(placementId);
    }
}
