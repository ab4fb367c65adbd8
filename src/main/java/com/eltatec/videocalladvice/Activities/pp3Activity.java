/*
 * Builds an ad screen from layout pps3 through one sequence of ad requests. onCreate sets up the
 * StartApp and Facebook SDKs, finds the views, and then starts three loads that report back
 * through callbacks. The activity's own AdListener methods serve a Facebook native ad whose
 * failure fetches a StartApp native image into imgFreeApp. BannerAdd chains a Facebook banner to
 * an AdMob banner and then to a StartApp banner in adViewContainer, and NativeFbBAnnerAd renders a
 * Facebook native banner into frameLayout. Every callback writes into views looked up in onCreate,
 * so those lookups have to come first.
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

public class pp3Activity extends Activity implements AdListener {

    /**
     * Null if the layout lacks this id. The StartApp listener checks for that before setting the
     * image.
     */
    ImageView imgFreeApp;
    /**
     * Built at construction with the activity as context. onError loads into it and
     * nativeAdListener reads it, so they share this one instance.
     */
    private StartAppNativeAd startAppNativeAd = new StartAppNativeAd(this);
    /**
     * The StartApp ad last received. It starts null and is left unchanged when a response contains
     * no ads.
     */
    private NativeAdDetails nativeAd1 = null;
    /**
     * Static, so all instances of this class share it. The latest onCreate overwrites it.
     */
    public static NativeAd nativeAd;
    NativeBannerAd nativeBannerAd;
    /**
     * Found in onCreate before NativeFbBAnnerAd is called, because that method's success callback
     * adds to it.
     */
    FrameLayout frameLayout;
    /**
     * SDK setup and setContentView run first. imgFreeApp is found before the native ad load so
     * that onError, whenever it fires, has a view to fill.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // StartApp is set up here so the StartApp banner and native ad requested later in
        // callbacks can be served.
        StartAppSDK.init(this, CommonUtilities.Startups, true);
        setContentView(R.layout.pps3);

        // The Facebook SDK and event logging start before the Facebook ads below are created. The
        // test device registration marks this device for test ads.
        FacebookSdk.sdkInitialize(getApplicationContext());
        AppEventsLogger.activateApp(this);
        AdSettings.addTestDevice(CommonUtilities.TestDeviceFB);

        // ad optimization
        AddOptimization addOptimization = new AddOptimization(this);
        addOptimization.loadADAudiounce();

        frameLayout = findViewById(R.id.BannerContainer);
        this.imgFreeApp = findViewById(R.id.imgFreeApp);
        // Registers the activity as listener, so failure of this ad runs the activity's onError
        // and its StartApp fallback, while success runs the empty onAdLoaded.
        nativeAd = new NativeAd(this, CommonUtilities.BG_Native_KEY);
        nativeAd.setAdListener(this);
        nativeAd.loadAd();
        // Exceptions thrown inside BannerAdd are already caught there, so this handler in practice
        // covers NativeFbBAnnerAd.
        try {
            BannerAdd();
            NativeFbBAnnerAd();
        }catch (Exception e)
        {
            e.printStackTrace();
        }

    }

    /**
     * Fallback chain for the bottom banner: Facebook first, AdMob on Facebook failure, StartApp on
     * AdMob failure. Each stage calls removeAllViews before addView, so the container ends with
     * one banner.
     */
    private void BannerAdd() {
        try {
        final RelativeLayout BannerContainer = findViewById(R.id.adViewContainer);
        final AdView adView = new AdView(this, CommonUtilities.BG_BANNER_ON_HOME, AdSize.BANNER_HEIGHT_50);
        adView.setAdListener(new AdListener() {
            @Override
            public void onError(com.facebook.ads.Ad ad, AdError adError) {
                // The string comparison matches this banner's own placement, which starts the
                // AdMob fallback. A different id would make onError do nothing.
                if (ad.getPlacementId().equals("" + CommonUtilities.BG_BANNER_ON_HOME)) {
                    try {
                        // Shadows the Facebook adView, so within this block adView means the AdMob
                        // view.
                        com.google.android.gms.ads.AdView adView = new com.google.android.gms.ads.AdView(pp3Activity.this);
                        adView.setAdSize(com.google.android.gms.ads.AdSize.SMART_BANNER);
                        adView.setAdUnitId(CommonUtilities.AM_BANNER_ON_HOME);
                        // Built with the test device id so this device receives test ads.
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
                                // Created only once AdMob has failed. The failure code i is
                                // ignored.
                                Banner startAppBanner = new Banner(pp3Activity.this);
                                // Clears first, so repeated AdMob failures leave one StartApp
                                // banner.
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
        // Sends the Facebook banner request. Success or failure reaches the listener above later.
        adView.loadAd();
    }catch (Exception e){

    }
    }

    /**
     * Empty callbacks needed to satisfy AdListener for the activity-level native ad.
     */
    @Override
    public void onAdClicked(com.facebook.ads.Ad ad) {

    }

    @Override
    public void onLoggingImpression(com.facebook.ads.Ad ad) {

    }

    /**
     * Runs when the Facebook native ad fails. It asks StartApp for a single native ad with
     * automatic bitmap download, and the answer goes to nativeAdListener.
     */
    @Override
    public void onError(com.facebook.ads.Ad ad, AdError adError) {
        this.startAppNativeAd.loadAd(new NativeAdPreferences().setAdsNumber(1).setAutoBitmapDownload(true).setPrimaryImageSize(3), this.nativeAdListener);
    }

    @Override
    public void onAdLoaded(com.facebook.ads.Ad ad) {

    }

    /**
     * Kept as a field so onError can pass it. It is created at construction, before any load can
     * complete.
     */
    private AdEventListener nativeAdListener = new AdEventListener() {
        public void onReceiveAd(Ad ad) {
            ArrayList<NativeAdDetails> nativeAdsList = pp3Activity.this.startAppNativeAd.getNativeAds();
            // Takes the first ad, since onError requested one.
            if (nativeAdsList.size() > 0) {
                pp3Activity.this.nativeAd1 = (NativeAdDetails) nativeAdsList.get(0);
            }
            // Nothing is shown or reported until an ad has been received.
            if (pp3Activity.this.nativeAd1 != null) {
                pp3Activity.this.nativeAd1.sendImpression(pp3Activity.this);
                // Sets the bitmap that the automatic download in onError supplies, and enables the
                // view.
                if (pp3Activity.this.imgFreeApp != null) {
                    pp3Activity.this.imgFreeApp.setEnabled(true);
                    pp3Activity.this.imgFreeApp.setImageBitmap(pp3Activity.this.nativeAd1.getImageBitmap());
                }
            }
        }

        // A failed load leaves the image view untouched.
        public void onFailedToReceiveAd(Ad ad) {
        }
    };

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }
    /**
     * Keeps the default back behaviour, which finishes the activity.
     */
    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
    }

    /**
     * Requests a Facebook native banner, rendered 100 dp high into frameLayout on success. An
     * error is only logged and nothing replaces the ad.
     */
    public void NativeFbBAnnerAd()
    {
        nativeBannerAd = new NativeBannerAd(this, CommonUtilities.BG_Native_Banner);
        nativeBannerAd.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(com.facebook.ads.Ad ad) {
                // Native ad finished downloading all assets
                Log.e("FBNB", "Native ad finished downloading all assets.");
            }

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
                View adView = NativeBannerAdView.render(pp3Activity.this, nativeBannerAd, NativeBannerAdView.Type.HEIGHT_100);
                Log.e("Native Ad", "Loaded");
                // Works because onCreate assigned frameLayout before this load was requested.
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


        });

        // Request an ad
        nativeBannerAd.loadAd();
    }
}
