// Stand-in for the Google Mobile Ads SDK class of this name, which no registry here serves usably
// (see README): only the members this app calls. Ads are a service that is not rebuilt.
// A plain, empty view that a layout can inflate; a banner request gets no fill, so nothing shows in it.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest adRequest) {
    }
}
