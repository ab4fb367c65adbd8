/*
 * Stand-in for Facebook Audience Network (ad service): show() opens a placeholder dialog whose
 * dismissal is reported as onInterstitialDismissed.
 */
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;

import stubs.Placeholder;

/**
 * show() opens the placeholder whether or not an ad has loaded, unlike the SDK, which shows only a
 * loaded ad.
 */
public class InterstitialAd extends FacebookAd {
    private final Context context;

    public InterstitialAd(Context context, String placementId) {
        super(placementId);
        this.context = context;
    }

    public void setAdListener(InterstitialAdListener listener) {
        super.setAdListener(listener);
    }

    public void show() {
        final InterstitialAdListener interstitialListener = (InterstitialAdListener) listener;
        Placeholder.dialog(context, Color.rgb(24, 119, 242), new Runnable() {
            @Override
            public void run() {
                if (interstitialListener != null) {
                    interstitialListener.onInterstitialDismissed(InterstitialAd.this);
                }
            }
        });
        if (interstitialListener != null) {
            interstitialListener.onInterstitialDisplayed(this);
        }
    }
}
