package app.auth

import android.content.Context
import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.tasks.await

/**
 * The bearer token the academy requests carry: the signed-in user's ID token, or without a user
 * the one saved at sign-in.
 */
object AuthManager {

    suspend fun getToken(context: Context, forceRefresh: Boolean = false): String? {
        // Without a Firebase user the saved token is returned as it is, so forceRefresh has no
        // effect.
        val user = FirebaseAuth.getInstance().currentUser ?: return getBearerToken(context)
        return user.getIdToken(forceRefresh).await().token
    }
}
