// Stand-in for Google's User Messaging Platform consent SDK
// (com.google.android.ump:user-messaging-platform), which the Maven registry here doesn't serve.
// Only the members the app calls.
package com.google.android.ump;

import android.app.Activity;

public interface ConsentInformation {
  boolean canRequestAds();

  void requestConsentInfoUpdate(
      Activity activity,
      ConsentRequestParameters params,
      OnConsentInfoUpdateSuccessListener onConsentInfoUpdateSuccessListener,
      OnConsentInfoUpdateFailureListener onConsentInfoUpdateFailureListener);

  interface OnConsentInfoUpdateSuccessListener {
    void onConsentInfoUpdateSuccess();
  }

  interface OnConsentInfoUpdateFailureListener {
    void onConsentInfoUpdateFailure(FormError formError);
  }
}
