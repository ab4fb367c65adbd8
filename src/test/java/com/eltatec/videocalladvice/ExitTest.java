/*
 * Robolectric tests of the exit flow. They cover SettingService filling the shared app list from
 * the local Backend, the exit screen's two app lists and store links, its Yes, No and Back paths,
 * and the offline warning. The app list is static, so each test starts from a new empty one;
 * otherwise entries would carry into the next test.
 */
package com.eltatec.videocalladvice;

import static com.eltatec.videocalladvice.Host.assertStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.eltatec.videocalladvice.Activities.DefaultActivity;
import com.eltatec.videocalladvice.Utils.CommonUtilities;
import com.eltatec.videocalladvice.exit.SettingActivity;
import com.eltatec.videocalladvice.exit.services.AppItem;
import com.eltatec.videocalladvice.exit.services.Common;
import com.eltatec.videocalladvice.exit.services.SettingService;

import java.nio.file.Paths;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class ExitTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        Common.commonAllAppsArrayList = new ArrayList<>();
    }

    @Test
    public void settingServiceLoadsTheAppsListFromTheBackend() throws Exception {
        // Port 0 lets the OS pick a free port, and the base URL is read back from the server, so
        // runs never clash on a fixed port.
        Backend backend = Backend.start(0, Paths.get("stubs/backend/apps.txt"));
        try {
            CommonUtilities.BASE_URL = backend.baseUrl();
            SettingService service = Robolectric.buildService(SettingService.class).create().startCommand(0, 1).get();
            // The answer arrives on a Volley thread and is handed to the main looper. The service
            // stops itself only after its callback ran, so waiting for the stop means the list has
            // been filled.
            Host.await("the apps list", () -> shadowOf(service).isStoppedBySelf());
            // The expected 3 is the number of entries in apps.txt that Backend returns after
            // dropping any whose package equals this app's own id.
            assertEquals(3, Common.commonAllAppsArrayList.size());
            AppItem first = Common.commonAllAppsArrayList.get(0);
            assertEquals("Safe Chat Guide", first.name);
            assertEquals("com.example.safechat", first.packageName);
        } finally {
            backend.stop();
        }
    }

    @Test
    public void settingServiceStopsWithoutAskingWhenTheListIsLoaded() {
        // A preloaded entry makes the list non-empty, which takes the stop-at-once branch.
        Common.commonAllAppsArrayList.add(new AppItem("Quick Notes", "com.example.quicknotes"));
        SettingService service = Robolectric.buildService(SettingService.class).create().startCommand(0, 1).get();
        // Stopped at once: a request would stop it only when its answer arrives.
        assertTrue(shadowOf(service).isStoppedBySelf());
        assertEquals(1, Common.commonAllAppsArrayList.size());
    }

    private SettingActivity openExitScreen() {
        Common.commonAllAppsArrayList.add(new AppItem("Safe Chat Guide", "com.example.safechat"));
        Common.commonAllAppsArrayList.add(new AppItem("Quick Notes", "com.example.quicknotes"));
        // The home screen is created first because opening the exit screen with the Exit extra
        // finishes it through DefaultActivity.activity, which is checked below.
        Robolectric.buildActivity(DefaultActivity.class).setup();
        Intent intent = new Intent(app, SettingActivity.class).putExtra("Exit Dialog", "Exit");
        return Robolectric.buildActivity(SettingActivity.class, intent).setup().get();
    }

    @Test
    public void exitScreenListsTheAppsAndOpensTheirStorePages() {
        SettingActivity exit = openExitScreen();
        assertTrue(DefaultActivity.activity.isFinishing());
        assertEquals(View.VISIBLE, exit.findViewById(R.id.ExitMenu).getVisibility());
        RecyclerView grid = exit.findViewById(R.id.horizontal_recycler_view);
        RecyclerView list = exit.findViewById(R.id.AllApps_recycler_view);
        // Both lists show the same two preloaded apps, one row each.
        assertEquals(2, grid.getChildCount());
        assertEquals(2, list.getChildCount());
        assertEquals("Quick Notes", ((TextView) list.getChildAt(1)).getText().toString());
        // Tapping the grid's second row opens the second app's page, showing the grid binds its
        // rows in list order.
        grid.getChildAt(1).performClick();
        Intent store = Host.nextStarted();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.example.quicknotes", store.getDataString());
    }

    @Test
    public void yesClosesTheAppAndNoReturnsHome() {
        SettingActivity exit = openExitScreen();
        exit.findViewById(R.id.btnYes).performClick();
        assertTrue(exit.isFinishing());
        // Clears the intents queued by the first round, so the next assertStarted sees only what
        // the No button starts.
        shadowOf(app).clearNextStartedActivities();

        exit = openExitScreen();
        exit.findViewById(R.id.btnNo).performClick();
        assertTrue(exit.isFinishing());
        assertStarted(DefaultActivity.class);
    }

    @Test
    public void backWithoutTheExitExtraReturnsHome() {
        Robolectric.buildActivity(DefaultActivity.class).setup();
        // Opened without the Exit Dialog extra, so Back takes the path that returns to the home
        // screen.
        SettingActivity exit = Robolectric.buildActivity(SettingActivity.class).setup().get();
        exit.onBackPressed();
        assertTrue(exit.isFinishing());
        assertStarted(DefaultActivity.class);
    }

    @Test
    public void offlineExitScreenWarnsAndContinueStartsTheService() {
        // With no active network the exit screen shows a dialog. Clicking its Continue! text must
        // finish the screen and start SettingService.
        Host.goOffline();
        Intent intent = new Intent(app, SettingActivity.class).putExtra("Exit Dialog", "Exit");
        SettingActivity exit = Robolectric.buildActivity(SettingActivity.class, intent).setup().get();
        Host.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Continue!");
        assertTrue(exit.isFinishing());
        assertEquals(SettingService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }
}
