/*
 * Stand-in for Google Mobile Ads (ad service): show() opens a placeholder dialog whose dismissal is
 * reported as onAdClosed.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;

import stubs.Placeholder;

/**
 * show() opens the placeholder even when no ad has loaded, unlike Google Mobile Ads, which shows
 * only a loaded ad.
 */
public class InterstitialAd {
    private final Context context;
    private final Loader loader = new Loader();

    public InterstitialAd(Context context) {
        this.context = context;
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        loader.listener = listener;
    }

    public void loadAd(AdRequest request) {
        loader.load(request);
    }

    public boolean isLoaded() {
        return loader.loaded;
    }

    public void show() {
        final AdListener listener = loader.listener;
        Placeholder.dialog(context, Color.rgb(52, 168, 83), new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdClosed();
                }
            }
        });
        if (listener != null) {
            listener.onAdOpened();
        }
    }
}
