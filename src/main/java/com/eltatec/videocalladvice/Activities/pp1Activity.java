/*
 * Shows a screen with two ad slots and a free-app image, each filled through a chain of fallback
 * ad networks. At creation it initializes StartApp, the Facebook SDK and event logging, and runs
 * AddOptimization.loadADAudiounce. It then requests a Facebook native banner into the
 * BannerContainer frame and a Facebook banner into adViewContainer. A failed banner falls back to
 * an AdMob smart banner, and if that fails too, to a StartApp banner. As a Facebook AdListener,
 * the activity's onError loads one StartApp native ad, whose image then goes on imgFreeApp.
 */
package com.eltatec.videocalladvice.Activities;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.eltatec.videocalladvice.R;
import com.eltatec.videocalladvice.Utils.AddOptimization;
import com.eltatec.videocalladvice.Utils.CommonUtilities;
import com.facebook.FacebookSdk;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.facebook.ads.NativeBannerAdView;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.ads.AdRequest;
import com.startapp.android.publish.ads.banner.Banner;
import com.startapp.android.publish.ads.nativead.NativeAdDetails;
import com.startapp.android.publish.ads.nativead.NativeAdPreferences;
import com.startapp.android.publish.ads.nativead.StartAppNativeAd;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.StartAppSDK;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

import java.util.ArrayList;

/**
 * Implements the Facebook AdListener so that its onError can start the StartApp native-ad request;
 * the other callbacks do nothing.
 */
public class pp1Activity extends Activity implements AdListener {
    NativeBannerAd nativeBannerAd;
    FrameLayout frameLayout;
    /**
     * Created when the instance is constructed; nativeAdListener reads the ads it receives through
     * getNativeAds.
     */
    private StartAppNativeAd startAppNativeAd = new StartAppNativeAd(pp1Activity.this);
    /**
     * First StartApp native ad received; stays null until onReceiveAd gets at least one ad.
     */
    private NativeAdDetails nativeAd1 = null;
    ImageView imgFreeApp;
    public static NativeAd nativeAd;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // StartApp is initialized before anything is loaded, so the StartApp banner and native-ad
        // fallbacks can be requested later.
        StartAppSDK.init(pp1Activity.this, CommonUtilities.Startups, true);
        setContentView(R.layout.pps1);
        FacebookSdk.sdkInitialize(getApplicationContext());
        AppEventsLogger.activateApp(this);
        AdSettings.addTestDevice(CommonUtilities.TestDeviceFB);
        AddOptimization optimization = new AddOptimization(pp1Activity.this);
        optimization.loadADAudiounce();
        frameLayout = findViewById(R.id.BannerContainer);
        imgFreeApp = findViewById(R.id.imgFreeApp);
        nativeAd = new NativeAd(this, CommonUtilities.BG_Native_KEY);
        nativeAd.setAdListener(this);
        nativeAd.loadAd();
        // Both requests share one try block, so an exception in NativeFbBAnnerAd skips BannerAdd.
        try {
            NativeFbBAnnerAd();
            BannerAdd();
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @Override
    public void onAdLoaded(com.facebook.ads.Ad ad) {

    }

    /**
     * Requests exactly one StartApp native ad with automatic bitmap download, so onReceiveAd can
     * use getImageBitmap directly.
     */
    @Override
    public void onError(com.facebook.ads.Ad ad, AdError adError) {
        startAppNativeAd.loadAd(
                new NativeAdPreferences()
                        .setAdsNumber(1)
                        .setAutoBitmapDownload(true)
                        .setPrimaryImageSize(3),
                nativeAdListener);
    }

    @Override
    public void onAdClicked(com.facebook.ads.Ad ad) {

    }

    @Override
    public void onLoggingImpression(com.facebook.ads.Ad ad) {

    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    /**
     * Tries the Facebook banner first; on its error it tries an AdMob smart banner, and if that
     * fails it adds a StartApp banner to the same container.
     */
    private void BannerAdd() {

        try {
            final RelativeLayout BannerContainer = findViewById(R.id.adViewContainer);
            final AdView adView = new AdView(pp1Activity.this, CommonUtilities.BG_BANNER_ON_HOME, AdSize.BANNER_HEIGHT_50);
            adView.setAdListener(new AdListener() {
                @Override
                public void onError(com.facebook.ads.Ad ad, AdError adError) {
                    // Falls back only when the error comes from this banner's placement id.
                    if (ad.getPlacementId().equals("" + CommonUtilities.BG_BANNER_ON_HOME)) {
                        try {
                            final com.google.android.gms.ads.AdView adView1 = new com.google.android.gms.ads.AdView(pp1Activity.this);
                            adView1.setAdSize(com.google.android.gms.ads.AdSize.SMART_BANNER);
                            adView1.setAdUnitId(CommonUtilities.AM_BANNER_ON_HOME);
                            AdRequest adRequest = new AdRequest.Builder()
                                    .addTestDevice(CommonUtilities.TestDeviceID)
                                    .build();
                            adView1.loadAd(adRequest);
                            adView1.setAdListener(new com.google.android.gms.ads.AdListener() {
                                @Override
                                public void onAdLoaded() {
                                    super.onAdLoaded();

                                    try {
                                        // The container is cleared before the AdMob banner is
                                        // added, so that banner is the only view left in it.
                                        BannerContainer.removeAllViews();
                                        BannerContainer.addView(adView1);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                }

                                @Override
                                public void onAdFailedToLoad(int i) {
                                    super.onAdFailedToLoad(i);

                                    // The container is cleared first, so repeated failures leave
                                    // one StartApp banner.
                                    Banner startAppBanner = new Banner(pp1Activity.this);
                                    BannerContainer.removeAllViews();
                                    BannerContainer.addView(startAppBanner);
                                }
                            });
                        } catch (Exception E) {
                        }
                    }
                }

                @Override
                public void onAdLoaded(com.facebook.ads.Ad ad) {
                    // The Facebook banner joins the layout only after it loads, so an empty banner
                    // never takes space; clearing first keeps one banner when it loads again.
                    BannerContainer.removeAllViews();
                    BannerContainer.addView(adView);
                }

                @Override
                public void onAdClicked(com.facebook.ads.Ad ad) {
                }

                @Override
                public void onLoggingImpression(com.facebook.ads.Ad ad) {
                }
            });
            // The load starts after the listener is attached, so a quick success or error still
            // reaches it.
            adView.loadAd();
        } catch (Exception ex) {

        }

    }

    private AdEventListener nativeAdListener = new AdEventListener() {
        @Override
        public void onReceiveAd(Ad arg0) {
            ArrayList<NativeAdDetails> ads = startAppNativeAd.getNativeAds();
            // An empty result leaves nativeAd1 unchanged, which means null if no ad arrived
            // before.
            if (ads.size() > 0) {
                nativeAd1 = ads.get(0);
            }
            if (nativeAd1 != null) {
                // The impression is reported before the image is shown; the image view is enabled
                // only when an ad is present.
                nativeAd1.sendImpression(pp1Activity.this);
                if (imgFreeApp != null) {
                    imgFreeApp.setEnabled(true);
                    imgFreeApp.setImageBitmap(nativeAd1.getImageBitmap());
                }
            }
        }

        @Override
        public void onFailedToReceiveAd(Ad arg0) {

        }
    };

    /**
     * Renders the Facebook native banner at the 100-dp-high template into frameLayout once it
     * loads; failures are only logged, with no fallback network.
     */
    public void NativeFbBAnnerAd() {
        nativeBannerAd = new NativeBannerAd(pp1Activity.this, CommonUtilities.BG_Native_Banner);
        nativeBannerAd.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(com.facebook.ads.Ad ad) {
                Log.e("FBNB", "Native ad finished downloading all assets.");
            }

            @Override
            public void onAdLoaded(com.facebook.ads.Ad ad) {
                // Inflate Native Banner Ad into Container

                Log.d("FBNB", "Native ad is loaded and ready to be displayed!");
                View adView = NativeBannerAdView.render(pp1Activity.this, nativeBannerAd, NativeBannerAdView.Type.HEIGHT_100);
                Log.e("Native Ad", "Loaded");
                // Added to the frame each time onAdLoaded runs, so the rendered view appears only
                // after a successful load.
                frameLayout.addView(adView);

            }

            @Override
            public void onError(com.facebook.ads.Ad ad, AdError adError) {

                Log.e("FBNB", "Native ad failed to load: " + adError.getErrorMessage());

            }

            @Override
            public void onAdClicked(com.facebook.ads.Ad ad) {
                // Native ad clicked
                Log.d("FBNB", "Native ad clicked!");
            }

            @Override
            public void onLoggingImpression(com.facebook.ads.Ad ad) {
                // Native ad impression
                Log.d("FBNB", "Native ad impression logged!");
            }
        });
        nativeBannerAd.loadAd();
    }

}
