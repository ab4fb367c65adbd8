/*
 * Stand-in for Google Mobile Ads (ad service): the loading the stand-in ads share. The result
 * reaches the listener later on the main looper, never inside loadAd.
 */
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

class Loader {
    AdListener listener;
    boolean loaded;

    void load(final AdRequest request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loaded = request.fills();
                if (listener == null) {
                    return;
                }
                if (loaded) {
                    listener.onAdLoaded();
                } else {
                    listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
                }
            }
        });
    }
}
