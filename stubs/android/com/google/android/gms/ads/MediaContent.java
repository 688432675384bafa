// Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads), which the
// Maven registry here doesn't serve. Only the members the app calls. The plain ads carry no media.
package com.google.android.gms.ads;

public interface MediaContent {}
