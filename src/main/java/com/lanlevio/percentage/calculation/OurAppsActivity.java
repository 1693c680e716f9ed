/*
 * Shows a list of apps and opens the one tapped. onCreate registers this activity as click
 * listener on nine row views. onClick maps the tapped view's id to a fixed package name, which it
 * hands to AppUtil.openApp.
 */
package com.lanlevio.percentage.calculation;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

public class OurAppsActivity extends AppCompatActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ourapps);

        this.setTitle("Our best Apps");

        // Every row shares this one listener, so a new row needs both a registration here and a
        // matching case in onClick.
        findViewById(R.id.llExpenseReporter).setOnClickListener(this);
        findViewById(R.id.llMathsKing).setOnClickListener(this);
        findViewById(R.id.llBatteryFullAlarm).setOnClickListener(this);
        findViewById(R.id.llRapid60).setOnClickListener(this);
        findViewById(R.id.llScreenOffAnLock).setOnClickListener(this);
        findViewById(R.id.llPercentageCalculator).setOnClickListener(this);
        findViewById(R.id.llColorWallpapers).setOnClickListener(this);
        findViewById(R.id.llJavaWorld).setOnClickListener(this);
        findViewById(R.id.llMathsFormulas).setOnClickListener(this);

    }

    /**
     * Only defers to the superclass.
     */
    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    /**
     * Menu selections here go only to the superclass; AppUtil.openMenuItem, which the calculator
     * screens call, is not used.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the tapped view's id; an id with no case falls to default and nothing
        // happens.
        switch (v.getId()) {
            case R.id.llExpenseReporter:
                AppUtil.openApp(this, "com.example.er");
                break;
            case R.id.llMathsKing:
                AppUtil.openApp(this, "com.example.mathsking");
                break;
            case R.id.llBatteryFullAlarm:
                AppUtil.openApp(this, "com.example.bcw");
                break;
            case R.id.llRapid60:
                AppUtil.openApp(this,"com.game.rapid60");
                break;
            case R.id.llScreenOffAnLock:
                AppUtil.openApp(this,"com.screen.offlock");
                break;
            case R.id.llPercentageCalculator:
                // This row uses the same name as this code's own Java package.
                AppUtil.openApp(this,"com.lanlevio.percentage.calculation");
                break;
            case R.id.llColorWallpapers:
                AppUtil.openApp(this,"com.example.colorwalls");
                break;
            case R.id.llJavaWorld:
                AppUtil.openApp(this,"com.programming.alljava");
                break;
            case R.id.llMathsFormulas:
                AppUtil.openApp(this,"com.maths.mathsformulas.mathformula");
                break;
            default:
                break;
        }
    }
}
