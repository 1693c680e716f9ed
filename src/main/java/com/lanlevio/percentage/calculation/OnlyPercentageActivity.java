/*
 * Computes a given percentage of a quantity live, as the user types. One TextWatcher is attached
 * to both the quantity and the percentage fields, so each edit reruns calculatePercentage. That
 * method writes the two-decimal result into the output field and shows a sentence restating the
 * sum. The help button shows or hides the help text, and its own label is the only record of which
 * state is showing.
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

public class OnlyPercentageActivity extends AppCompatActivity implements View.OnClickListener {

	EditText etQuantityValue,etPercentageOnly, etPercentageOnlyValue;
	TextView tvCalculatedStatement;
	Button btHelp;
	TextView tvHelpText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_only_percentage);
		this.setTitle("Percentage Value");
		AppUtil.displayAdd(this);

		// Both input fields share this watcher, and only onTextChanged does work, so the result
		// follows every keystroke, deletions included.
		final TextWatcher mTextWatcher = new TextWatcher() {
			public void afterTextChanged(Editable s) {
			}

			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			public void onTextChanged(CharSequence s, int start, int before, int count) {
				calculatePercentage();
			}
		};


		etQuantityValue = findViewById(R.id.etQuantityValue);
		etQuantityValue.addTextChangedListener(mTextWatcher);

		etPercentageOnly = findViewById(R.id.etPercentageOnly);
		etPercentageOnly.addTextChangedListener(mTextWatcher);

		// The output field gets no watcher, so writing the result into it never sets off another
		// calculation.
		etPercentageOnlyValue = findViewById(R.id.etPercentageOnlyValue);
		tvCalculatedStatement = findViewById(R.id.tvCalculatedStatement);

		tvHelpText = findViewById(R.id.tvHelpText);
		btHelp = findViewById(R.id.btHelp);

		btHelp.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A label equal to Strings.HELP, ignoring case, means the text is hidden now, so
				// it is shown and the label switched; any other label hides it again.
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
		String quantityValStr = etQuantityValue.getText().toString();
		String percentageOnlyStr = etPercentageOnly.getText().toString();
		// If either field is empty or not yet a number, the result is cleared and the statement
		// hidden.
		if (!Strings.isNumber(quantityValStr) || !Strings.isNumber(percentageOnlyStr)) {
			etPercentageOnlyValue.setText("");
			tvCalculatedStatement.setVisibility(View.GONE);
			return;
		}
		// Example: percentage 15 and quantity 200 give 15 * 200 / 100 = 30, formatted as "30.00";
		// the device's default locale decides the decimal separator.
		String calculatedValStr = String.format("%.2f", (Float.parseFloat(percentageOnlyStr) * Float.parseFloat(quantityValStr)) / 100f);
		etPercentageOnlyValue.setText(calculatedValStr);
		tvCalculatedStatement.setVisibility(View.VISIBLE);
		// The sentence uses the strings as typed, not the parsed floats, so an input of "015"
		// appears as "015".
		tvCalculatedStatement.setText(percentageOnlyStr + " % of " + quantityValStr + " is "+calculatedValStr);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		AppUtil.openMenuItem(item.getItemId(), this);
		return super.onOptionsItemSelected(item);
	}
}
