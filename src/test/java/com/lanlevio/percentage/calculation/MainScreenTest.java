/*
 * Robolectric tests check that the main screen's rows, buttons and options menu start the right
 * intents. tap clicks a view, choose runs a menu item through the activity's own menu callbacks,
 * and both return the next intent Robolectric recorded as started. Share and email go through a
 * chooser, and chosen unwraps the intent inside it.
 */
package com.lanlevio.percentage.calculation;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.Menu;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;

/** The main screen's rows, buttons and options menu. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /**
     * The share text must end with this store page, and the rate intents must carry exactly this
     * page as their data.
     */
    private static final String STORE_URL =
            "https://play.google.com/store/apps/details?id=com.lanlevio.percentage.calculation";

    private MainActivity main;

    @Before
    public void startMain() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private Intent tap(int id) {
        main.findViewById(id).performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    /**
     * onCreateOptionsMenu fills the menu first so that findItem can return the item for the given
     * id.
     */
    private Intent choose(int menuItemId) {
        Menu menu = new RoboMenu(main);
        main.onCreateOptionsMenu(menu);
        main.onOptionsItemSelected(menu.findItem(menuItemId));
        return shadowOf(main).getNextStartedActivity();
    }

    private static Intent chosen(Intent chooser) {
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void eachRowStartsItsOwnScreen() {
        // The two arrays pair by index: a row added to one must go at the same position in the
        // other.
        int[] rows = {R.id.llGstCalculator, R.id.llAgeCalculator, R.id.llMoneyCalculator,
                R.id.llPercentage, R.id.llIncreasevaluePerc, R.id.llDecrValuePerc, R.id.llValuePercentage,
                R.id.llChangePercentage, R.id.llFractionPercentage, R.id.llSellingPercentage,
                R.id.llCompoundPercentage, R.id.llPriceComparPercentage, R.id.llSplitBill, R.id.llEmiCalculate};
        Class<?>[] screens = {GstActivity.class, AgeCalculateActivity.class, MoneyCalculateActivity.class,
                CalculatePercentageActivity.class, IncreasePercentageActivity.class,
                DecreasePercentageActivity.class, OnlyPercentageActivity.class, ChangePercentageActivity.class,
                FractionPercentageActivity.class, SellingMargingPercentageActivity.class,
                CompoundInterestActivity.class, PricePerIntemActivity.class, SplitBillActivity.class,
                EMIInterestActivity.class};
        for (int i = 0; i < rows.length; i++) {
            assertEquals(screens[i].getName(), tap(rows[i]).getComponent().getClassName());
        }
    }

    @Test
    public void shareButtonAndFabOfferTheStorePageAsText() {
        for (int id : new int[] {R.id.btShareApp, R.id.fab}) {
            Intent send = chosen(tap(id));
            assertEquals(Intent.ACTION_SEND, send.getAction());
            assertEquals("text/plain", send.getType());
            assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith(STORE_URL));
        }
    }

    @Test
    public void rateButtonAndMenuOpenTheStorePage() {
        // Both intents are built before the loop runs, and each call takes its own intent off the
        // started list.
        for (Intent view : new Intent[] {tap(R.id.btRateApp), choose(R.id.rateApp)}) {
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertEquals(STORE_URL, view.getDataString());
        }
    }

    @Test
    public void thanksButtonAndMenuOfferAnEmail() {
        for (Intent chooser : new Intent[] {tap(R.id.btThanksEmail), choose(R.id.action_settings)}) {
            Intent email = chosen(chooser);
            assertEquals(Intent.ACTION_SEND, email.getAction());
            assertEquals("message/rfc822", email.getType());
            // The email must name exactly one recipient address.
            assertArrayEquals(new String[] {"contact@mail.example"}, email.getStringArrayExtra(Intent.EXTRA_EMAIL));
        }
    }

    @Test
    public void ourAppsMenuStartsOurAppsScreen() {
        assertEquals(OurAppsActivity.class.getName(), choose(R.id.ourApps).getComponent().getClassName());
    }
}
