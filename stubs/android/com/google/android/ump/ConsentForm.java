// Stand-in for Google's User Messaging Platform consent SDK
// (com.google.android.ump:user-messaging-platform), which the Maven registry here doesn't serve.
// Only the members the app calls.
package com.google.android.ump;

public interface ConsentForm {
  interface OnConsentFormDismissedListener {
    /** formError is null when the form closed without an error. */
    void onConsentFormDismissed(FormError formError);
  }
}
