/*
 * Shows a screen with three card buttons that each open another activity, a blinking prompt text
 * and several ad slots filled from Facebook, AdMob and StartApp. onCreate sets up the ad SDKs and
 * wires the buttons, then starts three separate ad loads. The first is a Facebook native ad whose
 * failure makes nativeAdListener put a StartApp image into imgFreeApp. The second is a Facebook
 * native banner rendered into frameLayout. The third is a Facebook banner in adViewContainer that
 * falls back to AdMob and then to StartApp. Every ad result arrives through a listener callback,
 * so each slot stays empty until its callback runs.
 */
package com.eltatec.videocalladvice.Activities;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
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
 * Acts as the Facebook listener for nativeAd through the interface methods below. Only onError
 * does any work, so a Facebook native ad that loads is not put on screen by this class.
 */
@SuppressWarnings("ALL")
public class DetailActivity extends AppCompatActivity implements com.facebook.ads.AdListener, View.OnClickListener {

    private int position;
    private String from;
    private ProgressBar prbar;
    private WebView wbview;
    private boolean isFirstBack = false;
    private static AlertDialog dialog;
    /**
     * Static, so one value is shared by all instances of this class and each onCreate replaces it.
     */
    public static NativeAd nativeAd; // for FB NativeAd
    CardView btn1, btn2, btn3;
    TextView txtjoinDownload;
    ImageView imgFreeApp;
    /**
     * Built during instance initialisation with this activity as context, before onCreate runs.
     * Each onError call reuses it to load into nativeAdListener.
     */
    private StartAppNativeAd startAppNativeAd = new StartAppNativeAd(this);
    /**
     * Holds the first StartApp native ad received and stays null until onReceiveAd gets a
     * non-empty list.
     */
    private NativeAdDetails nativeAd1 = null;
    FrameLayout frameLayout;
    NativeBannerAd nativeBannerAd;
    /**
     * Calls finish instead of super, so Back simply closes this activity.
     */
    @Override
    public void onBackPressed() {

        finish();
    }


    /**
     * Receives the StartApp native ad requested in onError and shows its image in imgFreeApp.
     */
    private AdEventListener nativeAdListener = new AdEventListener() {
        @Override
        public void onReceiveAd(Ad ad) {
            ArrayList<NativeAdDetails> nativeAdsList = startAppNativeAd.getNativeAds(); // get NativeAds list
            // On an empty list nativeAd1 keeps its previous value. That value is null on the first
            // load, so the block below is skipped.
            if (nativeAdsList.size() > 0) {
                nativeAd1 = nativeAdsList.get(0);
            }
            if (nativeAd1 != null) {
                // The impression is sent even when imgFreeApp is null; only the image display
                // depends on the view.
                nativeAd1.sendImpression(DetailActivity.this);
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

    @Override
    public void onLoggingImpression(com.facebook.ads.Ad ad) {

    }

    /**
     * Fallback for nativeAd, the only ad in this class with this activity as listener. Each
     * failure requests one StartApp native ad, and the result arrives in nativeAdListener.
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
        // StartApp is initialised before the layout and before any StartApp request made below or
        // in onError.
        StartAppSDK.init(this, CommonUtilities.Startups, true);
        setContentView(R.layout.activity_details);
        // Facebook setup and test-device registration happen before any Facebook ad object is
        // created further down.
        FacebookSdk.sdkInitialize(getApplicationContext());
        AppEventsLogger.activateApp(this);
        AdSettings.addTestDevice(CommonUtilities.TestDeviceFB);
        new AddOptimization(this);
        AddOptimization.loadADAudiounce();

        // All three CardViews share this activity as click listener, and onClick tells them apart
        // by view id.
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
        // Created after imgFreeApp is bound, so the StartApp fallback can find the image view if
        // this load fails.
        nativeAd = new NativeAd(this, CommonUtilities.BG_Native_KEY);
        nativeAd.setAdListener(this);
        nativeAd.loadAd();
        frameLayout = findViewById(R.id.BannerContainer);
        // An exception while setting up the native banner is only printed, so BannerAdd below
        // still runs.
        try {
            NativeFbBAnnerAd();
        } catch (Exception e) {
            e.printStackTrace();
        }
        BannerAdd();
    }

    /**
     * Requests a Facebook native banner. On success it renders the banner with the HEIGHT_100
     * template and adds it to frameLayout. Failures are only logged, so frameLayout then keeps
     * whatever the layout gave it.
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

                View nativeAdLayout = NativeBannerAdView.render(DetailActivity.this, nativeBannerAd, NativeBannerAdView.Type.HEIGHT_100);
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
        // Each case opens one screen with the right_in/left_out slide. The transition call comes
        // right after startActivity so it applies to that launch. A click on any other view
        // matches no case and does nothing.
        switch (view.getId()) {
            case R.id.btn1: {
                Intent intent = new Intent(DetailActivity.this, pp1Activity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.right_in, R.anim.left_out);
            }
            break;
            case R.id.btn2: {
                Intent intent = new Intent(DetailActivity.this, pp2Activity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.right_in, R.anim.left_out);
            }
            break;
            case R.id.btn3: {
                Intent intent = new Intent(DetailActivity.this, pp3Activity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.right_in, R.anim.left_out);

            }
            break;
        }
    }

    /**
     * Empty, so the loaded Facebook native ad stays only in the static nativeAd field.
     */
    @Override
    public void onAdLoaded(com.facebook.ads.Ad ad) {

    }

    @Override
    public void onAdClicked(com.facebook.ads.Ad ad) {

    }

    /**
     * Fills adViewContainer with a 50dp Facebook banner. If it errors, an AdMob smart banner is
     * requested, and if AdMob fails too a StartApp banner is shown instead.
     */
    private void BannerAdd() {
        try {
            RelativeLayout BannerContainer = findViewById(R.id.adViewContainer);
            final AdView adView = new AdView(DetailActivity.this, CommonUtilities.BG_BANNER_ON_HOME, AdSize.BANNER_HEIGHT_50);
            adView.setAdListener(new com.facebook.ads.AdListener() {
                @Override
                public void onError(com.facebook.ads.Ad ad, AdError adError) {
                    // The empty-string concatenation makes the constant a String for the
                    // comparison, so only errors from this banner's own placement start the AdMob
                    // fallback.
                    if (ad.getPlacementId().equals("" + CommonUtilities.BG_BANNER_ON_HOME)) {
                        try {
                            // This AdMob view shadows the outer Facebook adView inside this block;
                            // the listeners below add this one.
                            final com.google.android.gms.ads.AdView adView = new com.google.android.gms.ads.AdView(DetailActivity.this);
                            adView.setAdSize(com.google.android.gms.ads.AdSize.SMART_BANNER);
                            adView.setAdUnitId(CommonUtilities.AM_BANNER_ON_HOME);
                            // The test device is registered on every AdMob request built here.
                            AdRequest adRequest = new AdRequest.Builder().addTestDevice(CommonUtilities.TestDeviceID).build();
                            adView.loadAd(adRequest);
                            adView.setAdListener(new com.google.android.gms.ads.AdListener() {
                                @Override
                                public void onAdLoaded() {
                                    super.onAdLoaded();


                                    try {
                                        // Clearing before adding leaves a single AdMob banner in
                                        // the container.
                                        BannerContainer.removeAllViews();
                                        BannerContainer.addView(adView);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }


                                }

                                @Override
                                public void onAdFailedToLoad(int i) {
                                    super.onAdFailedToLoad(i);


                                    // The last fallback when AdMob gives no fill; clearing first
                                    // leaves one StartApp banner after repeated failures.
                                    Banner startAppBanner = new Banner(DetailActivity.this);
                                    BannerContainer.removeAllViews();
                                    BannerContainer.addView(startAppBanner);


                                }
                            });
                        } catch (Exception ignored) {
                        }
                    }
                }

                @Override
                public void onAdLoaded(com.facebook.ads.Ad ad) {
                    // Only reached on Facebook success, so the AdMob and StartApp fallbacks are
                    // never created in that case. Clearing first keeps one banner when it loads
                    // again.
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
            // Starts the Facebook request. The catch below swallows only exceptions thrown during
            // this setup, not ones thrown later inside the callbacks.
            adView.loadAd();
        } catch (Exception ignored) {
        }
    }
}
