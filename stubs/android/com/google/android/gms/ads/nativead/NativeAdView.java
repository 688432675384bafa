// Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads), which the
// Maven registry here doesn't serve. Only the members the app calls. The container a native ad is
// shown in: it holds the registered asset views and the ad set on it.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class NativeAdView extends FrameLayout {
  private View headlineView;
  private View bodyView;
  private View iconView;
  private MediaView mediaView;
  private View callToActionView;
  private View advertiserView;
  private NativeAd nativeAd;

  public NativeAdView(Context context) {
    super(context);
  }

  public NativeAdView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public NativeAdView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  public View getHeadlineView() {
    return headlineView;
  }

  public void setHeadlineView(View view) {
    this.headlineView = view;
  }

  public View getBodyView() {
    return bodyView;
  }

  public void setBodyView(View view) {
    this.bodyView = view;
  }

  public View getIconView() {
    return iconView;
  }

  public void setIconView(View view) {
    this.iconView = view;
  }

  public MediaView getMediaView() {
    return mediaView;
  }

  public void setMediaView(MediaView view) {
    this.mediaView = view;
  }

  public View getCallToActionView() {
    return callToActionView;
  }

  public void setCallToActionView(View view) {
    this.callToActionView = view;
  }

  public View getAdvertiserView() {
    return advertiserView;
  }

  public void setAdvertiserView(View view) {
    this.advertiserView = view;
  }

  public void setNativeAd(NativeAd nativeAd) {
    this.nativeAd = nativeAd;
  }
}
