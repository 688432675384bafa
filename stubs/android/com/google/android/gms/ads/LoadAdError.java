// Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads), which the
// Maven registry here doesn't serve. Only the members the app calls.
package com.google.android.gms.ads;

public class LoadAdError {
  private final int code;
  private final String message;
  private final String domain;

  public LoadAdError(int code, String message, String domain) {
    this.code = code;
    this.message = message;
    this.domain = domain;
  }

  public int getCode() {
    return code;
  }

  public String getMessage() {
    return message;
  }

  @Override
  public String toString() {
    return "LoadAdError(code=" + code + ", message=" + message + ", domain=" + domain + ")";
  }
}
