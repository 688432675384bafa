// Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads), which the
// Maven registry here doesn't serve. Only the members the app calls. MobileAds.initialize reports
// completion on the main thread with no mediation adapters; nothing goes over the network.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Collections;
import java.util.Map;

public class MobileAds {
  private MobileAds() {}

  public static void initialize(Context context, OnInitializationCompleteListener listener) {
    final InitializationStatus status = new InitializationStatus() {
      @Override
      public Map<String, AdapterStatus> getAdapterStatusMap() {
        return Collections.emptyMap();
      }
    };
    if (listener != null) {
      new Handler(Looper.getMainLooper()).post(() -> listener.onInitializationComplete(status));
    }
  }
}
