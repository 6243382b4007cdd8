// Stand-in for Firebase Firestore (not served here): a document that is part of a query result (it always exists).
package com.google.firebase.firestore;

import java.util.HashMap;

public class QueryDocumentSnapshot extends DocumentSnapshot {
    QueryDocumentSnapshot(DocumentReference reference, HashMap<String, Object> data) {
        super(reference, data);
    }
}
