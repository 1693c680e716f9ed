package com.lanlevio.percentage.calculation;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/**
 * This class detects the status of internet connectivity of the device.
 *
 */
public class InternetDetector {

    private static final String CLASS = InternetDetector.class.getSimpleName();

    private Context context;
    boolean isAddLoaded = false;


    /**
     * Constructor to hold parent context
     * @param context From where the call is initiated
     */
    public InternetDetector(Context context) {

        this.context = context;
    }

    /**
     * Method to check network availability
     * @return true if available else false
     */
    public boolean isInternetConnectionAvailable() {
        Log.i(CLASS, "Method called isInternetConnectionAvailable()");

        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService( Context.CONNECTIVITY_SERVICE );

        if( connectivityManager != null ) {
            NetworkInfo[] info = connectivityManager.getAllNetworkInfo();
            if( info != null ) {
                for( int i = 0; i < info.length; i++ ) {

                    if( info[ i ].getState() == NetworkInfo.State.CONNECTED ) {
                        return true;
                    }
                }
            }
        }

        return false;
    }

    /**
     * Method to display Add to Activity
     * @param activity request activity
     */
    public void displayAdd(Activity activity) {
        if(!isAddLoaded) {
            AdView mAdView = activity.findViewById(R.id.adView);
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
            isAddLoaded = true;
        }
    }

    /**
     * Method load interstitial Add
     * @param context Activity to load
     */
    public static void prepareInterstitialAd(Context context) {
        AppUtil.prepareInterstitialAd(context);
    }

    /**
     * Method to open the market page of an app
     * @param activity activity starting the market page
     * @param packageName package name of the app to open
     */
    public static void openApp(Activity activity, String packageName) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + packageName )));
        } catch ( ActivityNotFoundException e ) {
            activity.startActivity( new Intent( Intent.ACTION_VIEW,
                    Uri.parse( "https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }
}
