// Stand-in for the Google Mobile Ads SDK class of this name, which no registry here serves usably
// (see README): only the members this app calls. Ads are a service that is not rebuilt.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdShowedFullScreenContent() {
    }
}
