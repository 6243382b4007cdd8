// Stand-in for Firebase Storage (not served here): one object path, a file; operations run at once on the calling thread and return completed Tasks.
package com.google.firebase.storage;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class StorageReference {
    private final File file;

    StorageReference(File file) {
        this.file = file;
    }

    public StorageReference child(String path) {
        return new StorageReference(new File(file, path));
    }

    public Task<StorageMetadata> putBytes(byte[] bytes, StorageMetadata metadata) {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        } catch (IOException e) {
            return Tasks.forException(e);
        }
        return Tasks.forResult(metadata);
    }

    /** A file: Uri; its query changes with every upload, as a real download URL's token does. */
    public Task<Uri> getDownloadUrl() {
        return file.isFile() ? Tasks.forResult(Uri.fromFile(file).buildUpon().appendQueryParameter("v", String.valueOf(file.lastModified())).build())
                : Tasks.forException(new FirebaseException("Object does not exist at location."));
    }

    public Task<Void> delete() {
        return file.isFile() && file.delete() ? Tasks.forResult(null)
                : Tasks.forException(new FirebaseException("Object does not exist at location."));
    }
}
