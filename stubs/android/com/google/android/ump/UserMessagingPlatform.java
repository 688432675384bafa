// Stand-in for Google's User Messaging Platform consent SDK
// (com.google.android.ump:user-messaging-platform), which the Maven registry here doesn't serve.
// Only the members the app calls. There is no consent server or form here: the consent
// information says that ads may NOT be requested until a test's own call to
// setCanRequestAdsForTesting(true) says they may; no form is ever required.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class UserMessagingPlatform {
  private static volatile boolean canRequestAds = false;

  private static final ConsentInformation CONSENT_INFORMATION = new ConsentInformation() {
    @Override
    public boolean canRequestAds() {
      return canRequestAds;
    }

    @Override
    public void requestConsentInfoUpdate(
        Activity activity,
        ConsentRequestParameters params,
        OnConsentInfoUpdateSuccessListener onSuccess,
        OnConsentInfoUpdateFailureListener onFailure) {
      new Handler(Looper.getMainLooper()).post(onSuccess::onConsentInfoUpdateSuccess);
    }
  };

  private UserMessagingPlatform() {}

  public static ConsentInformation getConsentInformation(Context context) {
    return CONSENT_INFORMATION;
  }

  /** No form is required, so the listener is told at once (on the main thread) with no error. */
  public static void loadAndShowConsentFormIfRequired(
      Activity activity, ConsentForm.OnConsentFormDismissedListener listener) {
    new Handler(Looper.getMainLooper()).post(() -> listener.onConsentFormDismissed(null));
  }

  /** Test hook of this stand-in (not in the real SDK): what canRequestAds() answers from now on. */
  public static void setCanRequestAdsForTesting(boolean allowed) {
    canRequestAds = allowed;
  }
}
