/*
 * Shows a date picker that opens on today's date. It writes the chosen date as zero-padded
 * day-month-year into a text view, which the caller must supply through setTextView before a date
 * is picked.
 */
package com.lanlevio.percentage.calculation;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import java.util.Calendar;

public class DatePickerFragment extends DialogFragment
        implements DatePickerDialog.OnDateSetListener {

    TextView dateTextView;
    public void setTextView(TextView dateTextView) {
        this.dateTextView = dateTextView;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Use the current date as the default date in the picker
        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);

        // Create a new instance of DatePickerDialog and return it
        return new DatePickerDialog(getActivity(), this, year, month, day);
    }

    /**
     * The month arrives zero-based, so indexes below 9 get a leading zero and 1 is added when
     * printing. Day 5 with month index 2 gives "05-03-", followed by the year and a trailing
     * space.
     */
    public void onDateSet(DatePicker view, int year, int month, int day) {
        String monthPrefix, dayPrefix;
        dayPrefix = "";
        monthPrefix = "";
        if (day < 10) {
            dayPrefix = "0";
        }
        if (month < 9) {
            monthPrefix = "0";
        }
        dateTextView.setText(dayPrefix + day + "-" + monthPrefix + (month + 1) + "-" + year +" ");
    }
}
