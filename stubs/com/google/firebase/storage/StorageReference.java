// Stand-in for Firebase Storage (com.google.firebase.storage.StorageReference): a path below the
// local folder of FirebaseStorage; metadata and bytes come from the file at that path.
package com.google.firebase.storage;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.file.Files;

public class StorageReference {

    private final File root;
    private final String path;

    StorageReference(File root, String path) {
        this.root = root;
        this.path = path;
    }

    public StorageReference child(String pathString) {
        return new StorageReference(root, path.isEmpty() ? pathString : path + "/" + pathString);
    }

    /** The path from the bucket's root, starting with "/". */
    public String getPath() {
        return "/" + path;
    }

    /** Fails with a FileNotFoundException when no file is at this path. */
    public Task<StorageMetadata> getMetadata() {
        File file = new File(root, path);
        if (!file.isFile()) {
            return Tasks.forException(new FileNotFoundException("Object does not exist at location: " + getPath()));
        }
        return Tasks.forResult(new StorageMetadata(this, file.lastModified()));
    }

    /** The file's content; fails when it is missing or larger than maxDownloadSizeBytes. */
    public Task<byte[]> getBytes(long maxDownloadSizeBytes) {
        File file = new File(root, path);
        if (!file.isFile()) {
            // A missing file fails with FileNotFoundException here; Firebase's task fails with a
            // StorageException.
            return Tasks.forException(new FileNotFoundException("Object does not exist at location: " + getPath()));
        }
        if (file.length() > maxDownloadSizeBytes) {
            // A file that is too large fails with a plain IOException here; Firebase fails with a
            // StorageException.
            return Tasks.forException(new IOException("Object is larger than " + maxDownloadSizeBytes + " bytes: " + getPath()));
        }
        try {
            return Tasks.forResult(Files.readAllBytes(file.toPath()));
        } catch (IOException e) {
            return Tasks.forException(e);
        }
    }
}
