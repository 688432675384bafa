// Stand-in for Google's Play In-App Review library (com.google.android.play:review), which the
// Maven registry here doesn't serve. Only the members the app calls.
package com.google.android.play.core.review;

import android.content.Context;

public final class ReviewManagerFactory {
  private ReviewManagerFactory() {
  }

  public static ReviewManager create(Context context) {
    return new ReviewManager() {
    };
  }
}
