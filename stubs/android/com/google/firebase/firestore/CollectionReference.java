// Stand-in for Cloud Firestore (com.google.firebase:firebase-firestore), which the Maven registry
// here doesn't serve. See FirebaseFirestore.
package com.google.firebase.firestore;

public class CollectionReference {
  private final FirebaseFirestore firestore;
  private final String path;

  CollectionReference(FirebaseFirestore firestore, String path) {
    this.firestore = firestore;
    this.path = path;
  }

  public DocumentReference document(String documentPath) {
    return new DocumentReference(firestore, path, documentPath);
  }
}
