/*
 * Robolectric tests of the two splash screens, each against a fresh local Backend. The first
 * online launch posts setdownload once, records the first-time flag and moves on to
 * SplashActivity1. An offline launch goes straight home. SplashActivity1 shows whichever
 * interstitial fills and goes home once it is dismissed.
 */
package com.eltatec.videocalladvice;

import static com.eltatec.videocalladvice.Host.assertStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;

import com.eltatec.videocalladvice.Activities.DefaultActivity;
import com.eltatec.videocalladvice.Activities.SplashActivity;
import com.eltatec.videocalladvice.Activities.SplashActivity1;
import com.eltatec.videocalladvice.Utils.AppPrefs;
import com.eltatec.videocalladvice.Utils.CommonUtilities;
import com.eltatec.videocalladvice.exit.services.SettingService;

import java.nio.file.Paths;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        // A new backend per test starts the download counts at zero, and tearDown stops it so its
        // port is freed.
        backend = Backend.start(0, Paths.get("stubs/backend/apps.txt"));
        CommonUtilities.BASE_URL = backend.baseUrl();
        CommonUtilities.TestDeviceFB = "";
        CommonUtilities.TestDeviceID = "";
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void firstOnlineLaunchRegistersTheDownloadOnce() throws Exception {
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertEquals(SettingService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        // The post completes on a Volley thread; await drives the looper until the backend has
        // counted exactly one download for this package.
        Host.await("the setdownload post", () -> backend.downloads(app.getPackageName()) == 1);
        assertEquals("false", new AppPrefs(app).getIsFirstTimeLoading());
        Host.runFor(500);
        assertStarted(SplashActivity1.class);

        Robolectric.buildActivity(SplashActivity.class).setup();
        // A real sleep gives any stray post time to reach the backend, so the count of 1 below
        // shows the second launch did not post again.
        Thread.sleep(300);
        Host.runFor(500);
        assertStarted(SplashActivity1.class);
        assertEquals(1, backend.downloads(app.getPackageName()));
    }

    @Test
    public void offlineLaunchGoesHomeWithoutPosting() throws Exception {
        Host.goOffline();
        Robolectric.buildActivity(SplashActivity.class).setup();
        Host.runFor(500);
        assertStarted(DefaultActivity.class);
        // An empty value means the flag was never written offline, so the next online launch still
        // counts as the first one.
        assertEquals("", new AppPrefs(app).getIsFirstTimeLoading());
    }

    /** The interstitial that fills is shown; its dismissal leads home. */
    private void assertInterstitialShownThenHome() {
        Robolectric.buildActivity(SplashActivity1.class).setup();
        Host.runFor(10);
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());
        // No screen may start while the ad is showing; only dismissing it leads home.
        assertNull(shadowOf(app).getNextStartedActivity());
        ad.dismiss();
        Host.runFor(100);
        assertStarted(DefaultActivity.class);
    }

    @Test
    public void facebookInterstitialIsShownFirst() {
        CommonUtilities.TestDeviceFB = "fb-test-device";
        assertInterstitialShownThenHome();
    }

    @Test
    public void adMobInterstitialIsShownWhenFacebookFails() {
        CommonUtilities.TestDeviceID = "admob-test-device";
        assertInterstitialShownThenHome();
    }

    @Test
    public void noInterstitialOrOfflineGoesHome() {
        Robolectric.buildActivity(SplashActivity1.class).setup();
        Host.runFor(100);
        assertNull(ShadowDialog.getLatestDialog());
        assertStarted(DefaultActivity.class);

        Host.goOffline();
        Robolectric.buildActivity(SplashActivity1.class).setup();
        Host.runFor(100);
        assertStarted(DefaultActivity.class);
    }
}
