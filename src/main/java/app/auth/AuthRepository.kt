package app.auth

import android.content.Context
import com.google.firebase.auth.FirebaseAuth
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * Resolves the academy session: a signed-in Firebase user (a guest when nobody has signed in)
 * and the academy's own user id.
 */
class AuthRepository(private val context: Context) {

    suspend fun resolveSession(): AuthOutcome {
        val auth = FirebaseAuth.getInstance()
        // Nobody signed in yet: the academy starts as a guest.
        if (auth.currentUser == null) {
            // The listener resumes on success and on failure alike. The currentUser check below
            // tells the two apart.
            suspendCoroutine<Unit> { cont -> auth.signInAnonymously().addOnCompleteListener { cont.resume(Unit) } }
        }
        auth.currentUser
            ?: return AuthOutcome.AuthFailure(AuthError("firebase_user_null", "firebase_signin", null))
        // A Firebase user is not enough on its own; the academy user id must also be stored.
        if (getMongoId(context).isNullOrEmpty()) {
            return AuthOutcome.AuthFailure(AuthError("mongo_id_null", "academy_user", null))
        }
        return AuthOutcome.AuthSuccess
    }
}
