/*
 * Computes a loan's equal monthly instalment as the user types. The principal, rate and term
 * fields share one watcher. A spinner decides whether the term is read as years or months and
 * stores that choice in a field that every recalculation reads. The results are the instalment,
 * the total repaid and a total-interest line.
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
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.lanlevio.util.Strings;

import java.util.ArrayList;
import java.util.List;

public class EMIInterestActivity extends AppCompatActivity implements View.OnClickListener {

    private EditText etPrincipalAmount;
    private EditText etRateOfInterest;
    private EditText etTotalYearsOrMonths;
    private EditText etEMIAmount;
    private EditText etTotalAmountWithIterest;
    private Spinner cmpoundType;

    /**
     * Holds 1 when the term is in years. Any other value makes the term count as months.
     */
    private int compTypeVal=1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_ACTION_BAR);
        setContentView(R.layout.activity_emi_calcuation);
        this.setTitle("EMI Calculation");
        AppUtil.prepareInterstitialAd(this);
        AppUtil.displayAdd(this);
        // Shared by all three inputs, so an edit to any of them recomputes everything from the
        // current text.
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
        etTotalYearsOrMonths = findViewById(R.id.etTotalYearsOrMonths);
        etTotalYearsOrMonths.addTextChangedListener(tw);
        etEMIAmount = findViewById(R.id.etEMIAmount);
        etTotalAmountWithIterest = findViewById(R.id.etTotalAmountWithIterest);
        cmpoundType = findViewById(R.id.spinner);
        final List<String> compoundTypes = new ArrayList<>();
        // The listener matches these labels by their text, so these strings and its branches must
        // agree.
        compoundTypes.add("Years");
        compoundTypes.add("Months");
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, compoundTypes);
        cmpoundType.setAdapter(arrayAdapter);
        cmpoundType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String selectedType = compoundTypes.get(position);
                if(selectedType.equalsIgnoreCase("Years")){
                    compTypeVal = 1;
                }else if(selectedType.equalsIgnoreCase("Months")){
                    // Only the difference from 1 matters: calculatePercentage reads any other
                    // value as a term in months.
                    compTypeVal = 2;
                }
                calculatePercentage();
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }
    /**
     * Uses the amortization formula EMI = P·r·(1+r)^n / ((1+r)^n − 1), with r the monthly rate and
     * n the number of months. For example, 100000 at 12% a year over 1 year gives r = 0.01 and n =
     * 12, an EMI of about 8884.88, a total of about 106618.55 and about 6618.55 in interest.
     */
    private void calculatePercentage() {
        // Any exception thrown during reading, parsing or formatting is caught and ignored, which
        // leaves the outputs unchanged.
        try {
            String prinAmount = etPrincipalAmount.getText().toString();
            String rateOfInterStr = etRateOfInterest.getText().toString();
            String totYearsStr = etTotalYearsOrMonths.getText().toString();
            // Looked up on each call. It is hidden, and the EMI and total fields cleared, whenever
            // an input is empty or not yet a number.
            TextView tvTotalInterest = findViewById(R.id.etTotalIterestPayable);
            if (!Strings.isNumber(prinAmount) || !Strings.isNumber(rateOfInterStr) || !Strings.isNumber(totYearsStr)) {
                etEMIAmount.setText("");
                etTotalAmountWithIterest.setText("");
                tvTotalInterest.setVisibility(View.GONE);
                return;
            }
            double priAmount = Double.parseDouble(prinAmount);
            double roi = Double.parseDouble(rateOfInterStr);
            // Converts the annual percent to a monthly fraction, so 12 becomes 0.01.
            double r = roi/12.0/100.0;
            double totalMonths;
            double totalYears = Double.parseDouble(totYearsStr);
            // In years mode, 1.5 years becomes 18 months. In months mode the entered number is
            // used as it is.
            if(compTypeVal == 1){
                totalMonths = totalYears*12;
            }else{
                totalMonths = totalYears;
            }

            // A zero rate would make both the factor and the divisor 0, so it repays the principal
            // in equal parts instead.
            double emi = r == 0 ? priAmount/totalMonths : (priAmount*r)*(Math.pow((1+r),totalMonths)/(Math.pow((1+r),totalMonths)-1));
            etEMIAmount.setText(""+String.format("%.2f",emi));
            // The total uses the unrounded EMI, so it can differ by a cent from the displayed EMI
            // multiplied by the months.
            double totalAmount = (emi*totalMonths);
            etTotalAmountWithIterest.setText(""+String.format("%.2f",(totalAmount)));
            tvTotalInterest.setVisibility(View.VISIBLE);
            tvTotalInterest.setText("Total Interest : "+String.format("%.2f",(totalAmount-priAmount)));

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
    public void onClick(View v) {
    }
}
