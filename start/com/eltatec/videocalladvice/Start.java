/*
 * The start: runs the app in its host, Robolectric, as Android would (mvn test -Dtest=Start).
 * It starts the backend stand-in (stubs/backend) on a free loopback port and points
 * CommonUtilities.BASE_URL at it, launches the manifest's MAIN/LAUNCHER activity, then creates
 * each activity and service the app asks Android to start, running the main looper's clock on,
 * and prints each screen as it opens, until the app waits on DefaultActivity.
 */
package com.eltatec.videocalladvice;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.os.Looper;

import com.eltatec.videocalladvice.Activities.DefaultActivity;
import com.eltatec.videocalladvice.Utils.CommonUtilities;

import java.nio.file.Paths;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        Backend backend = Backend.start(0, Paths.get("stubs/backend/apps.txt"));
        CommonUtilities.BASE_URL = backend.baseUrl();
        Application app = RuntimeEnvironment.getApplication();
        ShadowApplication host = shadowOf(app);
        Intent next = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity screen = null;
        long deadline = System.currentTimeMillis() + 60_000;
        while (System.currentTimeMillis() < deadline) {
            for (Intent service; (service = host.getNextStartedService()) != null; ) {
                System.out.println("service: " + service.getComponent().getClassName());
                Robolectric.buildService(classOf(service).asSubclass(Service.class), service).create().startCommand(0, 1);
            }
            if (next != null) {
                System.out.println("screen: " + next.getComponent().getClassName());
                screen = Robolectric.buildActivity(classOf(next).asSubclass(Activity.class), next).setup().get();
            } else if (screen instanceof DefaultActivity && shadowOf(Looper.getMainLooper()).isIdle()) {
                break;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
            next = host.getNextStartedActivity();
        }
        backend.stop();
        assertTrue("the app did not reach DefaultActivity", screen instanceof DefaultActivity);
        System.out.println("waiting on DefaultActivity");
    }

    private static Class<?> classOf(Intent intent) throws ClassNotFoundException {
        return Class.forName(intent.getComponent().getClassName());
    }
}
