/*
 * Robolectric tests drive the age screen through its own views: typed dates, the calculate and
 * clear buttons, and the date picker dialog. Each test gets a fresh activity from startAge, which
 * runs before every test, so no text or result carries from one test into the next. Dates are
 * written day-month-year, which is the form the picker also writes back.
 */
package com.lanlevio.percentage.calculation;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The age calculator and its date picker. */
@RunWith(RobolectricTestRunner.class)
public class AgeTest {
    private AgeCalculateActivity age;

    @Before
    public void startAge() {
        // setup() takes the activity through create, start and resume, so views exist and their
        // listeners are set before a test types or clicks.
        age = Robolectric.buildActivity(AgeCalculateActivity.class).setup().get();
    }

    private void type(int id, String text) {
        ((TextView) age.findViewById(id)).setText(text);
    }

    private String text(int id) {
        return ((TextView) age.findViewById(id)).getText().toString();
    }

    @Test
    public void twoDatesGiveYearsMonthsAndDays() {
        // Worked example: from 15-03-1990, 33 years reach 15-03-2023 and 9 more months reach
        // 15-12-2023; a tenth month would pass 10-01-2024. The days left are 16 to the end of
        // December plus 10 in January, which gives 26.
        type(R.id.etBirthDate, "15-03-1990");
        type(R.id.etFromDate, "10-01-2024");
        age.findViewById(R.id.btCalculate).performClick();
        assertEquals("33", text(R.id.tvYears));
        assertEquals("9", text(R.id.tvMonths));
        assertEquals("26", text(R.id.tvDays));
    }

    @Test
    public void pickerWritesTheChosenDateZeroPadded() {
        age.findViewById(R.id.etBirthDate).performClick();
        // Showing the picker is a fragment transaction posted to the main looper; idling commits
        // it, so the fragment can be found by its "DatePicker" tag.
        shadowOf(Looper.getMainLooper()).idle();
        DatePickerFragment picker =
                (DatePickerFragment) age.getSupportFragmentManager().findFragmentByTag("DatePicker");
        DatePickerDialog dialog = (DatePickerDialog) picker.getDialog();
        // DatePickerDialog months count from zero, so 2 is March and the field expects "05-03-2024
        // ": day and month padded to two digits, with a trailing space.
        dialog.updateDate(2024, 2, 5);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idle again so the work started by the OK button reaches the text field before it is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("05-03-2024 ", text(R.id.etBirthDate));
    }

    @Test
    public void clearResetsAndCalculatingClearedDatesShowsTheError() {
        type(R.id.etBirthDate, "15-03-1990");
        age.findViewById(R.id.btCalculate).performClick();
        age.findViewById(R.id.btClear).performClick();
        assertEquals("", text(R.id.etFromDate));
        assertEquals("00", text(R.id.tvYears));
        assertEquals("00", text(R.id.tvDays));

        // Clear has emptied both dates, so this calculate must fail and show the error toast
        // rather than a result.
        age.findViewById(R.id.btCalculate).performClick();
        assertEquals("Please input valid Dates !!", ShadowToast.getTextOfLatestToast());
    }
}
