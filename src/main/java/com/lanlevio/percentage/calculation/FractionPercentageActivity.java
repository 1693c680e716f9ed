/*
 * Converts a fraction to a percentage as the user types the numerator or denominator. It writes
 * the rounded result and a sentence restating the fraction. A help button shows and hides an
 * explanation panel by checking its own label. An interstitial ad is prepared when the screen is
 * created.
 */
package com.lanlevio.percentage.calculation;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.lanlevio.util.Strings;

public class FractionPercentageActivity extends AppCompatActivity implements View.OnClickListener {
    EditText etNumeratorValue;
    EditText etDeniminatorValue;
    EditText etPercentageOfFrac;
    TextView tvCalculatedStatement;
    TextView tvHelpText;
    Button btHelp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fraction_percentage);
        this.setTitle("Fraction Percentage");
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
        etNumeratorValue = findViewById(R.id.etNumeratorValue);
        etNumeratorValue.addTextChangedListener(tw);
        etDeniminatorValue = findViewById(R.id.etDeniminatorValue);
        etDeniminatorValue.addTextChangedListener(tw);
        etPercentageOfFrac = findViewById(R.id.etPercentageOfFrac);
        tvCalculatedStatement = findViewById(R.id.tvCalculatedStatement);
        tvHelpText = findViewById(R.id.tvHelpText);
        btHelp = findViewById(R.id.btHelp);
        btHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The label is the toggle state. HELP means the panel is hidden, so a click shows
                // it and switches the label to HIDE.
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
     * Divides in float, multiplies by 100 and rounds to two decimals. 3 over 8 gives 37.50, and
     * the sentence reads "Percentage equivalent of 3/8 is 37.50 %". Float division by a zero
     * denominator does not throw; it yields Infinity or NaN, and that text is displayed.
     */
    private void calculatePercentage() {
        String numeratorValue = etNumeratorValue.getText().toString();
        String dennValue = etDeniminatorValue.getText().toString();
        // Clearing the output and hiding the sentence keeps an old result from staying on screen
        // after an input is erased or becomes non-numeric.
        if(!Strings.isNumber(numeratorValue) || !Strings.isNumber(dennValue))  {
            etPercentageOfFrac.setText("");
            tvCalculatedStatement.setVisibility(View.GONE);
            return;
        }
        String percentageValue = String.format("%.2f", ((Float.parseFloat(numeratorValue)/Float.parseFloat(dennValue))*100));
        etPercentageOfFrac.setText(percentageValue);
        tvCalculatedStatement.setVisibility(View.VISIBLE);
        // Repeats the raw input text, so the fraction appears exactly as typed, next to the same
        // rounded string shown in the result field.
        tvCalculatedStatement.setText("Percentage equivalent of "+numeratorValue+"/"+dennValue+" is "+percentageValue+" %");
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
    public void onClick(View view) {
        //intentionally not implemented
    }
}
