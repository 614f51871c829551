// Stand-in for Google Mobile Ads' MobileAds (play-services-ads is not available here): a plain stand-in.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {

    /** The stand-in has no ad service to start. */
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
    }
}
