/*
 * Reduces a number by a percentage as the user types. Both input fields share one watcher that
 * recomputes the reduced value and a sentence stating the amount removed, and it hides that
 * sentence whenever either input is empty or not yet a number. A help button shows and hides an
 * explanation panel, using its own label as the state. An interstitial ad is prepared when the
 * screen is created and requested when back navigation closes it.
 */
package com.lanlevio.percentage.calculation;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.lanlevio.util.Strings;

public class DecreasePercentageActivity extends AppCompatActivity implements View.OnClickListener {

    EditText etQuantityValue;
    EditText etPercentageToDecr;
    EditText etDecreasedValue;
    TextView tvCalculatedStatement;
    TextView tvHelpText;
    Button btHelp;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_ACTION_BAR);
        setContentView(R.layout.activity_decrease_percentage);
        this.setTitle("Decrease by Percentage");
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
        etQuantityValue = findViewById(R.id.etQuantityValue);
        etQuantityValue.addTextChangedListener(tw);
        etPercentageToDecr = findViewById(R.id.etPercentageToDecr);
        etPercentageToDecr.addTextChangedListener(tw);
        etDecreasedValue = findViewById(R.id.etDecreasedValue);
        tvCalculatedStatement = findViewById(R.id.tvCalculatedStatement);
        tvHelpText = findViewById(R.id.tvHelpText);
        btHelp = findViewById(R.id.btHelp);
        btHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The button label is the only toggle state. While it reads HELP the panel is
                // hidden, so a click shows the panel and switches the label to HIDE, and the next
                // click reverses both.
                if(btHelp.getText().toString().equalsIgnoreCase(Strings.HELP)) {
                    tvHelpText.setVisibility(View.VISIBLE);
                    btHelp.setText(Strings.HIDE);
                }else{
                    tvHelpText.setVisibility(View.GONE);
                    btHelp.setText(Strings.HELP);
                }
            }
        });
    }
    /**
     * Works in float. 250 decreased by 20% removes 50, so the sentence reads "20 % of 250 is
     * 50.00" and the result is 200.00. Both numbers are rounded to two decimals for display only.
     */
    private void calculatePercentage() {
        String quanityValue = etQuantityValue.getText().toString();
        String percToDecr = etPercentageToDecr.getText().toString();
        if(!Strings.isNumber(quanityValue) || !Strings.isNumber(percToDecr))  {
            etDecreasedValue.setText("");
            tvCalculatedStatement.setVisibility(View.GONE);
            return;
        }
        // A percentage above 100 makes the removed part larger than the quantity, so the result is
        // negative.
        float percentage = (Float.parseFloat(quanityValue)*Float.parseFloat(percToDecr))/100;
        String finalResult = String.format("%.2f", (Float.parseFloat(quanityValue)-percentage));
        etDecreasedValue.setText(finalResult);
        tvCalculatedStatement.setVisibility(View.VISIBLE);
        // The sentence repeats the raw input text rather than the parsed values, so the inputs
        // appear exactly as typed.
        tvCalculatedStatement.setText(""+percToDecr+" % of "+quanityValue+" is "+String.format("%.2f", percentage));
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

    /**
     * Left empty. The help button has its own listener, and nothing here registers this activity
     * as a click listener.
     */
    @Override
    public void onClick(View view) {
    }
}
