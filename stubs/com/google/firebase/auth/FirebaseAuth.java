// Stand-in for Firebase Auth, a sign-in service that no registry here serves: nobody is signed in
// unless a test's own call sets a user; an anonymous sign-in makes a new anonymous user.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import java.util.UUID;

public final class FirebaseAuth {
    private static final FirebaseAuth instance = new FirebaseAuth();

    private volatile FirebaseUser currentUser;

    public static FirebaseAuth getInstance() {
        return instance;
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    /** Signs in at once as a new anonymous user; the task it gives is already complete. */
    public Task<AuthResult> signInAnonymously() {
        // Always a new user here; Firebase returns the anonymous user already signed in.
        currentUser = new FirebaseUser(UUID.randomUUID().toString(), true);
        return Task.completed(new AuthResult());
    }

    public void signOut() {
        currentUser = null;
    }

    /** Only tests call this: the user a sign-in with Google would give. */
    public void setCurrentUser(FirebaseUser user) {
        currentUser = user;
    }
}
