// Stand-in for Cloud Firestore (com.google.firebase.firestore.CollectionReference): one collection
// of the data file of FirebaseFirestore; get() reads all of its documents.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CollectionReference {

    private final FirebaseFirestore firestore;
    private final String path;

    CollectionReference(FirebaseFirestore firestore, String path) {
        this.firestore = firestore;
        this.path = path;
    }

    /** A missing collection is empty; an unreadable data file fails the task. */
    public Task<QuerySnapshot> get() {
        // The task is already complete when returned; Firestore's completes later, after its
        // query.
        try {
            JsonObject collection = firestore.readData().getAsJsonObject(path);
            List<DocumentSnapshot> documents = new ArrayList<>();
            if (collection != null) {
                for (Map.Entry<String, JsonElement> document : collection.entrySet()) {
                    documents.add(new DocumentSnapshot(firestore.document(path + "/" + document.getKey()),
                            document.getValue().getAsJsonObject()));
                }
            }
            return Tasks.forResult(new QuerySnapshot(documents));
        } catch (IOException | JsonParseException e) {
            return Tasks.forException(e);
        }
    }
}
