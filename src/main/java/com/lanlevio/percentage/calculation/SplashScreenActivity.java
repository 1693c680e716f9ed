package com.lanlevio.percentage.calculation;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.lanlevio.util.MyApplication;

/**
 * A full-screen splash that counts down and then moves on to MainActivity, optionally through an
 * app-open ad.
 */
public class SplashScreenActivity extends AppCompatActivity {
    // Duration of wait
    private static final int SPLASH_DISPLAY_LENGTH = 2000;
    private static final String LOG_TAG = SplashScreenActivity.class.getSimpleName();

    // Number of seconds the splash screen is shown
    private static final long COUNTER_TIME = 3;

    // Seconds left on the splash countdown
    private long secondsRemaining;

    // Cancelled when the splash is destroyed, so that it does not move on after Back
    private CountDownTimer countDownTimer;

    /**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both window settings must come before setContentView to take effect.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash_screen);

        createTimer(COUNTER_TIME);
    }

    // Counts down the splash time, then shows an app-open ad (unless purchased)
    // before starting the main activity.
    private void createTimer(long seconds) {

        // A COUNTER_TIME of 3 gives 3 * 1000 = 3000 ms in total, with a tick every 1000 ms. onTick
        // rounds up, so 2400 ms left gives 2400 / 1000 + 1 = 3, and the count never reads 0 before
        // onFinish sets it.
        countDownTimer =
                new CountDownTimer(seconds * 1000, 1000) {

                    // This method will be invoked on finishing or expiring
                    // the Countdown Timer.
                    @Override
                    public void onFinish() {

                        secondsRemaining = 0;

                        Application application = getApplication();

                        // Check if the MyApplication can show an app-open ad.
                        if (application instanceof MyApplication) {
                            // When the purchase flag is set, the ad is skipped and the main screen
                            // starts at once.
                            if (MyBillingManager.getPurchaseFlag(getApplicationContext())) {
                                startMainActivity();
                                return;
                            }
                            ((MyApplication) application).showAdIfAvailable(
                                    SplashScreenActivity.this,
                                    new MyApplication.OnShowAdCompleteListener() {
                                        @Override
                                        public void onShowAdComplete() {
                                            startMainActivity();
                                        }
                                    });
                        } else {
                            // Without MyApplication no ad can be shown, so the splash still moves
                            // on instead of staying on screen.
                            Log.e(LOG_TAG, "Failed to cast application to MyApplication.");
                            startMainActivity();
                        }
                    }

                    // This method will be invoked in every 1 second until the
                    // specified timer duration expires.
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // 1 second = 1000 milliseconds
                        secondsRemaining = millisUntilFinished / 1000 + 1;
                    }
                };

        // Start the countdown timer defined above.
        countDownTimer.start();
    }

    @Override
    protected void onDestroy() {
        countDownTimer.cancel();
        super.onDestroy();
    }

    /**
     * Finishing the splash keeps Back on the main screen from returning to it.
     */
    public void startMainActivity() {
        Intent mainIntent = new Intent(SplashScreenActivity.this, MainActivity.class);
        SplashScreenActivity.this.startActivity(mainIntent);
        SplashScreenActivity.this.finish();
    }

}
