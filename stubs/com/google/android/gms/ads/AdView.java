/*
 * Stand-in for the Google Mobile Ads SDK, which no registry here serves. There is no ad network:
 * nothing is ever requested from one, and no ad is ever filled or shown.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** A banner that stays empty. */
public class AdView extends View {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest adRequest) {
    }
}
