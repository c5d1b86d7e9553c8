package app.auth

import android.content.Context

/**
 * The bearer token the academy requests carry: the one saved at sign-in.
 */
object AuthManager {

    suspend fun getToken(context: Context, forceRefresh: Boolean = false): String? = getBearerToken(context)
}
