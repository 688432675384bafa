// Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads), which the
// Maven registry here doesn't serve. Only the members the app calls.
package com.google.android.gms.ads;

/** Load callbacks of an AdLoader; both do nothing unless overridden. */
public abstract class AdListener {
  public void onAdFailedToLoad(LoadAdError error) {}

  public void onAdLoaded() {}
}
