/*
 * Works out the selling price or revenue that gives a chosen margin on a cost, recalculated as the
 * user types. The cost and margin fields share one TextWatcher, which calls calculatePercentage on
 * every edit. The result goes to the output field as a two-decimal number, or the field is cleared
 * while either input is not a number. AppUtil.prepareInterstitialAd runs in onCreate and
 * AppUtil.displayInterstitialAd runs in onBackPressed, so the first always comes before the
 * second. The help button toggles the help text, with its label holding the state.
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

public class SellingMargingPercentageActivity extends AppCompatActivity implements View.OnClickListener {
    EditText etCostValue,etMargingPerc, etSellingPriceOrRevenue;
    TextView tvCalculatedStatement;
    Button btHelp;
    TextView tvHelpText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, so this line must stay above
        // it.
        requestWindowFeature(Window.FEATURE_ACTION_BAR);
        setContentView(R.layout.activity_selling_marging_percentage);
        this.setTitle("Revenue or SellingPrice");
        AppUtil.prepareInterstitialAd(this);
        AppUtil.displayAdd(this);

        // The output field is not watched, so writing the result causes no further recalculation.
        final TextWatcher mTextWatcher = new TextWatcher() {
            public void afterTextChanged(Editable s) {}
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                calculatePercentage();
            }
        };


        etCostValue = findViewById(R.id.etCostValue);
        etCostValue.addTextChangedListener(mTextWatcher);

        etMargingPerc = findViewById(R.id.etMargingPerc);
        etMargingPerc.addTextChangedListener(mTextWatcher);

        etSellingPriceOrRevenue = findViewById(R.id.etSellingPriceOrRevenue);
        tvCalculatedStatement = findViewById(R.id.tvCalculatedStatement);

        tvHelpText = findViewById(R.id.tvHelpText);
        btHelp = findViewById(R.id.btHelp);

        btHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button label is the only toggle state: a label equal to Strings.HELP,
                // ignoring case, means the text is hidden, so this branch shows it and relabels.
                if (btHelp.getText().toString().equalsIgnoreCase(Strings.HELP)) {
                    tvHelpText.setVisibility(View.VISIBLE);
                    btHelp.setText(Strings.HIDE);
                } else {
                    tvHelpText.setVisibility(View.GONE);
                    btHelp.setText(Strings.HELP);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {

    }

    private void calculatePercentage() {
        String costValueStr = etCostValue.getText().toString();
        String margingPercStr = etMargingPerc.getText().toString();
        // A blank or non-numeric cost or margin clears the result.
        if (!Strings.isNumber(costValueStr) || !Strings.isNumber(margingPercStr)) {
            etSellingPriceOrRevenue.setText("");
            tvCalculatedStatement.setVisibility(View.GONE);
            return;
        }
        // The margin is taken as a share of the selling price, so price = cost / (1 - margin /
        // 100). Example: cost 80 at margin 20 gives 80 / 0.8 = 100, shown as "100.00". A margin of
        // 100 divides by zero and gives Infinity, and margins above 100 give a negative price.
        float sellingPriceOfRevenue = Float.parseFloat(costValueStr) / (1 - (Float.parseFloat(margingPercStr) / 100f));
        String calculatedValStr = String.format("%.2f", sellingPriceOfRevenue);
        etSellingPriceOrRevenue.setText(calculatedValStr);
        tvCalculatedStatement.setVisibility(View.GONE);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The item id goes to AppUtil.openMenuItem first, then the superclass still receives the
        // item and its result is returned.
        AppUtil.openMenuItem(item.getItemId(), this);
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // This runs after the superclass has handled Back, and the ad call that follows receives
        // this activity.
        finish();

        AppUtil.displayInterstitialAd(this);
    }

}
