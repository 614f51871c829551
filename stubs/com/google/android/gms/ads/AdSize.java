// Stand-in for Google Mobile Ads' AdSize (play-services-ads is not available here): a plain stand-in.
package com.google.android.gms.ads;

public class AdSize {
    public static final AdSize SMART_BANNER = new AdSize();
}
