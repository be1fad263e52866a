// Stand-in for Cloud Firestore (com.google.firebase.firestore.DocumentReference): the path of one
// document ("collection/id") in the data file of FirebaseFirestore.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.io.IOException;

public class DocumentReference {

    final FirebaseFirestore firestore;
    private final String path;

    DocumentReference(FirebaseFirestore firestore, String path) {
        this.firestore = firestore;
        this.path = path;
    }

    public String getId() {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    public String getPath() {
        return path;
    }

    /** A missing document gives a snapshot without data; an unreadable data file fails the task. */
    public Task<DocumentSnapshot> get() {
        // Returns an already complete task; Firestore's completes after fetching the document.
        try {
            JsonObject collection = firestore.readData().getAsJsonObject(path.substring(0, path.lastIndexOf('/')));
            return Tasks.forResult(new DocumentSnapshot(this, collection == null ? null : collection.getAsJsonObject(getId())));
        } catch (IOException | JsonParseException e) {
            return Tasks.forException(e);
        }
    }
}
