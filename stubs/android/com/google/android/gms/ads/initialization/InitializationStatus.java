// Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads), which the
// Maven registry here doesn't serve. Only the members the app calls.
package com.google.android.gms.ads.initialization;

import java.util.Map;

public interface InitializationStatus {
  /** Mediation adapter class name -> its status. */
  Map<String, AdapterStatus> getAdapterStatusMap();
}
