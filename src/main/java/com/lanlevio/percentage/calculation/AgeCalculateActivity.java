/*
 * Computes the age, or any gap between two dates, as whole years, months and days. onCreate binds
 * the views, fills the from-date with today's date and sends all four clickable views to the
 * shared onClick. That handler opens a date picker for one of the two fields, clears the form, or
 * runs calculateDifference. Date text goes from the fields through a Joda-Time parse with the
 * pattern dd-MM-yyyy into a year-month-day Period, whose parts fill the three result labels. Ads
 * are prepared on create, and the interstitial is requested when leaving by the back button.
 */
package com.lanlevio.percentage.calculation;

import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.joda.time.LocalDate;
import org.joda.time.Period;
import org.joda.time.PeriodType;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class AgeCalculateActivity extends AppCompatActivity implements View.OnClickListener{

    EditText etFromDate, etBirthDate;
    TextView tvDays, tvMonths, tvYears;
    Button btCalculate, btClear;
    /**
     * Log tag used by every log call in this class.
     */
    private String CLAZZ = AgeCalculateActivity.class.getSimpleName();


    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_ACTION_BAR);
        setContentView(R.layout.activity_age_calculator);
        setTitle("Age Calculator");
        AppUtil.prepareInterstitialAd(this);
        AppUtil.displayAdd(this);
        // A failure while binding views is only logged, and listeners on lines after the failing
        // one stay unset.
        try{

            etFromDate=findViewById(R.id.etFromDate);
            etBirthDate =findViewById(R.id.etBirthDate);
            // The default uses the same dd-MM-yyyy pattern that calculateDifference parses, so a
            // fresh screen only needs a birth date.
            etFromDate.setText(getTodaysDate());
            etFromDate.setOnClickListener(this);
            etBirthDate.setOnClickListener(this);
            tvDays =findViewById(R.id.tvDays);
            tvMonths =findViewById(R.id.tvMonths);
            tvYears =findViewById(R.id.tvYears);
            btCalculate=findViewById(R.id.btCalculate);
            btClear =findViewById(R.id.btClear);
            btCalculate.setOnClickListener(this);
            btClear.setOnClickListener(this);

        }catch(Exception e){
            Log.e(CLAZZ, e.getMessage());
        }
    }
    /**
     * Formats the current device date as a two-digit day, two-digit month and four-digit year,
     * matching the pattern used for parsing.
     */
    public static String getTodaysDate() {

        DateFormat df = new SimpleDateFormat("dd-MM-yyyy");
        Calendar calendar = Calendar.getInstance();
        return df.format(calendar.getTime());
    }
    /**
     * super finishes the activity first; the interstitial is requested only after both finish
     * calls, with this activity passed as its host.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        this.finish();
        AppUtil.displayInterstitialAd(this);
    }

    @Override
  public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
         getMenuInflater().inflate(R.menu.menu_main, menu);
         return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        AppUtil.openMenuItem(item.getItemId(), this);
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {

        // Any exception from a branch, such as a picker that fails to show, ends in a generic
        // toast instead of crashing.
        try{

            switch (v.getId()) {

                case R.id.btCalculate:
                    calculateDifference();
                    break;
                case R.id.btClear:
                    clearFields();
                    break;

                // Both date fields open a new picker fragment that is given the field that was
                // tapped, so one picker class serves both; they share the tag DatePicker.
                case R.id.etFromDate:
                    DatePickerFragment newFragment = new DatePickerFragment();
                    newFragment.setTextView(etFromDate);
                    newFragment.show(getSupportFragmentManager(), "DatePicker");
                    break;
                case R.id.etBirthDate:
                    newFragment = new DatePickerFragment();
                    newFragment.setTextView(etBirthDate);
                    newFragment.show(getSupportFragmentManager(), "DatePicker");
                    break;


            }
        }catch(Exception e){
            Toast.makeText(this, "Please input valid values.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Example: a birth date on the 15th and a from-date on the 10th, three months and 34 years
     * later, give 34 years and 2 months. The days run from the 15th of the month before to the
     * 10th, for example 26 days if that month has 31 days. The labels then read 26, 2 and 34.
     */
    private void calculateDifference() {

        try {

            // Prefixing an empty string only forces a String. Trimming removes spaces, because the
            // strict pattern would reject extra characters.
            String fromDate = ""+etFromDate.getText().toString();
            Log.e(CLAZZ, "fromDate: "+fromDate);
            fromDate =fromDate.trim();
            String dateOfBirth = ""+etBirthDate.getText().toString();
            Log.e(CLAZZ, "dateOfBirth: "+dateOfBirth);
            dateOfBirth =dateOfBirth.trim();
            DateTimeFormatter formatter = DateTimeFormat.forPattern("dd-MM-yyyy");
            // Text that does not match dd-MM-yyyy throws and ends in the toast below. So does an
            // impossible day, such as 31 in a 30-day month, or an empty field after clearing.
            LocalDate fromDateLd = LocalDate.parse(fromDate, formatter);
            Log.e(CLAZZ, "fromDateLd: "+fromDateLd);

            LocalDate dateOfBirthLd = LocalDate.parse(dateOfBirth, formatter);
            Log.e(CLAZZ, "dateOfBirthLd: "+dateOfBirthLd);
            // yearMonthDay leaves weeks out, so all leftover days appear in getDays; a birth date
            // after the from-date gives negative parts.
            Period period = new Period(dateOfBirthLd,fromDateLd, PeriodType.yearMonthDay());
            tvDays.setText(""+period.getDays());
            tvMonths.setText(""+period.getMonths());
            tvYears.setText(""+period.getYears());

        }catch(Exception e){
            Toast.makeText(this, "Please input valid Dates !!", Toast.LENGTH_SHORT).show();
            Log.e(CLAZZ, "Error: "+e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Empties both dates, including the default today, so Calculate fails with the toast until
     * both are picked again; the labels go back to 00.
     */
    private void clearFields() {

        etFromDate.setText("");
        etBirthDate.setText("");
        tvDays.setText("00");
        tvMonths.setText("00");
        tvYears.setText("00");

    }
}
