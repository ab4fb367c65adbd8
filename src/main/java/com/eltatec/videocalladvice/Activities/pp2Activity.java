/*
 * Builds an ad screen from layout pps2 and fills its slots from three ad networks. onCreate sets
 * up the StartApp and Facebook SDKs, looks up the views, then starts three loads that don't depend
 * on each other: the activity-level Facebook native ad, the chained banner in BannerAdd, and the
 * native banner in NativeFbBAnnerAd. Each result arrives later through a listener callback that
 * writes into the views found in onCreate. This is why the lookups come before the loads.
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
 * Shows a Facebook banner with an AdMob then StartApp fallback, and a Facebook native banner. The
 * activity is the AdListener of its Facebook native ad, and its onError is the only path that
 * loads the StartApp native ad into imgFreeApp.
 */
public class pp2Activity extends Activity implements AdListener {

    /**
     * Target of the StartApp native image. It is null if the layout has no view with this id, a
     * case onReceiveAd checks before using it.
     */
    ImageView imgFreeApp;
    /**
     * Created at construction with the activity as context. onError loads into this instance and
     * nativeAdListener reads its ads back, so both must use the same object.
     */
    private StartAppNativeAd startAppNativeAd = new StartAppNativeAd(this);
    /**
     * First StartApp native ad received. It is null until one arrives, and it keeps the earlier ad
     * when a later response has an empty list.
     */
    private NativeAdDetails nativeAd1 = null;
    /**
     * Static, so every instance of this class shares it. Each onCreate replaces it with a new ad.
     */
    public static NativeAd nativeAd;
    NativeBannerAd nativeBannerAd;
    /**
     * Holds the rendered native banner. It is assigned in onCreate before NativeFbBAnnerAd runs,
     * because that method's load callback adds views to it.
     */
    FrameLayout frameLayout;

    /**
     * Order matters here. Setup and setContentView come before any view lookup, and imgFreeApp is
     * found before the native ad loads, so the fallback in onError has a target when it fires.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // StartApp is set up before any StartApp banner or native ad can be requested by the
        // callbacks below.
        StartAppSDK.init(this, CommonUtilities.Startups, true);
        setContentView(R.layout.pps2);

        // The Facebook SDK and app event logging start before any Facebook ad below is created.
        // Registering the test device lets this device receive test ads.
        FacebookSdk.sdkInitialize(getApplicationContext());
        AppEventsLogger.activateApp(this);
        AdSettings.addTestDevice(CommonUtilities.TestDeviceFB);


        // ad optimization
        AddOptimization addOptimization = new AddOptimization(this);
        addOptimization.loadADAudiounce();

        frameLayout = findViewById(R.id.BannerContainer);
        this.imgFreeApp = findViewById(R.id.imgFreeApp);
        // The activity itself is the listener, so a failure of this ad reaches onError below and
        // starts the StartApp native fallback. Its onAdLoaded does nothing.
        nativeAd = new NativeAd(this, CommonUtilities.BG_Native_KEY);
        nativeAd.setAdListener(this);
        nativeAd.loadAd();
        // BannerAdd catches its own exceptions, so this handler in practice covers
        // NativeFbBAnnerAd. The native ad load above sits outside it.
        try {
            BannerAdd();
            NativeFbBAnnerAd();
        }catch (Exception e)
        {
            e.printStackTrace();
        }

    }




    /**
     * Loads a 50 dp high Facebook banner into adViewContainer. If it fails, the listener builds an
     * AdMob smart banner, and if that fails too it shows a StartApp banner. Each stage empties the
     * container before adding, so after any of them the container holds a single banner.
     */
    private void BannerAdd() {
        try {
            // Final so the anonymous listeners can reach the container when their callbacks fire
            // later.
            final RelativeLayout BannerContainer = findViewById(R.id.adViewContainer);
            final AdView adView = new AdView(this, CommonUtilities.BG_BANNER_ON_HOME, AdSize.BANNER_HEIGHT_50);
            adView.setAdListener(new AdListener() {
                @Override
                public void onError(com.facebook.ads.Ad ad, AdError adError) {
                    // The placement id is compared as a string. This listener belongs to this
                    // banner, so a match starts the AdMob fallback, and any other id leaves the
                    // container unchanged.
                    if (ad.getPlacementId().equals("" + CommonUtilities.BG_BANNER_ON_HOME)) {
                        try {
                            // This local shadows the Facebook adView, so inside this block adView
                            // names the AdMob view.
                            com.google.android.gms.ads.AdView adView = new com.google.android.gms.ads.AdView(pp2Activity.this);
                            adView.setAdSize(com.google.android.gms.ads.AdSize.SMART_BANNER);
                            adView.setAdUnitId(CommonUtilities.AM_BANNER_ON_HOME);
                            // Requests carrying the test device id are served test ads on that
                            // device.
                            AdRequest adRequest = new AdRequest.Builder()
                                    .addTestDevice(CommonUtilities.TestDeviceID)
                                    .build();
                            adView.loadAd(adRequest);
                            adView.setAdListener(new com.google.android.gms.ads.AdListener() {
                                @Override
                                public void onAdLoaded() {
                                    super.onAdLoaded();

                                    try {
                                        BannerContainer.removeAllViews();
                                        BannerContainer.addView(adView);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void onAdFailedToLoad(int i) {
                                    super.onAdFailedToLoad(i);
                                    // Built only after AdMob reports a failure. The error code i
                                    // is not used.
                                    Banner startAppBanner = new Banner(pp2Activity.this);
                                    // Like onAdLoaded, this clears the container, so repeated
                                    // failures leave one StartApp banner.
                                    BannerContainer.removeAllViews();
                                    BannerContainer.addView(startAppBanner);
                                }
                            });

                        } catch (Exception e) {
                        }

                    }

                }

                @Override
                public void onAdLoaded(com.facebook.ads.Ad ad) {
                    // Clearing first keeps one banner when the Facebook banner loads again.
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
            // Starts the Facebook request. Its outcome arrives later in the listener above.
            adView.loadAd();
        }catch (Exception e){

        }
    }


    /**
     * This override and the next two are required by AdListener for the activity-level native ad.
     * Only onError acts.
     */
    @Override
    public void onAdClicked(com.facebook.ads.Ad ad) {

    }

    @Override
    public void onLoggingImpression(com.facebook.ads.Ad ad) {

    }

    @Override
    public void onAdLoaded(com.facebook.ads.Ad ad) {

    }

    /**
     * Called when the Facebook native ad from onCreate fails. It requests one StartApp native ad
     * with its bitmap downloaded automatically and hands the result to nativeAdListener.
     */
    @Override
    public void onError(com.facebook.ads.Ad ad, AdError adError) {
        this.startAppNativeAd.loadAd(new NativeAdPreferences().setAdsNumber(1).setAutoBitmapDownload(true).setPrimaryImageSize(3), this.nativeAdListener);
    }

    /**
     * A field so onError can pass it. Field initializers run at construction, so it exists before
     * any load can finish.
     */
    private AdEventListener nativeAdListener = new AdEventListener() {
        public void onReceiveAd(Ad ad) {
            ArrayList<NativeAdDetails> nativeAdsList = pp2Activity.this.startAppNativeAd.getNativeAds();
            // Only the first ad is used, which matches the request for one ad in onError.
            if (nativeAdsList.size() > 0) {
                pp2Activity.this.nativeAd1 = (NativeAdDetails) nativeAdsList.get(0);
            }
            if (pp2Activity.this.nativeAd1 != null) {
                // The impression is reported only when an ad is at hand, and before its image is
                // shown.
                pp2Activity.this.nativeAd1.sendImpression(pp2Activity.this);
                if (pp2Activity.this.imgFreeApp != null) {
                    // Enables the image view and shows the ad's bitmap, relying on the automatic
                    // bitmap download requested in onError.
                    pp2Activity.this.imgFreeApp.setEnabled(true);
                    pp2Activity.this.imgFreeApp.setImageBitmap(pp2Activity.this.nativeAd1.getImageBitmap());
                }
            }
        }

        // A failed StartApp load leaves imgFreeApp as it was.
        public void onFailedToReceiveAd(Ad ad) {
        }
    };

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }
    /**
     * Defers to the default back handling, which finishes the activity.
     */
    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
    }

    /**
     * Loads a Facebook native banner and, on success, renders it 100 dp high into frameLayout.
     * Failures are only logged and have no fallback.
     */
    public void NativeFbBAnnerAd()
    {
        nativeBannerAd = new NativeBannerAd(this, CommonUtilities.BG_Native_Banner);
        nativeBannerAd.setAdListener(new NativeAdListener() {
            @Override
            public void onError(com.facebook.ads.Ad ad, AdError adError) {
                // Native ad failed to load
                Log.e("FBNB", "Native ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(com.facebook.ads.Ad ad) {
                // Native ad is loaded and ready to be displayed
                Log.d("FBNB", "Native ad is loaded and ready to be displayed!");
                // Inflate Native Banner Ad into Container
                View adView = NativeBannerAdView.render(pp2Activity.this, nativeBannerAd, NativeBannerAdView.Type.HEIGHT_100);
                Log.e("Native Ad", "Loaded");
                // frameLayout is set in onCreate before this load starts, so it is ready when the
                // callback runs.
                frameLayout.addView(adView);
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

            @Override
            public void onMediaDownloaded(com.facebook.ads.Ad ad) {
                // Native ad finished downloading all assets
                Log.e("FBNB", "Native ad finished downloading all assets.");
            }
        });

        // Request an ad
        nativeBannerAd.loadAd();
    }
}
