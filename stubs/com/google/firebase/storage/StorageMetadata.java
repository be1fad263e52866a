// Stand-in for Firebase Storage (com.google.firebase.storage.StorageMetadata): the reference a
// file was read from and the file's last modified time.
package com.google.firebase.storage;

public class StorageMetadata {

    private final StorageReference reference;
    private final long updatedTimeMillis;

    StorageMetadata(StorageReference reference, long updatedTimeMillis) {
        this.reference = reference;
        this.updatedTimeMillis = updatedTimeMillis;
    }

    public StorageReference getReference() {
        return reference;
    }

    public long getUpdatedTimeMillis() {
        return updatedTimeMillis;
    }
}
