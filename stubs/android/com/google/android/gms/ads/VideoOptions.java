// Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads), which the
// Maven registry here doesn't serve. Only the members the app calls.
package com.google.android.gms.ads;

public final class VideoOptions {
  private VideoOptions() {}

  public static final class Builder {
    public Builder setStartMuted(boolean startMuted) {
      return this;
    }

    public VideoOptions build() {
      return new VideoOptions();
    }
  }
}
