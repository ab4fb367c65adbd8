/*
 * Builds an info screen from layout ppinfo1 that carries ads and has a back card leading to
 * MainActivity. onCreate sets up the StartApp and Facebook SDKs and wires the back card. It then
 * starts three ad loads whose callbacks fill views found earlier in onCreate: a Facebook native ad
 * handled by the activity itself, whose failure fetches a StartApp native image; a banner chained
 * from Facebook to AdMob to StartApp; and a Facebook native banner. The view lookups and the back
 * listener are set up before the ad requests, which respond asynchronously.
 */
package com.eltatec.videocalladvice.Activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.CardView;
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

public class ppinfoActivity extends Activity implements AdListener {

    /**
     * Image for the StartApp native fallback. onReceiveAd checks it for null in case the layout
     * has no view with this id.
     */
    ImageView imgFreeApp;
    /**
     * Constructed together with the activity. onError loads into it and nativeAdListener reads its
     * ads, so both rely on this same instance.
     */
    private StartAppNativeAd startAppNativeAd = new StartAppNativeAd(this);
    /**
     * Holds the first StartApp native ad received. It stays null until then and keeps its value
     * when a later response is empty.
     */
    private NativeAdDetails nativeAd1 = null;
    /**
     * Static, so every instance of this class shares it. Each onCreate assigns a new ad.
     */
    public static NativeAd nativeAd;
    NativeBannerAd nativeBannerAd;
    /**
     * Assigned in onCreate before NativeFbBAnnerAd, whose success callback adds the rendered
     * banner here.
     */
    FrameLayout frameLayout;
    /**
     * Setup and setContentView come before the lookups, and the lookups come before the loads, so
     * each callback finds its view in place.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // StartApp is set up before any StartApp ad can be requested from the fallback callbacks.
        StartAppSDK.init(this, CommonUtilities.Startups, true);
        setContentView(R.layout.ppinfo1);

        // The Facebook SDK and event logging start before any Facebook ad object is built. The
        // test device registration makes this device get test ads.
        FacebookSdk.sdkInitialize(getApplicationContext());
        AppEventsLogger.activateApp(this);
        AdSettings.addTestDevice(CommonUtilities.TestDeviceFB);

        // ad optimization
        AddOptimization addOptimization = new AddOptimization(this);
        addOptimization.loadADAudiounce();

        frameLayout = findViewById(R.id.BannerContainer);
        // The back card forwards its click to Backinfo.
        CardView backbuttoninfo=findViewById(R.id.backbuttoninfo);
        backbuttoninfo.setOnClickListener(new View.OnClickListener() {
                                              @Override
                                              public void onClick(View v) {
                                                  Backinfo(v);
                                              }
                                          }
        );

        // imgFreeApp is found before the native ad starts loading, because a failure calls
        // onError, which fills this view.
        this.imgFreeApp = findViewById(R.id.imgFreeApp);
        // The activity is the listener, so failure of this ad runs onError here and its success
        // runs the empty onAdLoaded.
        nativeAd = new NativeAd(this, CommonUtilities.BG_Native_KEY);
        nativeAd.setAdListener(this);
        nativeAd.loadAd();
        // BannerAdd swallows its own exceptions, so this handler in practice guards
        // NativeFbBAnnerAd.
        try {
            BannerAdd();
            NativeFbBAnnerAd();
        }catch (Exception e)
        {
            e.printStackTrace();
        }

    }
    /**
     * Opens MainActivity with an explicit intent. This activity is not finished, so it stays on
     * the back stack beneath it. The View parameter matches the signature a layout onClick
     * attribute needs.
     */
    public void Backinfo(View view)
    {
        Intent intent=new Intent(ppinfoActivity.this,MainActivity.class);
        startActivity(intent);
    }


    /**
     * Chains banner sources in adViewContainer: a 50 dp Facebook banner, then an AdMob smart
     * banner if that fails, then a StartApp banner if AdMob fails. Each stage clears the container
     * before adding, so one banner remains.
     */
    private void BannerAdd() {
        try {
            // Final so the callbacks, which run later, can still reach the container.
            final RelativeLayout BannerContainer = findViewById(R.id.adViewContainer);
            final AdView adView = new AdView(this, CommonUtilities.BG_BANNER_ON_HOME, AdSize.BANNER_HEIGHT_50);
            adView.setAdListener(new AdListener() {
                @Override
                public void onError(com.facebook.ads.Ad ad, AdError adError) {
                    // A match with this banner's own placement, compared as strings, starts the
                    // AdMob fallback. Other ids are ignored.
                    if (ad.getPlacementId().equals("" + CommonUtilities.BG_BANNER_ON_HOME)) {
                        try {
                            // This AdMob view shadows the outer Facebook adView inside the block.
                            com.google.android.gms.ads.AdView adView = new com.google.android.gms.ads.AdView(ppinfoActivity.this);
                            adView.setAdSize(com.google.android.gms.ads.AdSize.SMART_BANNER);
                            adView.setAdUnitId(CommonUtilities.AM_BANNER_ON_HOME);
                            // The test device id makes AdMob serve test ads to that device.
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
                                    // Built only after the AdMob failure callback. Its error code
                                    // is unused.
                                    Banner startAppBanner = new Banner(ppinfoActivity.this);
                                    // Cleared first, so repeated AdMob failures leave one
                                    // StartApp banner.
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
            // Sends the Facebook banner request. The listener above handles its result.
            adView.loadAd();
        }catch (Exception e){

        }
    }

    /**
     * Required by AdListener for the activity-level native ad and left empty. Only onError has
     * behaviour.
     */
    @Override
    public void onAdClicked(com.facebook.ads.Ad ad) {

    }

    @Override
    public void onLoggingImpression(com.facebook.ads.Ad ad) {

    }

    /**
     * Fires when the Facebook native ad fails. It requests one StartApp native ad with automatic
     * bitmap download and sends the result to nativeAdListener.
     */
    @Override
    public void onError(com.facebook.ads.Ad ad, AdError adError) {
        this.startAppNativeAd.loadAd(new NativeAdPreferences().setAdsNumber(1).setAutoBitmapDownload(true).setPrimaryImageSize(3), this.nativeAdListener);
    }

    @Override
    public void onAdLoaded(com.facebook.ads.Ad ad) {

    }

    /**
     * A field so onError can hand it to the StartApp request. It exists from construction onward.
     */
    private AdEventListener nativeAdListener = new AdEventListener() {
        public void onReceiveAd(Ad ad) {
            ArrayList<NativeAdDetails> nativeAdsList = ppinfoActivity.this.startAppNativeAd.getNativeAds();
            // Uses only the first entry, in line with the single ad requested.
            if (nativeAdsList.size() > 0) {
                ppinfoActivity.this.nativeAd1 = (NativeAdDetails) nativeAdsList.get(0);
            }
            // Skipped entirely until an ad has been stored. Once one is stored, the impression is
            // sent before the image is shown.
            if (ppinfoActivity.this.nativeAd1 != null) {
                ppinfoActivity.this.nativeAd1.sendImpression(ppinfoActivity.this);
                if (ppinfoActivity.this.imgFreeApp != null) {
                    // Enables the view and shows the bitmap that the automatic download, requested
                    // in onError, provides.
                    ppinfoActivity.this.imgFreeApp.setEnabled(true);
                    ppinfoActivity.this.imgFreeApp.setImageBitmap(ppinfoActivity.this.nativeAd1.getImageBitmap());
                }
            }
        }

        // On failure the image view keeps whatever it showed before.
        public void onFailedToReceiveAd(Ad ad) {
        }
    };

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }
    /**
     * Default back handling, which finishes this activity.
     */
    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
    }

    /**
     * Loads a Facebook native banner and renders it 100 dp high into frameLayout when it arrives.
     * On error it only logs, with no fallback source.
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
                View adView = NativeBannerAdView.render(ppinfoActivity.this, nativeBannerAd, NativeBannerAdView.Type.HEIGHT_100);
                Log.e("Native Ad", "Loaded");
                // Relies on frameLayout having been found in onCreate before this load started.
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
