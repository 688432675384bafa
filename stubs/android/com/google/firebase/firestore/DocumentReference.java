// Stand-in for Cloud Firestore (com.google.firebase:firebase-firestore), which the Maven registry
// here doesn't serve. See FirebaseFirestore.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.gson.Gson;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.Executors;
import social.http.ServerSetting;

public class DocumentReference {
  private final FirebaseFirestore firestore;
  private final String collectionPath;
  private final String id;

  DocumentReference(FirebaseFirestore firestore, String collectionPath, String id) {
    this.firestore = firestore;
    this.collectionPath = collectionPath;
    this.id = id;
  }

  /**
   * Reads the document as it stands now; a missing document gives a snapshot that doesn't exist.
   * With the app's server setting (social.http.ServerSetting) the document comes from that
   * server's /test/firestore/ path (the stand-in server serves it), else from this store.
   */
  public Task<DocumentSnapshot> get() {
    if (System.getProperty("social.server") == null) {
      return Tasks.forResult(new DocumentSnapshot(firestore.read(collectionPath, id)));
    }
    String url = ServerSetting.rest("https://api.social.example/test/firestore/" + collectionPath + "/" + id);
    return Tasks.call(Executors.newSingleThreadExecutor(), () -> {
      HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
      try {
        if (connection.getResponseCode() == 404) return new DocumentSnapshot(null);
        if (connection.getResponseCode() != 200) {
          throw new IllegalStateException("Firestore read failed: " + connection.getResponseCode());
        }
        try (Reader body = new InputStreamReader(connection.getInputStream(), "UTF-8")) {
          @SuppressWarnings("unchecked")
          Map<String, Object> fields = new Gson().fromJson(body, Map.class);
          return new DocumentSnapshot(fields);
        }
      } finally {
        connection.disconnect();
      }
    });
  }

  /** Replaces the document's fields, creating the document when it doesn't exist. */
  public Task<Void> set(Map<String, Object> data) {
    firestore.write(collectionPath, id, data);
    return Tasks.forResult(null);
  }
}
