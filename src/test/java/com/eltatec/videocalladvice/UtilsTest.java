/*
 * Robolectric tests of the utility classes. AppPrefs values must survive a new instance and keep
 * separate keys. The store helpers must build view intents. AddOptimization's static interstitial
 * call must alternate between loading and showing.
 */
package com.eltatec.videocalladvice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.eltatec.videocalladvice.Activities.MainActivity;
import com.eltatec.videocalladvice.Utils.AddOptimization;
import com.eltatec.videocalladvice.Utils.AppPrefs;
import com.eltatec.videocalladvice.Utils.CommonUtilities;
import com.facebook.ads.AdSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    @Test
    public void firstTimeFlagIsKeptInThePrefsFile() {
        new AppPrefs(RuntimeEnvironment.getApplication()).setIsFirstTimeLoading("false");
        // A second AppPrefs instance reads the value back, so it must come from the stored prefs
        // file and not from instance state.
        assertEquals("false", new AppPrefs(RuntimeEnvironment.getApplication()).getIsFirstTimeLoading());
    }

    @Test
    public void ratingAndTutorialFlagsAreKeptApart() {
        AppPrefs prefs = new AppPrefs(RuntimeEnvironment.getApplication());
        prefs.setisRatingDialog("rated");
        prefs.setisTutorialDialog("seen");
        assertEquals("rated", prefs.getisRatingDialog());
        assertEquals("seen", prefs.getisTutorialDialog());
    }

    @Test
    public void moreAppsAndRatingOpenTheStore() {
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        CommonUtilities.moreApps(activity);
        Intent more = Host.nextStarted();
        assertEquals(Intent.ACTION_VIEW, more.getAction());
        assertEquals(CommonUtilities.MORE_APPS, more.getDataString());
        CommonUtilities.ratingDialog(activity);
        Intent rate = Host.nextStarted();
        // The rating link is built from the app's own package name.
        assertEquals("market://details?id=com.eltatec.videocalladvice", rate.getDataString());
    }

    @Test
    public void interstitialCallsAlternateBetweenLoadAndShow() {
        // The constructor is called only for its effect on AddOptimization's static state; the
        // instance is discarded.
        new AddOptimization(Robolectric.buildActivity(MainActivity.class).setup().get());
        AdSettings.addTestDevice("test-device");
        // The flag is static and may still be set by an earlier test, so it is reset before the
        // first call.
        AddOptimization.AddLoadedFlag = false;
        AddOptimization.loadADAudiounce();
        assertTrue(AddOptimization.AddLoadedFlag);
        Host.runFor(10);
        // With the ad loaded, the second call shows it and clears the flag, which the dialog check
        // below confirms.
        AddOptimization.loadADAudiounce();
        assertFalse(AddOptimization.AddLoadedFlag);
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());
    }
}
