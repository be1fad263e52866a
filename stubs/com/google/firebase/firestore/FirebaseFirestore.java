// Stand-in for Cloud Firestore (com.google.firebase.firestore.FirebaseFirestore): reads collections
// and documents from a local JSON data file instead of a cloud project. The file is named by the
// system property "firebase.firestore.data" (default: stubs/firestore/catalog.json under the
// working directory, the project root). It holds one object per collection, mapping each document
// id to the document's fields. A field read into a DocumentReference holds the document's path
// ("brands/xyz"), a field read into a Timestamp holds an ISO-8601 instant.
package com.google.firebase.firestore;

import com.google.firebase.Timestamp;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Instant;

public class FirebaseFirestore {

    public static final String DATA_PROPERTY = "firebase.firestore.data";

    private static final FirebaseFirestore instance = new FirebaseFirestore();

    /** Maps document fields by name onto the fields of a class, with the two Firestore types. */
    private final Gson mapper = new GsonBuilder()
            .registerTypeAdapter(DocumentReference.class, (JsonDeserializer<DocumentReference>)
                    (json, type, context) -> document(json.getAsString()))
            .registerTypeAdapter(Timestamp.class, (JsonDeserializer<Timestamp>) (json, type, context) -> {
                Instant instant = Instant.parse(json.getAsString());
                return new Timestamp(instant.getEpochSecond(), instant.getNano());
            })
            .create();

    public static FirebaseFirestore getInstance() {
        // Needs no FirebaseApp; Firestore's getInstance throws when the default app is not
        // initialized.
        return instance;
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(this, collectionPath);
    }

    public DocumentReference document(String documentPath) {
        return new DocumentReference(this, documentPath);
    }

    /** Reads the whole data file; each get() reads it anew, as each would ask the server. */
    JsonObject readData() throws IOException {
        try (Reader reader = Files.newBufferedReader(
                Paths.get(System.getProperty(DATA_PROPERTY, "stubs/firestore/catalog.json")), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        }
    }

    <T> T toObject(JsonObject fields, Class<T> valueType) {
        return mapper.fromJson(fields, valueType);
    }
}
