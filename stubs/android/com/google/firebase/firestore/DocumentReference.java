// Stand-in for Cloud Firestore (com.google.firebase:firebase-firestore), which the Maven registry
// here doesn't serve. See FirebaseFirestore.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.Map;

public class DocumentReference {
  private final FirebaseFirestore firestore;
  private final String collectionPath;
  private final String id;

  DocumentReference(FirebaseFirestore firestore, String collectionPath, String id) {
    this.firestore = firestore;
    this.collectionPath = collectionPath;
    this.id = id;
  }

  /** Reads the document as it stands now; a missing document gives a snapshot that doesn't exist. */
  public Task<DocumentSnapshot> get() {
    return Tasks.forResult(new DocumentSnapshot(firestore.read(collectionPath, id)));
  }

  /** Replaces the document's fields, creating the document when it doesn't exist. */
  public Task<Void> set(Map<String, Object> data) {
    firestore.write(collectionPath, id, data);
    return Tasks.forResult(null);
  }
}
