/*
 * Divides a total price by an item count as the user types. Both input fields share one
 * TextWatcher, which reruns calculatePercentage on every edit. That method writes the two-decimal
 * quotient into the per-item field, or clears the field while either input is not a number. The
 * help button shows or hides the help text, with its own label holding the toggle state.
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

public class PricePerIntemActivity extends AppCompatActivity implements View.OnClickListener {
	EditText etTotalPrice,etTotalItems, etPricePerItem;
	TextView tvCalculatedStatement;
	Button btHelp;
	TextView tvHelpText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, so this call has to stay ahead
		// of it.
		requestWindowFeature(Window.FEATURE_ACTION_BAR);
		setContentView(R.layout.activity_price_perintem_percentage);
		this.setTitle("Price per Item");
		AppUtil.displayAdd(this);

		final TextWatcher mTextWatcher = new TextWatcher() {
			public void afterTextChanged(Editable s) {
			}

			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			public void onTextChanged(CharSequence s, int start, int before, int count) {
				calculatePercentage();
			}
		};


		etTotalPrice = findViewById(R.id.etTotalPrice);
		etTotalPrice.addTextChangedListener(mTextWatcher);

		etTotalItems = findViewById(R.id.etTotalItems);
		etTotalItems.addTextChangedListener(mTextWatcher);

		// This field is output only and has no watcher, so setting its text does not re-enter the
		// calculation.
		etPricePerItem = findViewById(R.id.etPricePerItem);
		tvCalculatedStatement = findViewById(R.id.tvCalculatedStatement);

		tvHelpText = findViewById(R.id.tvHelpText);
		btHelp = findViewById(R.id.btHelp);

		btHelp.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A label equal to Strings.HELP, ignoring case, means the help text is hidden, so
				// this branch shows it and switches the label.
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
		String totalPriceStr = etTotalPrice.getText().toString();
		String totalItemsStr = etTotalItems.getText().toString();
		// Only the result field is cleared here; the statement view is looked up in onCreate but
		// left untouched on both paths.
		if (!Strings.isNumber(totalPriceStr) || !Strings.isNumber(totalItemsStr)) {
			etPricePerItem.setText("");
			return;
		}
		// Example: 10 over 4 items gives 2.5, shown as "2.50". A count of 0 is a float division by
		// zero, which throws nothing; it yields Infinity or NaN, and that text is what appears.
		String calculatedValStr = String.format("%.2f", (Float.parseFloat(totalPriceStr) / Float.parseFloat(totalItemsStr)));
		etPricePerItem.setText(calculatedValStr);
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
