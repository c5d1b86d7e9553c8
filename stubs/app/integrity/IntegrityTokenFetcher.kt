// Play Integrity, a Google Play service that is not here: it gives no integrity token.
package app.integrity

import android.content.Context

object IntegrityTokenFetcher {
    suspend fun fetchIntegrityToken(context: Context): String? = null
}
