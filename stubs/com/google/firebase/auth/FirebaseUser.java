// Stand-in for Firebase Auth's signed-in user (see FirebaseAuth.java).
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;

public class FirebaseUser {
    private final String uid;
    private final boolean anonymous;

    public FirebaseUser(String uid, boolean anonymous) {
        this.uid = uid;
        this.anonymous = anonymous;
    }

    public String getUid() {
        return uid;
    }

    public boolean isAnonymous() {
        return anonymous;
    }

    /** The stand-in's ID token: "token-" and the uid. */
    public Task<GetTokenResult> getIdToken(boolean forceRefresh) {
        // forceRefresh is ignored here; Firebase fetches a new token from its server when it is
        // true.
        return Task.Companion.completed(new GetTokenResult("token-" + uid));
    }
}
