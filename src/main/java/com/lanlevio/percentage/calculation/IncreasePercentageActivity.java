/*
 * Turns a quantity and a percentage typed by the user into the increased value, recalculating on
 * every edit. onCreate attaches one shared TextWatcher to both input fields. Each change runs
 * calculatePercentage, which reads both fields, writes the rounded result into the output field,
 * and shows or hides a sentence describing the added amount. A help button shows or hides a help
 * text, using its own label to decide which.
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

public class IncreasePercentageActivity extends AppCompatActivity implements View.OnClickListener {

    EditText etQuantityValue, etPercentageToIncrease, etIncreasedValue;
    TextView tvCalculatedStatement, tvHelpText;
    Button btHelp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Window features must be requested before setContentView adds the content, so this call
        // has to stay above it.
        requestWindowFeature(Window.FEATURE_ACTION_BAR);
        setContentView(R.layout.activity_increase_percentage);

        setTitle("Increase by Percentage");

        AppUtil.displayAdd(this);

        // One watcher serves both inputs and only onTextChanged acts, so an edit to either field
        // recalculates from the current text of both.
        TextWatcher percentageTxWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                calculatePercentage();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };

        etQuantityValue = findViewById(R.id.etQuantityValue);
        etQuantityValue.addTextChangedListener(percentageTxWatcher);
        etPercentageToIncrease = findViewById(R.id.etPercentageToIncrease);
        etPercentageToIncrease.addTextChangedListener(percentageTxWatcher);
        // The result field gets no watcher, so writing the result into it does not start another
        // calculation.
        etIncreasedValue = findViewById(R.id.etIncreasedValue);
        tvCalculatedStatement = findViewById(R.id.tvCalculatedStatement);
        tvHelpText = findViewById(R.id.tvHelpText);

        btHelp = findViewById(R.id.btHelp);
        btHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label doubles as the toggle state. A label equal to Strings.HELP (case
                // ignored) shows the help and switches the label to Strings.HIDE; any other label
                // hides the help and restores Strings.HELP.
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

    private void calculatePercentage() {
        String totalValue = etQuantityValue.getText().toString();
        String percentageToIncrease = etPercentageToIncrease.getText().toString();
        // Parsing happens only when both strings pass Strings.isNumber; otherwise the result is
        // cleared and the statement hidden.
        if (Strings.isNumber(totalValue) && Strings.isNumber(percentageToIncrease)) {
            // Example: quantity 200 and percentage 15 give 15 * 200 / 100 = 30, shown as 230.00 in
            // the result field and "15 % of 200 is 30.00" in the statement.
            float percentage =  (Float.parseFloat(percentageToIncrease) * Float.parseFloat(totalValue)) / 100;
            String increased = String.format("%.2f", Float.parseFloat(totalValue) + percentage);
            etIncreasedValue.setText(increased);

            tvCalculatedStatement.setVisibility(View.VISIBLE);
            tvCalculatedStatement.setText(percentageToIncrease + " % of " + totalValue + " is " + String.format("%.2f", percentage));

        } else {
            etIncreasedValue.setText("");
            tvCalculatedStatement.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    /**
     * Handles the Menu selection from various options
     *
     * @param item Menu item selected
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The item id goes to AppUtil.openMenuItem with this activity, and the superclass result
        // is still returned.
        AppUtil.openMenuItem(item.getItemId(), this);
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {

    }
}
