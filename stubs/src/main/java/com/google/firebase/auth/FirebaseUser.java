// Stand-in for Firebase Auth (not served here): a signed-in user; its ID tokens are registered with AuthBackend.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseUser {
    private final String uid;
    private String idToken;

    FirebaseUser(String uid) {
        this.uid = uid;
    }

    public String getUid() {
        return uid;
    }

    public synchronized Task<GetTokenResult> getIdToken(boolean forceRefresh) {
        if (forceRefresh || idToken == null) idToken = AuthBackend.newIdToken(uid);
        return Tasks.forResult(new GetTokenResult(idToken));
    }
}
