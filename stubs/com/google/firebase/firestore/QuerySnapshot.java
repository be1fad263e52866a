// Stand-in for Cloud Firestore (com.google.firebase.firestore.QuerySnapshot): the documents of a
// collection read from the data file of FirebaseFirestore.
package com.google.firebase.firestore;

import java.util.List;

public class QuerySnapshot {

    private final List<DocumentSnapshot> documents;

    QuerySnapshot(List<DocumentSnapshot> documents) {
        this.documents = documents;
    }

    public List<DocumentSnapshot> getDocuments() {
        return documents;
    }
}
