/*
 * Shows the same kind of screen as DetailActivity, inflating activity_details1, where the second
 * card opens ppinfoActivity. onCreate sets up the StartApp and Facebook SDKs, binds three card
 * buttons and a blinking prompt, then starts three ad loads. The first is a Facebook native ad
 * whose failure fills imgFreeApp from StartApp. The second is a Facebook native banner added to
 * frameLayout. The third is a Facebook banner in adViewContainer with AdMob and then StartApp as
 * fallbacks. Each slot is filled only when its listener callback runs.
 */
package com.eltatec.videocalladvice.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eltatec.videocalladvice.R;
import com.eltatec.videocalladvice.Utils.AddOptimization;
import com.eltatec.videocalladvice.Utils.CommonUtilities;
import com.facebook.FacebookSdk;
import com.facebook.ads.AdError;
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
 * Serves as the Facebook listener for nativeAd. Among these callbacks only onError acts, by
 * starting the StartApp fallback.
 */
@SuppressWarnings("ALL")
public class DetailActivity1 extends AppCompatActivity implements com.facebook.ads.AdListener, View.OnClickListener {


    CardView btn1, btn2, btn3;
    TextView txtjoinDownload;
    ImageView imgFreeApp;
    /**
     * Static, so all instances of this class share it and each onCreate replaces it. It is
     * separate from the field of the same name in DetailActivity.
     */
    public static NativeAd nativeAd;
    /**
     * Constructed with this activity before onCreate and reused by each onError call.
     */
    private StartAppNativeAd startAppNativeAd = new StartAppNativeAd(this);
    private NativeAdDetails nativeAd1 = null;
    FrameLayout frameLayout;
    NativeBannerAd nativeBannerAd;

    /**
     * Calls finish without super, so Back just closes this activity.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * Handles the StartApp native ad requested in onError and puts its image in imgFreeApp.
     */
    private AdEventListener nativeAdListener = new AdEventListener() {
        @Override
        public void onReceiveAd(Ad ad) {
            ArrayList<NativeAdDetails> nativeAdsList = startAppNativeAd.getNativeAds(); // get NativeAds list
            // If the list is empty, nativeAd1 keeps its earlier value. On the first response that
            // value is null, so nothing is shown.
            if (nativeAdsList.size() > 0) {
                nativeAd1 = nativeAdsList.get(0);
            }
            if (nativeAd1 != null) {
                // The impression is reported before the image is shown, and it is sent even if
                // imgFreeApp is null.
                nativeAd1.sendImpression(DetailActivity1.this);
                if (imgFreeApp != null) {
                    imgFreeApp.setEnabled(true);
                    imgFreeApp.setImageBitmap(nativeAd1.getImageBitmap());
                }

            }
        }

        @Override
        public void onFailedToReceiveAd(Ad ad) {


        }
    };

    /**
     * Runs when the Facebook native ad fails and asks StartApp for one native ad, delivered to
     * nativeAdListener.
     */
    @Override
    public void onError(com.facebook.ads.Ad ad, AdError adError) {
        startAppNativeAd.loadAd(new NativeAdPreferences()
                .setAdsNumber(1)                // Load 1 Native Ad
                .setAutoBitmapDownload(true)    // Retrieve Images object
                .setPrimaryImageSize(3), nativeAdListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // StartApp is initialised first, ahead of any StartApp ad request.
        StartAppSDK.init(this, CommonUtilities.Startups, true);
        setContentView(R.layout.activity_details1);
        FacebookSdk.sdkInitialize(getApplicationContext());
        AppEventsLogger.activateApp(this);
        AdSettings.addTestDevice(CommonUtilities.TestDeviceFB);
        new AddOptimization(this);
        AddOptimization.loadADAudiounce();

        // The three cards share one click handler, which tells them apart by view id in onClick.
        btn1 = findViewById(R.id.btn1);
        btn2 = findViewById(R.id.btn2);
        btn3 = findViewById(R.id.btn3);
        btn1.setOnClickListener(this);
        btn2.setOnClickListener(this);
        btn3.setOnClickListener(this);

        txtjoinDownload = findViewById(R.id.txtjoinDownload);
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.blink_animation);
        txtjoinDownload.startAnimation(animation);
        imgFreeApp = findViewById(R.id.imgFreeApp);
        // Loaded after imgFreeApp is bound, so the fallback path has the view it fills.
        nativeAd = new NativeAd(this, CommonUtilities.BG_Native_KEY);
        nativeAd.setAdListener(this);
        nativeAd.loadAd();
        frameLayout = findViewById(R.id.BannerContainer);
        // A setup exception here is printed and does not stop BannerAdd from running.
        try {
            NativeFbBAnnerAd();
        } catch (Exception e) {
            e.printStackTrace();
        }
        BannerAdd();
    }

    @Override
    public void onAdClicked(com.facebook.ads.Ad ad) {

    }

    /**
     * Puts a 50dp Facebook banner in adViewContainer. If it errors, an AdMob smart banner is
     * tried, and if AdMob also fails, a StartApp banner takes the slot.
     */
    private void BannerAdd() {
        try {
            RelativeLayout BannerContainer = findViewById(R.id.adViewContainer);
            final AdView adView = new AdView(DetailActivity1.this, CommonUtilities.BG_BANNER_ON_HOME, AdSize.BANNER_HEIGHT_50);
            adView.setAdListener(new com.facebook.ads.AdListener() {
                @Override
                public void onError(com.facebook.ads.Ad ad, AdError adError) {
                    // Concatenating with an empty string compares the constant as a String, so
                    // only this banner's own placement triggers the AdMob fallback.
                    if (ad.getPlacementId().equals("" + CommonUtilities.BG_BANNER_ON_HOME)) {
                        try {
                            // Shadows the outer Facebook adView within this block, so the AdMob
                            // listener adds this view.
                            final com.google.android.gms.ads.AdView adView = new com.google.android.gms.ads.AdView(DetailActivity1.this);
                            adView.setAdSize(com.google.android.gms.ads.AdSize.SMART_BANNER);
                            adView.setAdUnitId(CommonUtilities.AM_BANNER_ON_HOME);
                            // Every AdMob request built here carries the test-device id.
                            AdRequest adRequest = new AdRequest.Builder().addTestDevice(CommonUtilities.TestDeviceID).build();
                            adView.loadAd(adRequest);
                            adView.setAdListener(new com.google.android.gms.ads.AdListener() {
                                @Override
                                public void onAdFailedToLoad(int i) {
                                    super.onAdFailedToLoad(i);

                                    // Last fallback. It replaces whatever the container already
                                    // holds.
                                    Banner startAppBanner = new Banner(DetailActivity1.this);
                                    BannerContainer.removeAllViews();
                                    BannerContainer.addView(startAppBanner);

                                }

                                @Override
                                public void onAdLoaded() {
                                    super.onAdLoaded();

                                    try {
                                        // Clearing first leaves only the AdMob banner in the
                                        // container.
                                        BannerContainer.removeAllViews();
                                        BannerContainer.addView(adView);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }


                                }
                            });
                        } catch (Exception ignored) {
                        }
                    }
                }

                @Override
                public void onAdLoaded(com.facebook.ads.Ad ad) {

                    // Facebook success path. No AdMob or StartApp view is created in this case.
                    // Clearing first keeps one banner when it loads again.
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
            // Starts the Facebook banner request. The catch below covers only exceptions thrown
            // during this setup.
            adView.loadAd();
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onLoggingImpression(com.facebook.ads.Ad ad) {

    }

    /**
     * Empty, so a successful Facebook native load only leaves the ad in the static nativeAd field.
     */
    @Override
    public void onAdLoaded(com.facebook.ads.Ad ad) {

    }

    /**
     * Requests a Facebook native banner, renders it with the HEIGHT_100 template when it loads and
     * adds it to frameLayout. Errors are just logged.
     */
    public void NativeFbBAnnerAd() {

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
                // Render the native banner view and add it to the container

                View nativeAdLayout = NativeBannerAdView.render(DetailActivity1.this, nativeBannerAd, NativeBannerAdView.Type.HEIGHT_100);
                Log.e("Native Ad", "Loaded");
                frameLayout.addView(nativeAdLayout);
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

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public void onClick(View view) {
        // Each case opens one screen and then sets the slide transition for that launch; btn2 goes
        // to ppinfoActivity here. Ids not listed do nothing.
        switch (view.getId()) {
            case R.id.btn1: {
                Intent intent = new Intent(DetailActivity1.this, pp1Activity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.right_in, R.anim.left_out);
            }
            break;
            case R.id.btn2: {
                Intent intent = new Intent(DetailActivity1.this, ppinfoActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.right_in, R.anim.left_out);
            }
            break;
            case R.id.btn3: {
                Intent intent = new Intent(DetailActivity1.this, pp3Activity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.right_in, R.anim.left_out);

            }
            break;
        }
    }
}
