/*
 * A Robolectric test finds the launcher from the manifest's launch intent instead of naming a
 * class, and checks that the application object is MyApplication. It then advances the main looper
 * clock in two steps of two seconds: nothing starts after the first step, and MainActivity starts
 * and the launcher finishes by the end of the second.
 */
package com.lanlevio.percentage.calculation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.lanlevio.util.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** The manifest's launcher counts down, then MainActivity starts. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherCountsDownThenStartsMainActivity() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof MyApplication);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity splash = Robolectric.buildActivity(launcher, launch).setup().get();

        // idleMainLooper moves the clock forward and runs every task due by then; after 2 seconds
        // the countdown must still be running.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertNull(shadowOf(splash).getNextStartedActivity());

        // By 4 seconds in total the launcher must have started MainActivity and be finishing.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
