// Stand-in for Firebase Firestore (not served here): a copy of one document's data taken at one moment (null data: no document).
package com.google.firebase.firestore;

import androidx.annotation.Nullable;

import com.google.firebase.Timestamp;

import java.util.HashMap;
import java.util.Map;

public class DocumentSnapshot {
    private final DocumentReference reference;
    final HashMap<String, Object> data;

    DocumentSnapshot(DocumentReference reference, @Nullable HashMap<String, Object> data) {
        this.reference = reference;
        this.data = data;
    }

    public String getId() {
        return reference.getId();
    }

    public DocumentReference getReference() {
        return reference;
    }

    public boolean exists() {
        return data != null;
    }

    @Nullable
    @SuppressWarnings("unchecked")
    public Map<String, Object> getData() {
        return data == null ? null : (Map<String, Object>) StubStore.copy(data);
    }

    public boolean contains(String field) {
        return data != null && StubStore.field(data, field) != StubStore.MISSING;
    }

    @Nullable
    public Object get(String field) {
        Object value = data == null ? null : StubStore.field(data, field);
        return value == StubStore.MISSING ? null : value;
    }

    @Nullable
    public String getString(String field) {
        // A value of another type throws ClassCastException here; Firebase's getters throw a
        // RuntimeException naming the field instead.
        return (String) get(field);
    }

    @Nullable
    public Boolean getBoolean(String field) {
        return (Boolean) get(field);
    }

    @Nullable
    public Timestamp getTimestamp(String field) {
        return (Timestamp) get(field);
    }

    @Nullable
    public <T> T toObject(Class<T> valueType) {
        return data == null ? null : valueType.cast(PojoMapper.convert(data, valueType));
    }
}
