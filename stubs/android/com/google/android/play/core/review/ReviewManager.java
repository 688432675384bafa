// Stand-in for Google's Play In-App Review library (com.google.android.play:review), which the
// Maven registry here doesn't serve. Only the members the app calls.
package com.google.android.play.core.review;

public interface ReviewManager {
}
