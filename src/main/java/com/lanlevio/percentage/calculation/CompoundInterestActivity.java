/*
 * Computes compound interest live as the user types. Three text fields and a compounding-frequency
 * spinner all feed one recalculation method, which writes the final amount and the interest earned
 * into two output fields. The spinner listener stores the number of periods per year in a shared
 * field before recalculating, so text edits and frequency changes both use the latest frequency.
 * An interstitial ad is prepared when the screen is created and requested again when back
 * navigation closes it.
 */
package com.lanlevio.percentage.calculation;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;

import com.lanlevio.util.Strings;

import java.util.ArrayList;
import java.util.List;

public class CompoundInterestActivity extends AppCompatActivity implements View.OnClickListener {

    EditText etPrincipalAmount;
    EditText etRateOfInterest;
    EditText etTotalYears;
    EditText etTotalInterestAmount;
    EditText etFinalAmount;
    Spinner cmpoundType;

    /**
     * Compounding periods per year, 1 until the spinner reports a selection. It divides the annual
     * rate and multiplies the number of years.
     */
    int compTypeVal=1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_ACTION_BAR);
        setContentView(R.layout.activity_compound_interest);
        this.setTitle("Compound Interest");
        AppUtil.prepareInterstitialAd(this);
        AppUtil.displayAdd(this);
        // One watcher is shared by all three input fields, so an edit to any of them reruns the
        // whole calculation from the current text of every field.
        TextWatcher tw  = new TextWatcher() {
            public void afterTextChanged(Editable s) {

            }
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                calculatePercentage();
            }
        };
        etPrincipalAmount = findViewById(R.id.etPrincipalAmount);
        etPrincipalAmount.addTextChangedListener(tw);
        etRateOfInterest = findViewById(R.id.etRateOfInterest);
        etRateOfInterest.addTextChangedListener(tw);
        etTotalYears = findViewById(R.id.etTotalYears);
        etTotalYears.addTextChangedListener(tw);
        etTotalInterestAmount = findViewById(R.id.etTotalInterestAmount);
        etFinalAmount = findViewById(R.id.etFinalAmount);
        cmpoundType = findViewById(R.id.spinner);
        // The listener below matches these labels by their text, so each string here must agree
        // with its branch there or the frequency stays unchanged.
        final List<String> compoundTypes = new ArrayList<>();
        compoundTypes.add("Yearly");
        compoundTypes.add("Half Yearly");
        compoundTypes.add("Quarterly");
        compoundTypes.add("Monthly");
        compoundTypes.add("Weekly");
        compoundTypes.add("Daily");
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, compoundTypes);
        cmpoundType.setAdapter(arrayAdapter);
        cmpoundType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes the same list that was given to the adapter, so the label
                // always matches the entry the user saw.
                String selectedType = compoundTypes.get(position);
                if(selectedType.equalsIgnoreCase("yearly")){
                    compTypeVal = 1;
                }else if(selectedType.equalsIgnoreCase("Half Yearly")){
                    compTypeVal = 2;
                }else if(selectedType.equalsIgnoreCase("Quarterly")){
                    compTypeVal = 4;
                }else if(selectedType.equalsIgnoreCase("Monthly")){
                    compTypeVal = 12;
                }else if(selectedType.equalsIgnoreCase("Weekly")){
                    compTypeVal = 52;
                }else if(selectedType.equalsIgnoreCase("Daily")){
                    compTypeVal = 365;
                }
                // Recalculating here lets a change of frequency refresh the results without any
                // text edit.
                calculatePercentage();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Applies A = P(1 + r/n)^(n·t), with r as a fraction, n the periods per year and t the years.
     * For example, 1000 at 10% quarterly over 2 years gives 1000 × 1.025^8 ≈ 1218.403, so the
     * interest is about 218.403.
     */
    private void calculatePercentage() {
        // Any exception thrown while reading, parsing or formatting is caught and ignored, which
        // leaves the outputs as they were.
        try {
            String prinAmount = etPrincipalAmount.getText().toString();

            String rateOfInterStr = etRateOfInterest.getText().toString();
            String totYearsStr = etTotalYears.getText().toString();
            if (!Strings.isNumber(prinAmount) || !Strings.isNumber(rateOfInterStr) || !Strings.isNumber(totYearsStr)) {
                // If any field is empty or not yet a number, such as a lone ".", the outputs are
                // cleared.
                etFinalAmount.setText("");
                etTotalInterestAmount.setText("");
                return;
            }
            double rateOfIntrest = Double.parseDouble(rateOfInterStr);
            // Converts the percent to a fraction, so 10 becomes 0.1.
            rateOfIntrest=rateOfIntrest/100;
            double priAmount = Double.parseDouble(prinAmount);
            // Fractional years are kept, so 1.5 years compounded monthly gives 18 periods.
            double totalPeriods = Double.parseDouble(totYearsStr)*compTypeVal;
            double resultOfPower = Math.pow(1 + (rateOfIntrest / compTypeVal), totalPeriods);
            double finalAmount = priAmount*resultOfPower;
            // Both outputs are rounded to three decimals for display only, using the default
            // locale.
            etFinalAmount.setText(""+String.format("%.3f",finalAmount));
            etTotalInterestAmount.setText(""+String.format("%.3f",(finalAmount-Double.parseDouble(prinAmount))));
        }catch (Exception e){}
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
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        // Runs after super.onBackPressed() and finish(), so it is the last step of leaving this
        // screen.
        AppUtil.displayInterstitialAd(this);
    }

    /**
     * Left empty, and no view in this activity is given this listener.
     */
    @Override
    public void onClick(View v) {
    }
}
