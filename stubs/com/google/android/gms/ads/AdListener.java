// Stand-in for Google Mobile Ads' AdListener (play-services-ads is not available here): a plain stand-in.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdFailedToLoad(int errorCode) {
    }
}
