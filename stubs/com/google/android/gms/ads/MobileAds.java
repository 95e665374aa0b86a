/*
 * Stand-in for the Google Mobile Ads SDK, which no registry here serves. There is no ad network:
 * nothing is ever requested from one, and no ad is ever filled or shown.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    public static void initialize(Context context, String applicationCode) {
    }
}
