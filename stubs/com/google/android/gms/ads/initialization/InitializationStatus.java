// Stand-in for Google Mobile Ads' InitializationStatus (play-services-ads is not available here): a plain stand-in.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
