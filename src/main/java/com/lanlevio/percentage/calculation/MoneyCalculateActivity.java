/*
 * Counts cash from the number of notes or coins typed for ten denominations: 2000, 500, 200, 100,
 * 50, 20, 10, 5, 2 and 1. onCreate gives each input EditText a TextWatcher, and on every text
 * change that watcher calls the calculate method for its denomination. The method shows count
 * times face value in the matching row TextView and then calls calculateTotal. calculateTotal
 * re-reads all ten inputs from scratch and writes the sum to tvTotalRupees and to the window
 * title, so no running total is kept between edits. The view fields are state shared by every
 * method: onCreate fills them once and each calculate method reads them afterwards.
 */
package com.lanlevio.percentage.calculation;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.lanlevio.util.Strings;

public class MoneyCalculateActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Shown in a row's result view when its input is empty, so an unset row reads as an open
     * question rather than as an amount.
     */
    public static final String EQUALTO_WITH_QUESTION = " = ?";
    /**
     * Prefix joined to a computed amount by string concatenation; for example EQUALTO + 150 gives
     * " = 150".
     */
    public static final String EQUALTO = " = ";

    /**
     * Input fields, one per denomination; each holds a typed count that is read both by its own
     * calculate method and by calculateTotal.
     */
    EditText etTwoThousand, etFiveHundred, etTwoHundred, etOneHundred, etFifty, etTwenty, etTen, etFive, etTwo, etOne;
    /**
     * Output views: tvTotalRupees receives the grand total and each tv...Ans view receives count
     * times face value for its own row.
     */
    TextView tvTotalRupees, tvTwoThousandAns, tvFiveHundredAns, tvTwoHundredAns, tvOneHundredAns, tvFiftyAns, tvTwentyAns, tvTenAns, tvFiveAns, tvTwoAns, tvOneAns;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Android requires window features to be requested before setContentView adds content,
        // which is why this call comes first.
        requestWindowFeature(Window.FEATURE_ACTION_BAR);

        setContentView(R.layout.activity_money_calculator);
        // Temporary title; calculateTotal overwrites it with the running cash total on the first
        // edit.
        setTitle("Percentage");

        // Both AppUtil calls run before any view lookup, so they do not depend on the input fields
        // being bound.
        AppUtil.prepareInterstitialAd(this);
        AppUtil.displayAdd(this);

        // An exception during wiring is logged and the remaining rows are not bound; watchers
        // attached before the failure stay active, so only some rows would react.
        try {
            // Each watcher does its work in onTextChanged, so amounts refresh on every keystroke;
            // beforeTextChanged and afterTextChanged stay empty.
            TextWatcher twoThousandWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    calculateTwoThousandRupees();
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            };
            // The watcher reads etTwoThousand through the field, which is assigned here before the
            // user can type anything.
            etTwoThousand = findViewById(R.id.etTwoThousand);
            etTwoThousand.addTextChangedListener(twoThousandWatcher);
            tvTwoThousandAns = findViewById(R.id.tvTwoThousandAns);

            // Looked up between rows because calculateTotal writes to it from every watcher; it
            // only has to be assigned before the first text change.
            tvTotalRupees = findViewById(R.id.tvTotalRupees);

            TextWatcher oneWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    calculateOneRupees();

                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            };
            etOne = findViewById(R.id.etOne);
            etOne.addTextChangedListener(oneWatcher);
            tvOneAns = findViewById(R.id.tvOneAns);

            TextWatcher twoWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    calculateTwoRupees();

                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            };
            etTwo = findViewById(R.id.etTwo);
            etTwo.addTextChangedListener(twoWatcher);
            tvTwoAns = findViewById(R.id.tvTwoAns);

            TextWatcher fiveWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    calculateFiveRupees();

                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            };
            etFive = findViewById(R.id.etFive);
            etFive.addTextChangedListener(fiveWatcher);
            tvFiveAns = findViewById(R.id.tvFiveAns);

            TextWatcher tenWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    calculateTenRupees();

                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            };
            etTen = findViewById(R.id.etTen);
            etTen.addTextChangedListener(tenWatcher);
            tvTenAns = findViewById(R.id.tvTenAns);

            TextWatcher twentyWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    calculateTwentyRupees();

                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            };
            etTwenty = findViewById(R.id.etTwenty);
            etTwenty.addTextChangedListener(twentyWatcher);
            tvTwentyAns = findViewById(R.id.tvTwentyAns);

            TextWatcher fiftyWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    calculateFiftyRupees();

                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            };
            etFifty = findViewById(R.id.etFifty);
            etFifty.addTextChangedListener(fiftyWatcher);
            tvFiftyAns = findViewById(R.id.tvFiftyAns);

            TextWatcher oneHundredWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // The 100 row calls calculateHundredRupees, whose name does not follow the
                    // etOneHundred and tvOneHundredAns field names.
                    calculateHundredRupees();
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            };
            etOneHundred = findViewById(R.id.etOneHundred);
            etOneHundred.addTextChangedListener(oneHundredWatcher);
            tvOneHundredAns = findViewById(R.id.tvOneHundredAns);

            TextWatcher twoHundredWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    calculateTwoHundredRupees();
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            };
            etTwoHundred = findViewById(R.id.etTwoHundred);
            etTwoHundred.addTextChangedListener(twoHundredWatcher);
            tvTwoHundredAns = findViewById(R.id.tvTwoHundredAns);

            TextWatcher fiveHundredWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    calculateFiveHundredRupees();

                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            };
            etFiveHundred = findViewById(R.id.etFiveHundred);
            etFiveHundred.addTextChangedListener(fiveHundredWatcher);
            tvFiveHundredAns = findViewById(R.id.tvFiveHundredAns);

        } catch (Exception e) {
            Log.e("CASH-CALCULATOR1", e.getMessage());
        }
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onBackPressed() {
        // The AppUtil call comes after finish(), so it runs while this activity is already
        // finishing.
        super.onBackPressed();
        finish();
        AppUtil.displayInterstitialAd(this);
    }

    /**
     * Reads the 2000 input and shows count × 2000 in tvTwoThousandAns, so "3" gives " = 6000". An
     * empty field shows " = ?" instead. Either way it then refreshes the grand total.
     */
    private void calculateTwoThousandRupees() {
        String twoThousandValue = etTwoThousand.getText().toString();
        // Strings.isNullOrEmpty guards the parse, so an empty field goes to the " = ?" branch and
        // never reaches Long.parseLong.
        if (!Strings.isNullOrEmpty(twoThousandValue)) {
            // isValidValue returns the string unchanged, so the parsed text is exactly what was
            // typed.
            twoThousandValue = isValidValue(twoThousandValue);
            long twoThousandValueLong = Long.parseLong(twoThousandValue);
            twoThousandValueLong = twoThousandValueLong * 2000;
            tvTwoThousandAns.setText(EQUALTO + twoThousandValueLong);
        } else {
            tvTwoThousandAns.setText(EQUALTO_WITH_QUESTION);
        }
        // Called in both branches, so clearing a row also lowers the total.
        calculateTotal();
    }

    /**
     * Same pattern as the 2000 row with a factor of 500; "2" shows " = 1000".
     */
    private void calculateFiveHundredRupees() {
        String fiveHundredValue = etFiveHundred.getText().toString();
        if (!Strings.isNullOrEmpty(fiveHundredValue)) {
            fiveHundredValue = isValidValue(fiveHundredValue);
            long fiveHundredValueLong = Long.parseLong(fiveHundredValue);
            fiveHundredValueLong = fiveHundredValueLong * 500;
            tvFiveHundredAns.setText(EQUALTO + fiveHundredValueLong);
        } else {
            tvFiveHundredAns.setText(EQUALTO_WITH_QUESTION);
        }
        calculateTotal();
    }

    /**
     * Same pattern with a factor of 200; "4" shows " = 800".
     */
    private void calculateTwoHundredRupees() {
        String twoHundredValue = etTwoHundred.getText().toString();
        if (!Strings.isNullOrEmpty(twoHundredValue)) {
            twoHundredValue = isValidValue(twoHundredValue);
            long twoHundredValueLong = Long.parseLong(twoHundredValue);
            twoHundredValueLong = twoHundredValueLong * 200;
            tvTwoHundredAns.setText(EQUALTO + twoHundredValueLong);
        } else {
            tvTwoHundredAns.setText(EQUALTO_WITH_QUESTION);
        }
        calculateTotal();
    }

    /**
     * Same pattern with a factor of 100; "7" shows " = 700".
     */
    private void calculateHundredRupees() {
        String hundredValue = etOneHundred.getText().toString();
        if (!Strings.isNullOrEmpty(hundredValue)) {
            hundredValue = isValidValue(hundredValue);
            long hundredValueLong = Long.parseLong(hundredValue);
            hundredValueLong = hundredValueLong * 100;
            tvOneHundredAns.setText(EQUALTO + hundredValueLong);
        } else {
            tvOneHundredAns.setText(EQUALTO_WITH_QUESTION);
        }
        calculateTotal();
    }

    /**
     * Same pattern with a factor of 50; "3" shows " = 150".
     */
    private void calculateFiftyRupees() {
        String fiftyValue = etFifty.getText().toString();
        if (!Strings.isNullOrEmpty(fiftyValue)) {
            fiftyValue = isValidValue(fiftyValue);
            long fiftyValueLong = Long.parseLong(fiftyValue);
            fiftyValueLong = fiftyValueLong * 50;
            tvFiftyAns.setText(EQUALTO + fiftyValueLong);
        } else {
            tvFiftyAns.setText(EQUALTO_WITH_QUESTION);
        }
        calculateTotal();
    }

    /**
     * Same pattern with a factor of 20; "5" shows " = 100".
     */
    private void calculateTwentyRupees() {
        String twentyValue = etTwenty.getText().toString();
        if (!Strings.isNullOrEmpty(twentyValue)) {
            twentyValue = isValidValue(twentyValue);
            long twentyValueLong = Long.parseLong(twentyValue);
            twentyValueLong = twentyValueLong * 20;
            tvTwentyAns.setText(EQUALTO + twentyValueLong);
        } else {
            tvTwentyAns.setText(EQUALTO_WITH_QUESTION);
        }
        calculateTotal();
    }

    /**
     * Same pattern with a factor of 10; "9" shows " = 90".
     */
    private void calculateTenRupees() {
        String tenValue = etTen.getText().toString();
        if (!Strings.isNullOrEmpty(tenValue)) {
            tenValue = isValidValue(tenValue);
            long tenValueLong = Long.parseLong(tenValue);
            tenValueLong = tenValueLong * 10;
            tvTenAns.setText(EQUALTO + tenValueLong);
        } else {
            tvTenAns.setText(EQUALTO_WITH_QUESTION);
        }

        calculateTotal();
    }

    /**
     * Same pattern with a factor of 5; "6" shows " = 30".
     */
    private void calculateFiveRupees() {
        String fiveValue = etFive.getText().toString();
        if (!Strings.isNullOrEmpty(fiveValue)) {
            fiveValue = isValidValue(fiveValue);
            long fiveValueLong = Long.parseLong(fiveValue);
            fiveValueLong = fiveValueLong * 5;
            tvFiveAns.setText(EQUALTO + fiveValueLong);
        } else {
            tvFiveAns.setText(EQUALTO_WITH_QUESTION);
        }

        calculateTotal();

    }

    /**
     * Same pattern with a factor of 2; "8" shows " = 16".
     */
    private void calculateTwoRupees() {
        String twoValue = etTwo.getText().toString();
        if (!Strings.isNullOrEmpty(twoValue)) {
            twoValue = isValidValue(twoValue);
            long twoValueLong = Long.parseLong(twoValue);
            twoValueLong = twoValueLong * 2;
            tvTwoAns.setText(EQUALTO + twoValueLong);
        } else {
            tvTwoAns.setText(EQUALTO_WITH_QUESTION);
        }

        calculateTotal();
    }

    private void calculateOneRupees() {
        String oneValue = etOne.getText().toString();
        if (!Strings.isNullOrEmpty(oneValue)) {
            oneValue = isValidValue(oneValue);
            long oneValueLong = Long.parseLong(oneValue);
            // Multiplying by 1 keeps the same shape as the other rows; the shown amount equals the
            // typed count.
            oneValueLong = oneValueLong * 1;
            tvOneAns.setText(EQUALTO + oneValueLong);
        } else {
            tvOneAns.setText(EQUALTO_WITH_QUESTION);
        }

        calculateTotal();

    }

    /**
     * Rebuilds the total from all ten inputs on every call instead of adding only the changed row,
     * so the order of edits does not matter and empty fields add nothing. Example: etOne "4" and
     * etFifty "3" with the rest empty give 4*1 + 3*50 = 154. That shows as " = 154" and as the
     * title "Total cash = 154".
     */
    private void calculateTotal() {
        // A failed parse or a null field ends the sum early; the exception is logged, and
        // tvTotalRupees and the title keep their previous text.
        try {
            long total = 0L;
            String value = etOne.getText().toString();
            if (!Strings.isNullOrEmpty(value)) {
                total = total + (Long.parseLong(value) * 1);
            }
            value = etTwo.getText().toString();
            if (!Strings.isNullOrEmpty(value)) {
                total = total + (Long.parseLong(value) * 2);
            }
            value = etFive.getText().toString();
            if (!Strings.isNullOrEmpty(value)) {
                total = total + (Long.parseLong(value) * 5);
            }
            value = etTen.getText().toString();
            if (!Strings.isNullOrEmpty(value)) {
                total = total + (Long.parseLong(value) * 10);
            }
            value = etTwenty.getText().toString();
            if (!Strings.isNullOrEmpty(value)) {
                total = total + (Long.parseLong(value) * 20);
            }
            value = etFifty.getText().toString();
            if (!Strings.isNullOrEmpty(value)) {
                total = total + (Long.parseLong(value) * 50);
            }
            value = etOneHundred.getText().toString();
            if (!Strings.isNullOrEmpty(value)) {
                total = total + (Long.parseLong(value) * 100);
            }
            value = etTwoHundred.getText().toString();
            if (!Strings.isNullOrEmpty(value)) {
                total = total + (Long.parseLong(value) * 200);
            }
            value = etFiveHundred.getText().toString();
            if (!Strings.isNullOrEmpty(value)) {
                total = total + (Long.parseLong(value) * 500);
            }
            value = etTwoThousand.getText().toString();
            if (!Strings.isNullOrEmpty(value)) {
                total = total + (Long.parseLong(value) * 2000);
            }
            // Written only after all ten fields have been read, so the views never show a partial
            // sum.
            tvTotalRupees.setText(EQUALTO + total);
            // Replaces the "Percentage" title set in onCreate.
            setTitle("Total cash = "+total);
        } catch (Exception e) {
            Log.e("CASH-CALCULATOR2", e.getMessage());
        }

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        // Returning true makes the inflated menu appear.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The item id goes to AppUtil.openMenuItem together with this activity. The superclass is
        // still called afterwards, so the default handling also runs and its result is returned.
        int id = item.getItemId();
        AppUtil.openMenuItem(id, MoneyCalculateActivity.this);

        return super.onOptionsItemSelected(item);
    }

    /**
     * Pass-through: the argument comes back as is, and each calculate method parses the result
     * directly.
     */
    private String isValidValue(String number) {
        return number;
    }
}
