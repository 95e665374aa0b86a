/*
 * Stand-in for the Google Mobile Ads SDK, which no registry here serves. There is no ad network:
 * nothing is ever requested from one, and no ad is ever filled or shown.
 */
package com.google.android.gms.ads;

import android.content.Context;

/** A full-screen ad that never loads, so it is never shown and never closes. */
public class InterstitialAd {
    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
    }

    public void loadAd(AdRequest adRequest) {
    }

    public boolean isLoading() {
        return false;
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
