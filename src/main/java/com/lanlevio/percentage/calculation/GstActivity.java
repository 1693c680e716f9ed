/*
 * Computes GST on an entered amount at a rate chosen with five buttons. The rate is kept in a
 * field that the button handler sets and the calculation reads. Edits to the amount and taps on a
 * rate button both recalculate the results. The results are the amount plus tax, the amount minus
 * tax, the tax itself, and the tax split equally into CGST and SGST fields.
 */
package com.lanlevio.percentage.calculation;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.lanlevio.util.Strings;

import java.text.NumberFormat;

public class GstActivity extends AppCompatActivity implements View.OnClickListener {

    EditText etActualAmount;
    EditText etAddedGstAmount;
    EditText etSubGstAmount;
    EditText etCgstAmount;
    EditText etSgstAmount;
    EditText etGstAmount;
    TextView tvAppliedGstPerct;

    /**
     * The rate in percent, 18 until a rate button is tapped.
     */
    int percentage = 18;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gst_calculation);
        this.setTitle("GST");
        AppUtil.prepareInterstitialAd(this);
        AppUtil.displayAdd(this);
        TextWatcher tw  = new TextWatcher() {
            public void afterTextChanged(Editable s) {

            }
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                calculatePercentage();
            }
        };
        etActualAmount = findViewById(R.id.etActualAmount);
        etActualAmount.addTextChangedListener(tw);
        etAddedGstAmount = findViewById(R.id.etAddedGstAmount);
        etSubGstAmount = findViewById(R.id.etSubGstAmount);
        etCgstAmount = findViewById(R.id.etCgstAmount);
        etSgstAmount = findViewById(R.id.etSgstAmount);
        etGstAmount = findViewById(R.id.etGstAmount);
        tvAppliedGstPerct = findViewById(R.id.tvAppliedGstPerct);
        // All five rate buttons send their clicks to this activity's onClick, which tells them
        // apart by view id.
        findViewById(R.id.btThreePer).setOnClickListener(this);
        findViewById(R.id.btFivePer).setOnClickListener(this);
        findViewById(R.id.btTwelvePer).setOnClickListener(this);
        findViewById(R.id.btEighteenPer).setOnClickListener(this);
        findViewById(R.id.btTwentyEightPer).setOnClickListener(this);
    }
    private void calculatePercentage() {
        // The label is updated before the amount is checked, so tapping a rate button shows the
        // new rate even when no amount has been entered.
        tvAppliedGstPerct.setText("Applied GST percentage is: "+percentage+"%");
        String actualAmountStr = etActualAmount.getText().toString();
        if(!Strings.isNumber(actualAmountStr))  {
            etAddedGstAmount.setText("");
            etSubGstAmount.setText("");
            etCgstAmount.setText("");
            etSgstAmount.setText("");
            etGstAmount.setText("");
            return;
        }
        // Uses the default locale, so grouping separators and the decimal mark follow the device.
        // It shows at most two fraction digits and drops trailing zeros, so 118.0 displays as
        // "118".
        NumberFormat numberFormat = NumberFormat.getNumberInstance();
        numberFormat.setMaximumFractionDigits(2);
        float actualAmount = Float.parseFloat(actualAmountStr);
        // For example, 100 at 18% gives 18 in tax, 118 added, 82 subtracted, and 9 in each of the
        // CGST and SGST fields.
        float gstAmount = (percentage * actualAmount)/100;
        etAddedGstAmount.setText(numberFormat.format(actualAmount+gstAmount));
        etSubGstAmount.setText(numberFormat.format(actualAmount-gstAmount));
        // The tax is halved once, formatted once, and the same string is written to both the CGST
        // and SGST fields.
        float gstForACgst = gstAmount/2;
        String gstForSCgstStr = numberFormat.format(gstForACgst);
        etGstAmount.setText(numberFormat.format(gstAmount));

        etCgstAmount.setText(""+gstForSCgstStr);
        etSgstAmount.setText(""+gstForSCgstStr);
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
        AppUtil.displayInterstitialAd(this);
    }
    @Override
    public void onClick(View view) {
        // Each case sets the rate and then recalculates. Any other id reaches the default branch
        // and changes nothing.
        switch (view.getId()){
            case R.id.btThreePer:
                percentage = 3;
                calculatePercentage();
                break;
            case R.id.btFivePer:
                percentage = 5;
                calculatePercentage();
                break;
            case R.id.btTwelvePer:
                percentage = 12;
                calculatePercentage();
                break;
            case R.id.btEighteenPer:
                percentage = 18;
                calculatePercentage();
                break;
            case R.id.btTwentyEightPer:
                percentage = 28;
                calculatePercentage();
                break;
            default:break;
        }
    }
}
