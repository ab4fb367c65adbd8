/*
 * Rotates interstitial ads across three networks, with all state in static fields shared by every
 * caller. Calls to loadADAudiounce alternate: one starts a Facebook load and arms AddLoadedFlag,
 * and the next shows whichever ad is ready, trying Facebook, then AdMob, then StartApp. A Facebook
 * error falls back to loading AdMob, and an AdMob load failure shows StartApp at once. Closing a
 * Facebook or AdMob ad re-arms the flag and starts a fresh Facebook load. The constructor must run
 * before any static method, since each uses the stored context.
 */
package com.eltatec.videocalladvice.Utils;

import android.content.Context;
import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.startapp.android.publish.adsCommon.StartAppAd;

public class AddOptimization {

    /**
     * True means an ad was requested and the next call should try to show one rather than load; it
     * is cleared only after a Facebook or AdMob show, so a StartApp show leaves it set.
     */
    public static boolean AddLoadedFlag = false;
    private static InterstitialAd interstitial;
    private static com.facebook.ads.InterstitialAd interstitialAd;
    /**
     * Set only by the constructor and read by every loader and by StartApp; a newer instance
     * replaces it for all callers.
     */
    static Context mContext;

    public AddOptimization(Context context) {
        mContext = context;
    }

    public static void loadADAudiounce() {
        if (AddLoadedFlag) {
            try {
                // An ad not made yet counts as not loaded, so StartApp still shows.
                if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                    interstitialAd.show();
                    AddLoadedFlag = false;
                } else if (interstitial != null && interstitial.isLoaded()) {
                    try {
                        interstitial.show();
                        AddLoadedFlag = false;
                    } catch (Exception e) {
                    }
                } else {
                    StartAppAd.showAd(mContext);
                }
            } catch (Exception e) {
            }
        } else {
            // First of a pair of calls: arm the flag and start a Facebook load so a later call has
            // an ad to show.
            AddLoadedFlag = true;
            loadInterstitialAd();
        }
    }

    public static void loadAM() {
        if (AddLoadedFlag) {
            // Unlike loadADAudiounce, this path shows only an AdMob ad with no fallback; if it is
            // not loaded yet the flag stays set and nothing is shown.
            if (interstitial.isLoaded()) {
                interstitial.show();
                AddLoadedFlag = false;
            }
        } else {
            AddLoadedFlag = true;
            displayAdMobInAd();
        }
    }

    public static void loadInterstitialAd() {
        // Each call builds a new Facebook ad that replaces the previous one, so isAdLoaded
        // reflects only the latest request.
        interstitialAd = new com.facebook.ads.InterstitialAd(mContext,
                CommonUtilities.BG_Intertitial_KEY);
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                AddLoadedFlag = true;
                loadInterstitialAd();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e("FB", "Add Error");
                displayAdMobInAd();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.e("FB", "Add Loaded");
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });
        interstitialAd.loadAd();
    }

    public static void displayInterstitial() {
        try {
            if (interstitial.isLoaded()) {
                interstitial.show();
            }
        } catch (Exception e) {

        }
    }

    public static void displayAdMobInAd() {
        try {
            interstitial = new InterstitialAd(mContext);
            interstitial.setAdUnitId(CommonUtilities.AM_INTERTITIAL);
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        AdRequest adRequest = new AdRequest.Builder().addTestDevice(CommonUtilities.TestDeviceID).build();
        try {
            interstitial.loadAd(adRequest);
            interstitial.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    AddLoadedFlag = true;
                    loadInterstitialAd();
                }

                @Override
                public void onAdFailedToLoad(int i) {
                    super.onAdFailedToLoad(i);
                    // A failed AdMob load shows a StartApp ad immediately, without waiting for the
                    // next loadADAudiounce call.
                    StartAppAd.showAd(mContext);
                    Log.e("AM", "Add Error");
                }

                @Override
                public void onAdLeftApplication() {
                    super.onAdLeftApplication();
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    Log.e("AM", "Add Loaded");
                }

                @Override
                public void onAdOpened() {
                    super.onAdOpened();
                }
            });
        } catch (Exception e) {

        }
    }
}
