/*
 * Static helpers shared by the calculator activities for ads, store links and the options menu.
 * prepareInterstitialAd loads an interstitial asynchronously and keeps it in one static field that
 * displayInterstitialAd later shows, so the load must finish before a back press for an ad to
 * appear. Both the banner and the interstitial are skipped when MyBillingManager reports a
 * purchase. The banner area is hidden when InternetDetector finds no connection. openMenuItem maps
 * menu ids to the email, rating and other-apps actions, and the share and rate links are built
 * from the application id.
 */
package com.lanlevio.percentage.calculation;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class AppUtil {
	private static final String TAG = AppUtil.class.getSimpleName();
	/**
	 * Shared by every activity: holds the last loaded interstitial and stays null until a load
	 * succeeds; each later load replaces it.
	 */
	private static InterstitialAd interstitialAdd;
	public static void sendEmail(Activity activity) {

		final Intent emailIntent = new Intent(Intent.ACTION_SEND);
		emailIntent.putExtra(Intent.EXTRA_EMAIL,
				new String[] { "contact@mail.example" }); // recipients
		emailIntent.putExtra(Intent.EXTRA_SUBJECT,
				"Thanks for Percentage Calculator App");
		emailIntent.putExtra(Intent.EXTRA_TEXT, "com.lanlevio.percentage.calculation.\nThanks");
		// message/rfc822 limits the chooser to apps that handle email, rather than any text
		// sender.
		emailIntent.setType("message/rfc822");
		activity.startActivity(Intent.createChooser(emailIntent, "Choose an Email client :"));
	}
	public static void shareApp(Activity activity) {

		final Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_TEXT, "*All type Percentage Calculation app with Age Calculator and Cash Calculator*"
		+ "\nDownload App Free: " +getAppUrl());
		activity.startActivity(Intent.createChooser(intent, "Share via"));
	}

	public static void rateApp(Activity activity) {

		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(AppUtil.getAppUrl()));
		activity.startActivity(intent);
	}

	/**
	 * When the purchase flag is set, the banner layout is left as the layout file defines it;
	 * otherwise it is shown only when a connection is found. Any exception, including a missing
	 * addLayout view, is logged and ignored.
	 */
	public static void displayAdd(Activity myActivity){
		try {
			boolean checkPurchase = MyBillingManager.getPurchaseFlag(myActivity);
			if(!checkPurchase) {
				InternetDetector detector = new InternetDetector(myActivity);
				RelativeLayout addLayout = myActivity.findViewById(R.id.addLayout);
				if (detector.isInternetConnectionAvailable()) {
					addLayout.setVisibility(View.VISIBLE);
					detector.displayAdd(myActivity);
				} else {
					addLayout.setVisibility(View.GONE);
				}
			}
		} catch(Exception e){
			Log.d("UTILITY","Error checking Internet connection. Reason:: "+e.getMessage());
		}
	}

	/**
	 * The market scheme opens the store app. When no app handles it, the ActivityNotFoundException
	 * falls back to the web page for the same package.
	 */
	public static void openApp(Activity myActivity , String packageName) {

		try {
			myActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="+packageName)));
		} catch (ActivityNotFoundException anfe) {
			myActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id="+packageName)));
		}
	}

	/**
	 * Each id is checked on its own, and ids not listed do nothing. True is returned in every
	 * case, and the activities here ignore it.
	 */
	public static boolean openMenuItem(int selectedItem , Activity activity) {

		// which option menu selected
		if(selectedItem ==R.id.ourApps) {
			Intent myIntent = new Intent(activity, OurAppsActivity.class);
			activity.startActivity(myIntent);

		}
		if(selectedItem ==R.id.action_settings){
			sendEmail(activity);
		}
		if(selectedItem ==R.id.rateApp){
			rateApp(activity);
		}

		return true;
	}

	public static void prepareInterstitialAd(Context context)
	{
		// Load AdMob interstitial ad
		InterstitialAd.load(context,"ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
			@Override
			public void onAdLoaded(InterstitialAd interstitialAd) {
				AppUtil.interstitialAdd = interstitialAd;
			}

			@Override
			public void onAdFailedToLoad(LoadAdError loadAdError) {
			}
		});
	}

    public static void displayInterstitialAd(Activity ctx)
	{

		// Showing is skipped, with only a log line, when nothing has loaded yet or the user has
		// purchased.
		if (interstitialAdd != null && !MyBillingManager.getPurchaseFlag(ctx))
		{
			interstitialAdd.show(ctx);

		} else
		{
			Log.d("TAG", "The interstitial ad wasn't ready yet.");
		}

		if(interstitialAdd != null)       interstitialAdd.setFullScreenContentCallback(new FullScreenContentCallback(){
			@Override
			public void onAdDismissedFullScreenContent() {
				// Called when fullscreen content is dismissed.
			}

			@Override
			public void onAdFailedToShowFullScreenContent(AdError adError) {
				// Called when fullscreen content failed to show.
			}

			@Override
			public void onAdShowedFullScreenContent() {
				// Called when fullscreen content is shown.
			}
		});
	}

	/**
	 * Store page URL built from the application id; sharing and rating both use it.
	 */
	public static String getAppUrl()
	{
		// For this build, this gives the store page for com.lanlevio.percentage.calculation.
		return  "https://play.google.com/store/apps/details?id=" + BuildConfig.APPLICATION_ID;
	}
}
