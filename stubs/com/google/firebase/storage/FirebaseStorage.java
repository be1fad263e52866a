// Stand-in for Firebase Storage (com.google.firebase.storage.FirebaseStorage): serves files from a
// local folder instead of a cloud bucket. The folder is named by the system property
// "firebase.storage.dir" (default: stubs/storage under the working directory, the project root).
package com.google.firebase.storage;

import java.io.File;

public class FirebaseStorage {

    public static final String DIR_PROPERTY = "firebase.storage.dir";

    private static final FirebaseStorage instance = new FirebaseStorage();

    public static FirebaseStorage getInstance() {
        return instance;
    }

    /** Any gs:// bucket url maps to the root of the folder. */
    public StorageReference getReferenceFromUrl(String url) {
        if (!url.startsWith("gs://")) {
            throw new IllegalArgumentException("not a gs:// url: " + url);
        }
        // A path after the bucket is dropped; Firebase's reference would point at it.
        return new StorageReference(new File(System.getProperty(DIR_PROPERTY, "stubs/storage")), "");
    }
}
