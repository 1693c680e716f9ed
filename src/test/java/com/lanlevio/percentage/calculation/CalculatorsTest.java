/*
 * Robolectric tests open each calculator screen, type into its fields as a user would, and read
 * back results, statements and visibility. assertTwoInputs is shared by the two-input screens: it
 * checks that an unparsable input keeps the result empty, that valid input gives the expected
 * text, and that clearing an input hides the result and statement again. The multi-input screens,
 * GST, cash count, split bill, compound interest and EMI, have their own tests. Every test opens a
 * new activity through open, so no field state is shared between checks.
 */
package com.lanlevio.percentage.calculation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.lanlevio.util.Strings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Each calculator screen, typed into and read back as a user would, with the worked examples of
 * the classes' comments.
 */
@RunWith(RobolectricTestRunner.class)
public class CalculatorsTest {

    private static <T extends Activity> T open(Class<T> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    private static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static int visibility(Activity screen, int id) {
        return screen.findViewById(id).getVisibility();
    }

    /**
     * setSelection delivers the item-selected callback through the main looper, so idling is what
     * makes the screen recalculate before the next assertion.
     */
    private static void select(Activity screen, int position) {
        ((Spinner) screen.findViewById(R.id.spinner)).setSelection(position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Types two inputs and checks the result field and, where given, the statement. A lone "." in
     * the first input, the start of a decimal, leaves the result empty.
     */
    private static void assertTwoInputs(Class<? extends Activity> screenClass, int first, String firstText,
                                        int second, String secondText, int result, String expected,
                                        String statement) {
        // The first input is ".", which Strings.isNumber rejects, so the result must stay empty
        // even though the second input is already valid.
        Activity screen = open(screenClass);
        type(screen, first, ".");
        type(screen, second, secondText);
        assertEquals("", text(screen, result));
        type(screen, first, firstText);
        assertEquals(expected, text(screen, result));
        // Screens passed a null statement skip only this content check; the GONE check after the
        // second input is cleared still runs for them.
        if (statement != null) {
            assertEquals(View.VISIBLE, visibility(screen, R.id.tvCalculatedStatement));
            assertEquals(statement, text(screen, R.id.tvCalculatedStatement));
        }
        type(screen, second, "");
        assertEquals("", text(screen, result));
        assertEquals(View.GONE, visibility(screen, R.id.tvCalculatedStatement));
    }

    @Test
    public void gstAmountAndRateButtonsFillEveryField() {
        GstActivity gst = open(GstActivity.class);
        type(gst, R.id.etActualAmount, "1000");
        // 1000 at the default rate gives 180 tax, which is 18%: 1,180 with the tax added (written
        // with a thousands comma), 820 with it taken off, and 90 each for the two equal halves.
        assertEquals("1,180", text(gst, R.id.etAddedGstAmount));
        assertEquals("820", text(gst, R.id.etSubGstAmount));
        assertEquals("180", text(gst, R.id.etGstAmount));
        assertEquals("90", text(gst, R.id.etCgstAmount));
        assertEquals("90", text(gst, R.id.etSgstAmount));

        // At 5% the tax is 50: 1,050 added, 950 taken off, and 25 for each half.
        gst.findViewById(R.id.btFivePer).performClick();
        assertEquals("Applied GST percentage is: 5%", text(gst, R.id.tvAppliedGstPerct));
        assertEquals("1,050", text(gst, R.id.etAddedGstAmount));
        assertEquals("950", text(gst, R.id.etSubGstAmount));
        assertEquals("25", text(gst, R.id.etSgstAmount));

        // A lone "." and an empty amount must both empty the derived fields rather than keep the
        // last result.
        type(gst, R.id.etActualAmount, ".");
        assertEquals("", text(gst, R.id.etAddedGstAmount));
        type(gst, R.id.etActualAmount, "");
        assertEquals("", text(gst, R.id.etAddedGstAmount));
        assertEquals("", text(gst, R.id.etGstAmount));
    }

    @Test
    public void cashCountGivesEachLineAndTheTotal() {
        MoneyCalculateActivity cash = open(MoneyCalculateActivity.class);
        // Each line is its count times its face value, here 2 × 500 = 1000 and 3 × 10 = 30, and
        // the one-rupee line adds 4, which makes a total of 1034, also written into the screen
        // title.
        type(cash, R.id.etFiveHundred, "2");
        type(cash, R.id.etTen, "3");
        type(cash, R.id.etOne, "4");
        assertEquals(" = 1000", text(cash, R.id.tvFiveHundredAns));
        assertEquals(" = 30", text(cash, R.id.tvTenAns));
        assertEquals(" = 1034", text(cash, R.id.tvTotalRupees));
        assertEquals("Total cash = 1034", cash.getTitle().toString());

        // An emptied count shows "?" on its line and drops out of the total: 1034 − 30 = 1004.
        type(cash, R.id.etTen, "");
        assertEquals(" = ?", text(cash, R.id.tvTenAns));
        assertEquals(" = 1004", text(cash, R.id.tvTotalRupees));
    }

    @Test
    public void percentageOfTotal() {
        // 25 / 200 × 100 = 12.5, shown with two decimals and a percent sign.
        assertTwoInputs(CalculatePercentageActivity.class, R.id.etAvailbleValue, "25", R.id.etTotalValue, "200",
                R.id.etPercentage, "12.50 %", "25 is 12.50 % of 200");
    }

    @Test
    public void increaseByPercentage() {
        // 15% of 200 is 30, so the increased value is 230.00; the decrease screen below gives
        // 170.00 from the same numbers.
        assertTwoInputs(IncreasePercentageActivity.class, R.id.etQuantityValue, "200",
                R.id.etPercentageToIncrease, "15", R.id.etIncreasedValue, "230.00", "15 % of 200 is 30.00");
    }

    @Test
    public void decreaseByPercentage() {
        assertTwoInputs(DecreasePercentageActivity.class, R.id.etQuantityValue, "200",
                R.id.etPercentageToDecr, "15", R.id.etDecreasedValue, "170.00", "15 % of 200 is 30.00");
    }

    @Test
    public void percentageValueOfAQuantity() {
        assertTwoInputs(OnlyPercentageActivity.class, R.id.etQuantityValue, "200", R.id.etPercentageOnly, "15",
                R.id.etPercentageOnlyValue, "30.00", "15 % of 200 is 30.00");
    }

    @Test
    public void percentageChangeWordsIncreaseAndDecrease() {
        // The change is (new − original) / original × 100: (100 − 80) / 80 gives 25.00, and (80 −
        // 100) / 100 gives −20.00, which the statement words as decreased and still shows with its
        // minus sign.
        assertTwoInputs(ChangePercentageActivity.class, R.id.etOriginalValue, "80", R.id.etNewValue, "100",
                R.id.etPercentageChange, "25.00", "80 is increased by 25.00 %");
        assertTwoInputs(ChangePercentageActivity.class, R.id.etOriginalValue, "100", R.id.etNewValue, "80",
                R.id.etPercentageChange, "-20.00", "100 is decreased by -20.00 %");
    }

    @Test
    public void fractionAsPercentage() {
        // 3 / 4 × 100 = 75.00.
        assertTwoInputs(FractionPercentageActivity.class, R.id.etNumeratorValue, "3", R.id.etDeniminatorValue, "4",
                R.id.etPercentageOfFrac, "75.00", "Percentage equivalent of 3/4 is 75.00 %");
    }

    @Test
    public void sellingPriceFromMargin() {
        // Cost 80 at a 20% margin gives 80 / (1 − 0.20) = 100.00.
        assertTwoInputs(SellingMargingPercentageActivity.class, R.id.etCostValue, "80", R.id.etMargingPerc, "20",
                R.id.etSellingPriceOrRevenue, "100.00", null);
    }

    @Test
    public void pricePerItem() {
        // 50 / 4 = 12.50.
        assertTwoInputs(PricePerIntemActivity.class, R.id.etTotalPrice, "50", R.id.etTotalItems, "4",
                R.id.etPricePerItem, "12.50", null);
    }

    @Test
    public void splitBill() {
        SplitBillActivity split = open(SplitBillActivity.class);
        // The tip adds to the bill before the split: (90 + 10) / 4 = 25.00.
        type(split, R.id.etBillAmount, "90");
        type(split, R.id.etTipAmount, "10");
        type(split, R.id.etTotalParticipants, "4");
        assertEquals("25.00", text(split, R.id.etPerParticipantAmount));
        assertEquals("Each participant should pay 25.00", text(split, R.id.tvCalculatedStatement));

        type(split, R.id.etBillAmount, ".");
        assertEquals("", text(split, R.id.etPerParticipantAmount));
        type(split, R.id.etBillAmount, "90");
        // Emptying any one of the three inputs clears the share and hides the statement.
        type(split, R.id.etTipAmount, "");
        assertEquals("", text(split, R.id.etPerParticipantAmount));
        assertEquals(View.GONE, visibility(split, R.id.tvCalculatedStatement));
    }

    @Test
    public void compoundInterestFollowsTheFrequencySpinner() {
        CompoundInterestActivity compound = open(CompoundInterestActivity.class);
        type(compound, R.id.etPrincipalAmount, "1000");
        type(compound, R.id.etRateOfInterest, "8");
        type(compound, R.id.etTotalYears, "1");
        // One year at 8% on 1000 gives 1080.000, with three decimals and the interest field
        // holding the difference of 80.000.
        assertEquals("1080.000", text(compound, R.id.etFinalAmount));
        assertEquals("80.000", text(compound, R.id.etTotalInterestAmount));

        // Spinner position 2 matches compounding four times a year: 1000 × (1 + 0.08 / 4)^4 =
        // 1082.432.
        select(compound, 2);
        assertEquals("1082.432", text(compound, R.id.etFinalAmount));
        assertEquals("82.432", text(compound, R.id.etTotalInterestAmount));
    }

    @Test
    public void emiTakesTheTermInYearsOrMonths() {
        EMIInterestActivity emi = open(EMIInterestActivity.class);
        type(emi, R.id.etPrincipalAmount, "100000");
        type(emi, R.id.etRateOfInterest, "12");
        type(emi, R.id.etTotalYearsOrMonths, "1");
        // With a monthly rate r = 0.01 and n = 12 months, EMI = P × r × (1 + r)^n / ((1 + r)^n −
        // 1) = 8884.88, and the total over 12 payments is 106618.55, of which 6618.55 is interest.
        assertEquals("8884.88", text(emi, R.id.etEMIAmount));
        assertEquals("106618.55", text(emi, R.id.etTotalAmountWithIterest));
        assertEquals("Total Interest : 6618.55", text(emi, R.id.etTotalIterestPayable));

        // By default the term is read in years, so 12 here means a different loan; spinner
        // position 1 reads it as 12 months and restores the one-year result.
        type(emi, R.id.etTotalYearsOrMonths, "12");
        assertNotEquals("8884.88", text(emi, R.id.etEMIAmount));
        select(emi, 1);
        assertEquals("8884.88", text(emi, R.id.etEMIAmount));

        type(emi, R.id.etPrincipalAmount, "");
        assertEquals(View.GONE, visibility(emi, R.id.etTotalIterestPayable));
    }

    @Test
    public void helpButtonShowsAndHidesTheHelpText() {
        // Each of these screens has a btHelp button and a tvHelpText view; the loop checks that
        // the text starts hidden and that two clicks toggle it and the button label.
        Class<?>[] screens = {CalculatePercentageActivity.class, IncreasePercentageActivity.class,
                DecreasePercentageActivity.class, OnlyPercentageActivity.class, ChangePercentageActivity.class,
                FractionPercentageActivity.class, SellingMargingPercentageActivity.class,
                PricePerIntemActivity.class, SplitBillActivity.class};
        for (Class<?> screenClass : screens) {
            Activity screen = open(screenClass.asSubclass(Activity.class));
            View help = screen.findViewById(R.id.btHelp);
            assertEquals(View.GONE, visibility(screen, R.id.tvHelpText));
            help.performClick();
            assertEquals(View.VISIBLE, visibility(screen, R.id.tvHelpText));
            assertEquals(Strings.HIDE, text(screen, R.id.btHelp));
            help.performClick();
            assertEquals(View.GONE, visibility(screen, R.id.tvHelpText));
            assertEquals(Strings.HELP, text(screen, R.id.btHelp));
        }
    }
}
