// Stand-in for Cloud Firestore (com.google.firebase:firebase-firestore), which the Maven registry
// here doesn't serve. See FirebaseFirestore.
package com.google.firebase.firestore;

import java.util.Map;

public class DocumentSnapshot {
  private final Map<String, Object> fields;

  DocumentSnapshot(Map<String, Object> fields) {
    this.fields = fields;
  }

  public boolean exists() {
    return fields != null;
  }

  /** The field's value, or null when the document or the field is missing. */
  public Object get(String field) {
    return fields == null ? null : fields.get(field);
  }

  /** Throws a RuntimeException (ClassCastException) when the field holds another type. */
  public String getString(String field) {
    return (String) get(field);
  }

  /** Throws a RuntimeException (ClassCastException) when the field holds another type. */
  public Boolean getBoolean(String field) {
    return (Boolean) get(field);
  }
}
