/*
 * Shows what percentage one number is of another and recalculates on every keystroke. A single
 * TextWatcher on the part and total fields calls calculatePercentage. That method writes the
 * result into the percentage field and a sentence into the statement view, or clears both while
 * either input is not a number. A help button toggles an explanation and uses its own label as the
 * state. Ads are prepared on create, and the interstitial is requested on back.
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

public class CalculatePercentageActivity extends AppCompatActivity implements  View.OnClickListener {

	Button btHelp;
	EditText etAvailbleValue, etPercentageValue, etTotalValue;
	TextView tvCalculatedStatement, tvHelpText;
	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_ACTION_BAR);
		setContentView(R.layout.activity_calc_percentage);
		setTitle("Percentage");
		AppUtil.prepareInterstitialAd(this);
		AppUtil.displayAdd(this);
		// One watcher serves both inputs. The percentage field gets none because it only receives
		// output, so writing to it never starts another calculation.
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
		etAvailbleValue=findViewById(R.id.etAvailbleValue);
		etAvailbleValue.addTextChangedListener(watcher);
		etTotalValue =findViewById(R.id.etTotalValue);
		etTotalValue.addTextChangedListener(watcher);
		etPercentageValue =findViewById(R.id.etPercentage);
		tvCalculatedStatement =findViewById(R.id.tvCalculatedStatement);
		tvHelpText =findViewById(R.id.tvHelpText);
		btHelp =findViewById(R.id.btHelp);
		btHelp.setOnClickListener(new View.OnClickListener() {



			@Override
			public void onClick(View arg0) {

				// The label is the toggle state: HELP shows the text and switches to HIDE, while
				// any other label hides it and switches back.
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

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		this.finish();
		AppUtil.displayInterstitialAd(this);
	}
	
	
	/**
	 * Example: a part of 25 and a total of 200 give 25 * 100 / 200 = 12.5, shown as 12.50 % with
	 * the statement "25 is 12.50 % of 200". A total of 0 makes float division give Infinity, or
	 * NaN for 0 of 0, and String.format prints these as text.
	 */
	private void calculatePercentage() {
		
		final String updateValueString = etAvailbleValue.getText().toString();
		String totalValueString = etTotalValue.getText().toString();
		
		// Until both inputs hold a number, the result and the statement are cleared.
		if((Strings.isNumber(updateValueString)) && (Strings.isNumber(totalValueString))){
			
			Float updateValue = Float.parseFloat(updateValueString);
			Float totalValue = Float.parseFloat(totalValueString);
			Float percentage = (updateValue * 100 / totalValue);
			// %.2f rounds to two decimals and uses the default locale's decimal separator.
			final String percentageString =String.format("%.2f", percentage);
			etPercentageValue.setText(percentageString + " %");
			// Prepare text For TextBox
			tvCalculatedStatement.setVisibility(View.VISIBLE);
			tvCalculatedStatement.setText(updateValueString + " is " + percentageString
					+ " % of " + totalValueString);
			
		}else{
			etPercentageValue.setText("");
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

}
