// Stand-in for Firebase Firestore (not served here): a document path; every operation applies at once on the calling thread and returns a completed Task.
package com.google.firebase.firestore;

import androidx.annotation.Nullable;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Map;

public class DocumentReference {
    final String path;

    DocumentReference(String path) {
        this.path = path;
    }

    public String getId() {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    public String getPath() {
        return path;
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(path + "/" + collectionPath);
    }

    public Task<Void> set(Object data) {
        return set(data, null);
    }

    public Task<Void> set(Object data, @Nullable SetOptions options) {
        StubStore.set(path, StubStore.toMap(data), options != null && options.merge);
        return Tasks.forResult(null);
    }

    /** Keys are field paths: "a.b" changes field b of map a. */
    public Task<Void> update(Map<String, Object> fields) {
        return StubStore.update(path, StubStore.toMap(fields)) ? Tasks.forResult(null)
                : Tasks.forException(new FirebaseFirestoreException("No document to update: " + path));
    }

    public Task<Void> delete() {
        StubStore.set(path, null, false);
        return Tasks.forResult(null);
    }

    public Task<DocumentSnapshot> get() {
        return Tasks.forResult(snapshot());
    }

    DocumentSnapshot snapshot() {
        return new DocumentSnapshot(this, StubStore.read(path));
    }

    public ListenerRegistration addSnapshotListener(EventListener<DocumentSnapshot> listener) {
        return StubStore.watch(this, null, listener);
    }
}
