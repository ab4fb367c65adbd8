/*
 * Stand-in for Facebook Audience Network (ad service): the loading every stand-in ad shares. The
 * result reaches the listener later on the main looper, never inside loadAd.
 */
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

class FacebookAd implements Ad {
    private final String placementId;
    AdListener listener;
    private boolean loaded;

    FacebookAd(String placementId) {
        this.placementId = placementId;
    }

    @Override
    public String getPlacementId() {
        return placementId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loaded = AdSettings.fills();
                if (listener == null) {
                    return;
                }
                if (loaded) {
                    listener.onAdLoaded(FacebookAd.this);
                } else {
                    listener.onError(FacebookAd.this, AdError.NO_FILL);
                }
            }
        });
    }

    public boolean isAdLoaded() {
        return loaded;
    }
}
