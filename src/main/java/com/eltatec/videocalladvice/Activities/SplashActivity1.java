/*
 * Second splash screen that tries to show a full-screen ad before moving on to DefaultActivity.
 * When online it loads a Facebook interstitial and shows it as soon as it loads; dismissing it
 * leads on. A Facebook error falls back to an AdMob interstitial, and closing that ad or a failure
 * to load it also leads on. Offline, it goes to DefaultActivity after 100 ms.
 */
package com.eltatec.videocalladvice.Activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.eltatec.videocalladvice.R;
import com.eltatec.videocalladvice.Utils.CommonUtilities;
import com.eltatec.videocalladvice.exit.services.ConnectionDetector;
import com.facebook.FacebookSdk;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class SplashActivity1 extends Activity {
    SweetAlertDialog pDialog;
    ConnectionDetector cd;

    /**
     * Posts to the main thread after 100 ms, then starts DefaultActivity and finishes this screen
     * with a slide animation.
     */
    public void callHome() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent mainIntent = new Intent(SplashActivity1.this, DefaultActivity.class);
                startActivity(mainIntent);
                finish();
                overridePendingTransition(R.anim.right_in, R.anim.left_out);

            }
        }, 100);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        FacebookSdk.sdkInitialize(getApplicationContext());
        AppEventsLogger.activateApp(this);
        AdSettings.addTestDevice(CommonUtilities.TestDeviceFB);
        Display display = getWindowManager().getDefaultDisplay();
        int width = display.getWidth();
        ProgressBar pb = findViewById(R.id.Progress_status_text);
        pb.setVisibility(View.VISIBLE);
        // Same 8%-of-width square as the first splash screen; for a 720 px wide screen that is 57
        // px.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((width * 8) / 100, (width * 8) / 100);
        try {
            cd = new ConnectionDetector(SplashActivity1.this);
            if (cd.isConnectingToInternet()) {
                loadInterstitialAd();
            } else {
                callHome();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    //Facebook Interstitial Add Loading
    com.facebook.ads.InterstitialAd interstitialAd;

    /**
     * Loads the Facebook interstitial; the listener below shows it and decides whether to move on
     * or fall back to AdMob.
     */
    public void loadInterstitialAd() {

        interstitialAd = new com.facebook.ads.InterstitialAd(SplashActivity1.this, CommonUtilities.BG_Intertitial_KEY);
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Dismissal is the only way the Facebook path reaches DefaultActivity.
                callHome();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e("FB", "Add Error");
                Log.e("FB", adError.getErrorMessage() + "");
                // Any Facebook load error hands over to the AdMob interstitial, which has its own
                // ways to move on.
                displayAdMobInAd();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Shown as soon as it loads, so the user sees the ad on top of the splash layout.
                interstitialAd.show();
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

    // AdMob Interstitial Add Loading
    private static InterstitialAd interstitial;

    /**
     * Shows the ad only once it has loaded; any exception, for example while interstitial is still
     * null, is swallowed and nothing is shown.
     */
    public static void displayInterstitial() {
        try {
            if (interstitial.isLoaded()) {
                interstitial.show();
            }
        } catch (Exception e) {
        }
    }

    public void displayAdMobInAd() {

        try {
            interstitial = new InterstitialAd(SplashActivity1.this);
            interstitial.setAdUnitId(CommonUtilities.AM_INTERTITIAL);
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice(CommonUtilities.TestDeviceID)
                .build();

        // The listener is attached after loadAd is called; onAdLoaded below shows the ad through
        // displayInterstitial.
        interstitial.loadAd(adRequest);

        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // Closing the AdMob ad moves on to DefaultActivity.
                callHome();
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                // A failed AdMob load also moves on, so the user still reaches DefaultActivity
                // when neither network fills.
                callHome();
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
                displayInterstitial();
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }
        });
    }


}
