// Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads), which the
// Maven registry here doesn't serve. Only the members the app calls.
package com.google.android.gms.ads.nativead;

import com.google.android.gms.ads.VideoOptions;

public final class NativeAdOptions {
  public static final int ADCHOICES_TOP_RIGHT = 1;

  private NativeAdOptions() {}

  public static final class Builder {
    public Builder setVideoOptions(VideoOptions videoOptions) {
      return this;
    }

    public Builder setAdChoicesPlacement(int adChoicesPlacement) {
      return this;
    }

    public NativeAdOptions build() {
      return new NativeAdOptions();
    }
  }
}
