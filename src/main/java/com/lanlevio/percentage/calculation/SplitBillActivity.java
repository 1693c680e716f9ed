/*
 * Splits a bill plus a tip evenly among participants as the user types. The bill, tip and
 * participant-count fields share one TextWatcher, so an edit in any of them reruns
 * calculatePercentage. That method writes the per-person share to the output field and shows a
 * sentence with it, or clears both while any input is not a number. The help button toggles the
 * help text, with its own label holding the toggle state.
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

public class SplitBillActivity extends AppCompatActivity implements View.OnClickListener {
    EditText etBillAmount, etTipAmount, etTotalParticipants, etPerParticipantAmount;
    TextView tvCalculatedStatement;
    Button btHelp;
    TextView tvHelpText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, so this call has to stay first.
        requestWindowFeature(Window.FEATURE_ACTION_BAR);
        setContentView(R.layout.activity_split_bill_percentage);
        this.setTitle("Split Bill");
        AppUtil.displayAdd(this);

        // Only onTextChanged acts, so the share is recomputed on every keystroke in any of the
        // three inputs.
        final TextWatcher mTextWatcher = new TextWatcher() {
            public void afterTextChanged(Editable s) {}
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                calculatePercentage();
            }
        };


        etBillAmount = findViewById(R.id.etBillAmount);
        etBillAmount.addTextChangedListener(mTextWatcher);

        etTipAmount = findViewById(R.id.etTipAmount);
        etTipAmount.addTextChangedListener(mTextWatcher);

        etTotalParticipants = findViewById(R.id.etTotalParticipants);
        etTotalParticipants.addTextChangedListener(mTextWatcher);

        // This output field has no watcher, so setting its text triggers no calculation.
        etPerParticipantAmount = findViewById(R.id.etPerParticipantAmount);
        tvCalculatedStatement = findViewById(R.id.tvCalculatedStatement);

        tvHelpText = findViewById(R.id.tvHelpText);
        btHelp = findViewById(R.id.btHelp);

        btHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A label equal to Strings.HELP, ignoring case, means the help is hidden now, so
                // this branch shows it and switches the label to Strings.HIDE.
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
        String billAmountStr = etBillAmount.getText().toString();
        String tipAmountStr = etTipAmount.getText().toString();
        String totalParticipantsStr = etTotalParticipants.getText().toString();
        // All three fields must hold numbers. Any blank one, or a lone ".", clears the result and
        // hides the statement.
        if (!Strings.isNumber(billAmountStr) || !Strings.isNumber(tipAmountStr) || !Strings.isNumber(totalParticipantsStr)) {
            etPerParticipantAmount.setText("");
            tvCalculatedStatement.setVisibility(View.GONE);
            return;
        }
        // The tip is added as an amount, not a percentage. Example: bill 90, tip 10 and 4
        // participants give 100 / 4 = 25, shown as "25.00". A count of 0 yields Infinity, or NaN
        // when bill plus tip is also 0, and no exception is thrown.
        String calculatedValStr = String.format("%.2f", ((Float.parseFloat(billAmountStr) + Float.parseFloat(tipAmountStr)) / Float.parseFloat(totalParticipantsStr)));
        etPerParticipantAmount.setText(calculatedValStr);
        tvCalculatedStatement.setVisibility(View.VISIBLE);
        // The sentence reuses the formatted string, so it always matches the value in the output
        // field.
        tvCalculatedStatement.setText("Each participant should pay " + calculatedValStr);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The item id goes to AppUtil.openMenuItem first, then the superclass still handles the
        // item and its result is returned.
        AppUtil.openMenuItem(item.getItemId(), this);
        return super.onOptionsItemSelected(item);
    }
}
