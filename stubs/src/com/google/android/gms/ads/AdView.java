/* Stand-in for Google Mobile Ads (ad service): a banner, shown as a plain "Ad" block. */
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.widget.FrameLayout;

import stubs.Placeholder;

public class AdView extends FrameLayout {
    private final Loader loader = new Loader();

    public AdView(Context context) {
        super(context);
        addView(Placeholder.view(context, Color.rgb(52, 168, 83)));
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        loader.listener = listener;
    }

    public void loadAd(AdRequest request) {
        loader.load(request);
    }
}
