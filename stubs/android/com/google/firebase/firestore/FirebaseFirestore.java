// Stand-in for Cloud Firestore (com.google.firebase:firebase-firestore), which the Maven registry
// here doesn't serve. A plain in-memory document store: collection -> document -> fields map.
// Only the members the app calls, plus DocumentReference.set() to put a document in.
package com.google.firebase.firestore;

import java.util.HashMap;
import java.util.Map;

public class FirebaseFirestore {
  private static final FirebaseFirestore INSTANCE = new FirebaseFirestore();

  // collection path -> document id -> fields
  private final Map<String, Map<String, Map<String, Object>>> collections = new HashMap<>();

  private FirebaseFirestore() {}

  public static FirebaseFirestore getInstance() {
    return INSTANCE;
  }

  public CollectionReference collection(String collectionPath) {
    return new CollectionReference(this, collectionPath);
  }

  /** A copy of the stored fields, or null when the document doesn't exist. */
  synchronized Map<String, Object> read(String collectionPath, String documentId) {
    Map<String, Map<String, Object>> documents = collections.get(collectionPath);
    Map<String, Object> fields = documents == null ? null : documents.get(documentId);
    return fields == null ? null : new HashMap<>(fields);
  }

  synchronized void write(String collectionPath, String documentId, Map<String, Object> fields) {
    collections
        .computeIfAbsent(collectionPath, k -> new HashMap<>())
        .put(documentId, new HashMap<>(fields));
  }
}
