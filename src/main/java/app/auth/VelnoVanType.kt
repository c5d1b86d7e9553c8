package app.auth

import com.google.firebase.auth.FirebaseAuth

/**
 * How the academy user is signed in: "none", "anonymous" (a guest) or "google".
 */
object VelnoVanType {

    fun currentType(): String {
        val user = FirebaseAuth.getInstance().currentUser ?: return "none"
        // Every non-anonymous user counts as "google", whichever provider it signed in with.
        return if (user.isAnonymous) "anonymous" else "google"
    }
}
