/* Stand-in for Facebook Audience Network (ad service): a banner, shown as a plain "Ad" block. */
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.widget.FrameLayout;

import stubs.Placeholder;

public class AdView extends FrameLayout {
    private final FacebookAd ad;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        ad = new FacebookAd(placementId);
        addView(Placeholder.view(context, Color.rgb(24, 119, 242)));
    }

    public void setAdListener(AdListener listener) {
        ad.setAdListener(listener);
    }

    public void loadAd() {
        ad.loadAd();
    }
}
