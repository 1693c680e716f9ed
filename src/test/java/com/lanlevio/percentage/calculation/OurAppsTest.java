/*
 * Robolectric tests check the "Our apps" screen: each row starts a view intent for the store app's
 * details page of one package. When the store app can't be resolved, the row falls back to the web
 * store page.
 */
package com.lanlevio.percentage.calculation;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Each row of the "Our apps" screen opens its store page. */
@RunWith(RobolectricTestRunner.class)
public class OurAppsTest {
    private OurAppsActivity ourApps;

    @Before
    public void startOurApps() {
        ourApps = Robolectric.buildActivity(OurAppsActivity.class).setup().get();
    }

    private String tap(int id) {
        ourApps.findViewById(id).performClick();
        return shadowOf(ourApps).getNextStartedActivity().getDataString();
    }

    @Test
    public void eachRowOpensItsMarketPage() {
        // Rows and package names pair by index, and each row must give a market URI built from its
        // package.
        int[] rows = {R.id.llExpenseReporter, R.id.llMathsKing, R.id.llBatteryFullAlarm, R.id.llRapid60,
                R.id.llScreenOffAnLock, R.id.llPercentageCalculator, R.id.llColorWallpapers,
                R.id.llJavaWorld, R.id.llMathsFormulas};
        String[] packages = {"com.example.er", "com.example.mathsking", "com.example.bcw",
                "com.game.rapid60", "com.screen.offlock", "com.lanlevio.percentage.calculation",
                "com.example.colorwalls", "com.programming.alljava", "com.maths.mathsformulas.mathformula"};
        for (int i = 0; i < rows.length; i++) {
            assertEquals("market://details?id=" + packages[i], tap(rows[i]));
        }
    }

    @Test
    public void withoutAStoreAppARowOpensTheWebPage() {
        String webPage = "https://play.google.com/store/apps/details?id=com.example.mathsking";
        Application app = RuntimeEnvironment.getApplication();
        // Only the https page for one package gets a resolving activity, a made-up browser entry.
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse(webPage)), browser);
        // With activity checking on, starting an intent that nothing resolves fails, so the market
        // URI fails here and the screen must start the web page instead.
        shadowOf(app).checkActivities(true);

        assertEquals(webPage, tap(R.id.llMathsKing));
    }
}
