// Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads), which the
// Maven registry here doesn't serve. Only the members the app calls. Without a network or ad
// server, loadAds answers every request with plain native ads built from the ad unit id (a
// headline, body, advertiser and call to action; no icon and no media), delivered on the main
// thread as the real SDK does: onNativeAdLoaded once per ad, then AdListener.onAdLoaded.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

import java.util.concurrent.atomic.AtomicInteger;

public class AdLoader {
  private static final AtomicInteger served = new AtomicInteger();

  private final String adUnitId;
  private final NativeAd.OnNativeAdLoadedListener nativeAdListener;
  private final AdListener adListener;

  private AdLoader(Builder builder) {
    this.adUnitId = builder.adUnitId;
    this.nativeAdListener = builder.nativeAdListener;
    this.adListener = builder.adListener;
  }

  public void loadAds(AdRequest adRequest, int maxNumberOfAds) {
    final int count = Math.max(1, maxNumberOfAds);
    new Handler(Looper.getMainLooper()).post(() -> {
      for (int i = 0; i < count; i++) {
        NativeAd ad = new PlainNativeAd(adUnitId, served.incrementAndGet());
        if (nativeAdListener != null) nativeAdListener.onNativeAdLoaded(ad);
      }
      if (adListener != null) adListener.onAdLoaded();
    });
  }

  public static class Builder {
    private final String adUnitId;
    private NativeAd.OnNativeAdLoadedListener nativeAdListener;
    private AdListener adListener;

    public Builder(Context context, String adUnitId) {
      this.adUnitId = adUnitId;
    }

    public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
      this.nativeAdListener = listener;
      return this;
    }

    public Builder withAdListener(AdListener listener) {
      this.adListener = listener;
      return this;
    }

    public Builder withNativeAdOptions(NativeAdOptions options) {
      return this;
    }

    public AdLoader build() {
      return new AdLoader(this);
    }
  }

  /** A native ad with text assets only; the serial number tells the ads apart. */
  private static final class PlainNativeAd extends NativeAd {
    private final String adUnitId;
    private final int serial;
    private boolean destroyed;

    PlainNativeAd(String adUnitId, int serial) {
      this.adUnitId = adUnitId;
      this.serial = serial;
    }

    @Override
    public String getHeadline() {
      return "Ad " + serial + " (" + adUnitId + ")";
    }

    @Override
    public String getBody() {
      return "A plain native ad for ad unit " + adUnitId + ".";
    }

    @Override
    public String getAdvertiser() {
      return "Advertiser";
    }

    @Override
    public String getCallToAction() {
      return "Learn more";
    }

    @Override
    public NativeAd.Image getIcon() {
      return null;
    }

    @Override
    public MediaContent getMediaContent() {
      return null;
    }

    @Override
    public void destroy() {
      destroyed = true;
    }

    @Override
    public String toString() {
      return "NativeAd(" + getHeadline() + (destroyed ? ", destroyed" : "") + ")";
    }
  }
}
