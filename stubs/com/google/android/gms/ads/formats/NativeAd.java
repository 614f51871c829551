// Stand-in for Google Mobile Ads' NativeAd (play-services-ads is not available here): a plain stand-in.
package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;

public abstract class NativeAd {

    public abstract static class Image {

        public abstract Drawable getDrawable();
    }
}
