// Stand-in for Firebase Auth (com.google.firebase:firebase-auth), which the Maven registry here
// doesn't serve. Only the members the app calls. The app never signs in to Firebase itself (it
// keeps its own session), so there is no Firebase user to drop: signOut() leaves nothing behind.
package com.google.firebase.auth;

public class FirebaseAuth {
  private static final FirebaseAuth INSTANCE = new FirebaseAuth();

  private FirebaseAuth() {}

  public static FirebaseAuth getInstance() {
    return INSTANCE;
  }

  public void signOut() {}
}
