// Stand-in for the Google Mobile Ads SDK, which no registry here serves: only what MainActivity calls.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

/** The banner's place in the layout; it fetches and shows no ad. */
public class AdView extends View {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest adRequest) {
        Log.i("AdView", "banner ad requested");
    }
}
