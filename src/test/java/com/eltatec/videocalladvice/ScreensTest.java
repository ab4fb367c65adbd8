/*
 * Robolectric tests of navigation between the guide screens and of their ad views. A test sets
 * TestDeviceFB or TestDeviceID to choose which ad network fills, then uses Host.runFor to advance
 * the main looper so the ad callbacks run before the asserts. Both ids are static and some tests
 * set them, so setUp clears them before each test.
 */
package com.eltatec.videocalladvice;

import static com.eltatec.videocalladvice.Host.assertStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.eltatec.videocalladvice.Activities.DefaultActivity;
import com.eltatec.videocalladvice.Activities.DetailActivity;
import com.eltatec.videocalladvice.Activities.DetailActivity1;
import com.eltatec.videocalladvice.Activities.MainActivity;
import com.eltatec.videocalladvice.Activities.pp1Activity;
import com.eltatec.videocalladvice.Activities.pp2Activity;
import com.eltatec.videocalladvice.Activities.pp3Activity;
import com.eltatec.videocalladvice.Activities.ppinfoActivity;
import com.eltatec.videocalladvice.Utils.CommonUtilities;
import com.eltatec.videocalladvice.exit.SettingActivity;
import com.startapp.android.publish.ads.banner.Banner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    @Before
    public void setUp() {
        CommonUtilities.TestDeviceFB = "";
        CommonUtilities.TestDeviceID = "";
    }

    /**
     * These six screens each carry a banner container and a free-app image, and the loops below
     * run the same checks on every one.
     */
    private static final Class<?>[] AD_SCREENS = {DetailActivity.class, DetailActivity1.class,
            pp1Activity.class, pp2Activity.class, pp3Activity.class, ppinfoActivity.class};

    private static <T extends Activity> T open(Class<T> activity) {
        return Robolectric.buildActivity(activity).setup().get();
    }

    @Test
    public void homeCardOpensTheGuideAndBackOpensTheExitScreen() {
        DefaultActivity home = open(DefaultActivity.class);
        // onCreate publishes the instance through the static field that the exit screen later
        // finishes.
        assertEquals(home, DefaultActivity.activity);
        home.findViewById(R.id.btnStart).performClick();
        assertStarted(MainActivity.class);
        home.onBackPressed();
        assertEquals("Exit", assertStarted(SettingActivity.class).getStringExtra("Exit Dialog"));
    }

    @Test
    public void guideCardsOpenTheMenusAndTheirPages() {
        MainActivity main = open(MainActivity.class);
        main.findViewById(R.id.btn1).performClick();
        assertStarted(DetailActivity.class);
        main.findViewById(R.id.btn2).performClick();
        assertStarted(DetailActivity1.class);

        DetailActivity1 menu = open(DetailActivity1.class);
        // The download text must already have an animation attached once the menu has been set up.
        assertNotNull(menu.findViewById(R.id.txtjoinDownload).getAnimation());
        menu.findViewById(R.id.btn2).performClick();
        assertStarted(ppinfoActivity.class);
    }

    @Test
    public void infoPageBackCardOpensTheGuide() {
        open(ppinfoActivity.class).findViewById(R.id.backbuttoninfo).performClick();
        assertStarted(MainActivity.class);
    }

    private static ViewGroup bannerAfterLoads() {
        pp2Activity page = open(pp2Activity.class);
        // Runs the ad-load callbacks queued on the main looper before the container is inspected.
        Host.runFor(10);
        return page.findViewById(R.id.adViewContainer);
    }

    @Test
    public void bannerFallsBackFromFacebookToAdMobToStartApp() {
        CommonUtilities.TestDeviceFB = "fb-test-device";
        ViewGroup banner = bannerAfterLoads();
        // Exactly one child each time: a fallback must replace the failed banner, not sit beside
        // it.
        assertEquals(1, banner.getChildCount());
        assertTrue(banner.getChildAt(0) instanceof com.facebook.ads.AdView);

        CommonUtilities.TestDeviceFB = "";
        CommonUtilities.TestDeviceID = "admob-test-device";
        banner = bannerAfterLoads();
        assertEquals(1, banner.getChildCount());
        assertTrue(banner.getChildAt(0) instanceof com.google.android.gms.ads.AdView);

        CommonUtilities.TestDeviceID = "";
        banner = bannerAfterLoads();
        assertEquals(1, banner.getChildCount());
        assertTrue(banner.getChildAt(0) instanceof Banner);
    }

    @Test
    public void nativeBannerIsRenderedOnFacebookFill() {
        CommonUtilities.TestDeviceFB = "fb-test-device";
        pp1Activity page = open(pp1Activity.class);
        Host.runFor(10);
        assertEquals(1, ((ViewGroup) page.findViewById(R.id.BannerContainer)).getChildCount());
    }

    @Test
    public void bannerRefreshKeepsOneBannerOnEveryAdScreen() {
        CommonUtilities.TestDeviceFB = "fb-test-device";
        for (Class<?> screen : AD_SCREENS) {
            ViewGroup banner = open(screen.asSubclass(Activity.class)).findViewById(R.id.adViewContainer);
            Host.runFor(10);
            ((com.facebook.ads.AdView) banner.getChildAt(0)).loadAd();
            Host.runFor(10);
            assertEquals(screen.getSimpleName(), 1, banner.getChildCount());
        }
    }

    @Test
    public void freeAppImageShowsTheStartAppAdWithoutFacebookFill() {
        for (Class<?> screen : AD_SCREENS) {
            // No Facebook id is set in this test, so the image must end up enabled and holding a
            // bitmap on every ad screen.
            ImageView freeApp = open(screen.asSubclass(Activity.class)).findViewById(R.id.imgFreeApp);
            Host.runFor(10);
            assertTrue(screen.getSimpleName(), freeApp.isEnabled());
            assertNotNull(((BitmapDrawable) freeApp.getDrawable()).getBitmap());
        }
    }
}
