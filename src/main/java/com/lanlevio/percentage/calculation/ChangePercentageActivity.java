/*
 * Shows the percentage change from an original value to a new one and recalculates on every
 * keystroke. One TextWatcher on both input fields calls calculatePercentage. It writes the signed
 * change into the result field and an "increased" or "decreased" sentence into the statement view,
 * or clears both while either input is not a number. A help button toggles the explanation with
 * its label as state. Ads are prepared on create, and the interstitial is requested on back.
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

public class ChangePercentageActivity extends AppCompatActivity implements  View.OnClickListener {

	EditText etOriginalValue, etPercentageChange, etNewValue;
	TextView tvCalculatedStatement, tvHelpText;
	Button btHelp;
	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_change_percentage);
		setTitle("Percentage Change");
		AppUtil.prepareInterstitialAd(this);
		AppUtil.displayAdd(this);
		// Only the two inputs get the watcher, so setting the result field does not start another
		// calculation.
		final TextWatcher watcher = new TextWatcher() {
			public void afterTextChanged(Editable s) {
			}

			public void beforeTextChanged(CharSequence s, int start,
					int count, int after) {
			}

			public void onTextChanged(CharSequence s, int start,
					int before, int count) {
				calculatePercentage();
			}
		};
		etOriginalValue=findViewById(R.id.etOriginalValue);
		etOriginalValue.addTextChangedListener(watcher);
		etNewValue =findViewById(R.id.etNewValue);
		etNewValue.addTextChangedListener(watcher);
		etPercentageChange =findViewById(R.id.etPercentageChange);
		tvCalculatedStatement =findViewById(R.id.tvCalculatedStatement);
		tvHelpText =findViewById(R.id.tvHelpText);
		btHelp =findViewById(R.id.btHelp);
		btHelp.setOnClickListener(new View.OnClickListener() {



			@Override
			public void onClick(View arg0) {

				// The button label is the toggle state, so HELP reveals the text and any other
				// label hides it.
				if(btHelp.getText().toString().equalsIgnoreCase(Strings.HELP)){
					tvHelpText.setVisibility(View.VISIBLE);
					btHelp.setText(Strings.HIDE);
				} else{
					tvHelpText.setVisibility(View.GONE);
					btHelp.setText(Strings.HELP);
				}

			}
		});
	}

	/**
	 * Empty: nothing in this class registers the activity as a click listener, and the help button
	 * has its own.
	 */
	@Override
	public void onClick(View v) {
	}
	
	
	/**
	 * Takes the new value as a percentage of the original, minus 100. Example: 80 to 100 gives 100
	 * * 100 / 80 - 100 = 25.00, shown as "80 is increased by 25.00 %". 100 to 80 gives -20.00 and
	 * the "decreased" sentence, which keeps the minus sign from the formatted string.
	 */
	private void calculatePercentage() {
		
		final String originalValueString = etOriginalValue.getText().toString();
		String updatedValueString = etNewValue.getText().toString();
		
		// Until both inputs hold a number, the result and the statement are cleared.
		if((Strings.isNumber(originalValueString)) && (Strings.isNumber(updatedValueString))){
			
			Float originalValue = Float.parseFloat(originalValueString);
			Float updatedValue = Float.parseFloat(updatedValueString);
			// An original of 0 divides by zero in float and gives Infinity or -Infinity instead of
			// an exception; 0 to 0 gives NaN.
			Float percentage = (updatedValue * 100 / originalValue) - 100;
			String percentageString =String.format("%.2f", percentage);
			etPercentageChange.setText(percentageString);
			// Prepare text For TextBox
			tvCalculatedStatement.setVisibility(View.VISIBLE);
			// An unchanged value (0.00) counts as an increase. NaN passes neither test, so the
			// statement stays visible with its previous text.
			if (percentage >= 0) {
				tvCalculatedStatement.setText(originalValueString + " is increased by " + percentageString
						+ " %");

			} else if (percentage < 0) {

				tvCalculatedStatement.setText(originalValueString + " is decreased by "
						+ percentageString + " %");
			}
			
		}else{
			etPercentageChange.setText("");
			tvCalculatedStatement.setVisibility(View.GONE);
		}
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
		this.finish();
		AppUtil.displayInterstitialAd(this);
	}

}
