/*
 * Robolectric tests check how MainActivity shows the remove-ads button and the banner area, given
 * the purchase state stored through MyBillingManager and the device's network state. Each check
 * starts a new MainActivity, because both views are set during start-up.
 */
package com.lanlevio.percentage.calculation;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The remove-ads purchase and the banner area, through MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class PurchaseAndAdsTest {

    private static MainActivity startMain() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idling runs work posted during start-up, so the visibility read next reflects it.
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    private static int visibility(Activity activity, int id) {
        return activity.findViewById(id).getVisibility();
    }

    @Test
    public void unpaidShowsTheBannerOnlyWithAConnection() {
        MainActivity main = startMain();
        // The real billing library finds no store here, so there is nothing to buy.
        assertEquals(View.GONE, visibility(main, R.id.btRemoveAds));
        // Robolectric's default network is connected, so an unpaid start shows the banner area.
        assertEquals(View.VISIBLE, visibility(main, R.id.addLayout));

        Context app = RuntimeEnvironment.getApplication();
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Every network is marked disconnected; the first activity stays as it is, and only a new
        // start must hide the banner area.
        for (NetworkInfo network : connectivity.getAllNetworkInfo()) {
            shadowOf(network).setConnectionStatus(NetworkInfo.State.DISCONNECTED);
        }
        assertEquals(View.GONE, visibility(startMain(), R.id.addLayout));
    }

    @Test
    public void recordedPurchaseHidesRemoveAdsAndBannerAndKeepsItsKey() {
        Context app = RuntimeEnvironment.getApplication();
        // The flag and key are stored before MainActivity starts, and the flag is stored as the
        // text "true", so start-up reads a recorded purchase.
        MyBillingManager.setPurchaseFlag(app, "true");
        MyBillingManager.setPurchaseKey(app, "purchase-token");

        MainActivity main = startMain();
        assertEquals(View.GONE, visibility(main, R.id.btRemoveAds));
        assertEquals(View.GONE, visibility(main, R.id.addLayout));
        assertEquals("purchase-token", MyBillingManager.getKey(main));
    }
}
