// Stand-in for Cloud Firestore (com.google.firebase.firestore.DocumentSnapshot): the fields of one
// document as read from the data file of FirebaseFirestore.
package com.google.firebase.firestore;

import com.google.gson.JsonObject;

public class DocumentSnapshot {

    private final DocumentReference reference;
    /** Null when no document is at the reference. */
    private final JsonObject fields;

    DocumentSnapshot(DocumentReference reference, JsonObject fields) {
        this.reference = reference;
        this.fields = fields;
    }

    public String getId() {
        return reference.getId();
    }

    public DocumentReference getReference() {
        return reference;
    }

    /** Sets each field of a new valueType object from the document field of that name; null when no document. */
    public <T> T toObject(Class<T> valueType) {
        // Gson fills fields directly; Firestore's mapper uses setters and honours @DocumentId.
        return fields == null ? null : reference.firestore.toObject(fields, valueType);
    }
}
