// Stand-in for the token part of Firebase Cloud Messaging (com.google.firebase:firebase-messaging).
// The real library is in the build, but its token comes from Google's service, which can't be had
// here; this class takes the real one's place with only the members the app calls. The token is
// this installation's own, made once and kept for the process.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.UUID;

public class FirebaseMessaging {
  private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

  private final String token = "fcm-" + UUID.randomUUID();

  private FirebaseMessaging() {}

  public static FirebaseMessaging getInstance() {
    return INSTANCE;
  }

  public Task<String> getToken() {
    return Tasks.forResult(token);
  }
}
