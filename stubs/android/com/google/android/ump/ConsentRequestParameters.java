// Stand-in for Google's User Messaging Platform consent SDK
// (com.google.android.ump:user-messaging-platform), which the Maven registry here doesn't serve.
// Only the members the app calls.
package com.google.android.ump;

public class ConsentRequestParameters {
  private ConsentRequestParameters() {}

  public static final class Builder {
    public ConsentRequestParameters build() {
      return new ConsentRequestParameters();
    }
  }
}
