/*
 * Fetches league data (history, medals, player games and public profiles) from the academy API
 * with Ktor GET requests, decoding JSON bodies with Gson. Each request first gets a token from
 * AuthManager and sends it as a bearer header. fetchWithCache runs a request supplied by the
 * caller and stores successful responses in a per-context PrefsCache. It serves entries that are
 * still fresh and falls back to stale data when a request fails. fetchPlayerProfile keeps its own
 * in-memory cache in the companion, so every instance shares it. Failures reach callers either as
 * a LeagueResult carrying the error or as a failed Result.
 */
package academy.league.net

import android.content.Context
import app.auth.AuthManager
import app.auth.HttpClientConfigurer
import app.auth.getMongoId
import app.auth.saveMongoId
import com.google.gson.Gson
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.logging.LogLevel
import io.ktor.client.request.get
import io.ktor.client.request.headers
import io.ktor.client.request.parameter
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpStatusCode
import java.util.concurrent.CancellationException
import garsafen.lorrovel.academia.league.LeagueHttpException
import garsafen.lorrovel.academia.models.league.LeagueHistoryResponse
import garsafen.lorrovel.academia.models.league.LeagueMedalsResponse
import garsafen.lorrovel.academia.models.league.PlayerGamesResponse
import garsafen.lorrovel.academia.models.league.PlayerProfile
import garsafen.lorrovel.academia.models.user.ServerErrorResponse
import garsafen.lorrovel.repository.NativeKeys

class LeagueApiClient(val context: Context) {
    companion object {
        /**
         * The getter rebuilds the string on each access and joins it straight onto
         * NativeKeys.baseUrl with no separator, so baseUrl must already end with a slash.
         */
        private val BASE_URL: String get() = "${NativeKeys.baseUrl}api/academy"

        // Shared in-memory cache of public player profiles; also used as its own lock
        val profileCache: MutableMap<String, ProfileCacheEntry> = java.util.Collections.synchronizedMap(HashMap())

        @JvmStatic
        fun fallbackResult(cached: CacheEntry?, error: Exception): LeagueResult<Any> {
            return LeagueResult(cached?.data, cached?.fetchedAtMs ?: 0L, true, error)
        }
    }

    val gson = Gson()
    val httpClient = HttpClient(OkHttp, HttpClientConfigurer.configure(LogLevel.INFO))
    val cache = PrefsCache(context)

    /**
     * A fresh cache entry is returned without calling request. Otherwise request runs once and its
     * response becomes the result, or the cached data is returned with the failure attached.
     */
    suspend fun fetchWithCache(
        cacheKey: String,
        dataClass: Class<out Any>,
        ignoreMaxAge: Boolean,
        allowAnonymous: Boolean,
        request: suspend (token: String?) -> HttpResponse
    ): LeagueResult<Any> {
        // When anonymous access is allowed, a token is requested only if a stored id exists;
        // otherwise the request runs with a null token. fetchToken throws a 401
        // LeagueHttpException when no token is available.
        val token = try {
            if (allowAnonymous) {
                val mongoId = getMongoId(context)
                if (!mongoId.isNullOrEmpty()) AuthManager.getToken(context, forceRefresh = false) else null
            } else {
                fetchToken()
            }
        } catch (e: LeagueHttpException) {
            // Only LeagueHttpException is caught here, and the lookup uses the plain cacheKey
            // because tokenKey is not known yet.
            return fallbackResult(cache.get(dataClass, cacheKey), e)
        }

        // Anonymous responses are cached separately from authorized ones
        val tokenKey = if (allowAnonymous && token == null) "${cacheKey}_public" else cacheKey
        val cached = cache.get(dataClass, tokenKey)
        val now = System.currentTimeMillis()

        // Example: fetchedAtMs 1,000,000 and maxAgeSec 60 count as fresh until 1,060,000 ms.
        if (!ignoreMaxAge && cached != null && now < cached.fetchedAtMs + cached.maxAgeSec * 1000L) {
            return LeagueResult(cached.data, cached.fetchedAtMs, true, null)
        }

        return try {
            val response = request(token)
            when {
                response.status == HttpStatusCode.OK -> {
                    val body = response.bodyAsText()
                    val data = gson.fromJson(body, dataClass)
                    // parseMaxAge may return null, and that value is stored as-is;
                    // fetchPlayerProfile substitutes 60 instead.
                    val maxAge = DateUtils.parseMaxAge(response.headers[HttpHeaders.CacheControl])
                    val fetchedAt = System.currentTimeMillis()
                    cache.put(tokenKey, data, fetchedAt, maxAge)
                    LeagueResult(data, fetchedAt, false, null)
                }
                response.status == HttpStatusCode.Gone -> {
                    // The account was merged into another one: remember the new id
                    val body = response.bodyAsText()
                    val errorResp = parseServerError(body)
                    val targetId = errorResp?.mergedInto
                    // The id is saved only when it is non-empty and differs from the stored one.
                    if (!targetId.isNullOrEmpty() && targetId != getMongoId(context)) {
                        saveMongoId(context, targetId)
                    }
                    // A 410 does not throw; the caller gets the cached data with a 410 error.
                    fallbackResult(cached, LeagueHttpException(410, "merged"))
                }
                else -> {
                    val body = response.bodyAsText()
                    val errorResp = parseServerError(body)
                    // This is thrown inside the try, so the catch below turns it into a fallback
                    // result that keeps the status code.
                    throw LeagueHttpException(response.status.value, errorResp?.message)
                }
            }
        } catch (e: Exception) {
            // Any exception, including JSON decoding errors, falls back to the entry read under
            // tokenKey.
            fallbackResult(cached, e)
        }
    }

    /**
     * limit is always sent and before only when non-empty; runCatching turns any throw into a
     * failed Result.
     */
    suspend fun fetchHistory(limit: Int, before: String?): Result<LeagueHistoryResponse> = runCatching {
        val token = fetchToken()
        val response = httpClient.get("$BASE_URL/league/history") {
            parameter("limit", limit)
            if (!before.isNullOrEmpty()) parameter("before", before)
            headers { append(HttpHeaders.Authorization, "Bearer $token") }
        }
        if (response.status != HttpStatusCode.OK) {
            val body = response.bodyAsText()
            val errorResp = parseServerError(body)
            throw LeagueHttpException(response.status.value, errorResp?.message)
        }
        gson.fromJson(response.bodyAsText(), LeagueHistoryResponse::class.java)
    }

    suspend fun fetchMedals(): Result<LeagueMedalsResponse> = runCatching {
        val token = fetchToken()
        val response = httpClient.get("$BASE_URL/league/medals") {
            headers { append(HttpHeaders.Authorization, "Bearer $token") }
        }
        if (response.status != HttpStatusCode.OK) {
            val body = response.bodyAsText()
            val errorResp = parseServerError(body)
            throw LeagueHttpException(response.status.value, errorResp?.message)
        }
        gson.fromJson(response.bodyAsText(), LeagueMedalsResponse::class.java)
    }

    suspend fun fetchPlayerGames(userId: String, limit: Int, before: String?): Result<PlayerGamesResponse> = runCatching {
        val token = fetchToken()
        val response = httpClient.get("$BASE_URL/users/$userId/games") {
            parameter("limit", limit)
            if (!before.isNullOrEmpty()) parameter("before", before)
            headers { append(HttpHeaders.Authorization, "Bearer $token") }
        }
        if (response.status != HttpStatusCode.OK) {
            val body = response.bodyAsText()
            val errorResp = parseServerError(body)
            throw LeagueHttpException(response.status.value, errorResp?.message)
        }
        // Gson returns null for an empty body, so an empty PlayerGamesResponse is returned
        // instead.
        gson.fromJson(response.bodyAsText(), PlayerGamesResponse::class.java) ?: PlayerGamesResponse()
    }

    suspend fun fetchPlayerProfile(userId: String, ignoreMaxAge: Boolean): Result<PlayerProfile> = runCatching {
        // The map serves as its own lock, so this read uses the same monitor as synchronizedMap's
        // internal operations.
        val cached = synchronized(profileCache) {
            profileCache[userId]
        }
        if (!ignoreMaxAge && cached != null) {
            val now = System.currentTimeMillis()
            if (now < cached.fetchedAtMs + cached.maxAgeSec * 1000L) {
                return@runCatching cached.profile
            }
        }

        try {
            val token = fetchToken()
            val response = httpClient.get("$BASE_URL/users/$userId/public") {
                headers { append(HttpHeaders.Authorization, "Bearer $token") }
            }
            if (response.status != HttpStatusCode.OK) {
                if (response.status == HttpStatusCode.NotFound) {
                    // A 404 drops the shared entry, and the exception thrown next is rethrown
                    // below rather than answered from the local copy.
                    profileCache.remove(userId)
                }
                val body = response.bodyAsText()
                val errorResp = parseServerError(body)
                throw LeagueHttpException(response.status.value, errorResp?.message)
            }
            val data = gson.fromJson(response.bodyAsText(), PlayerProfile::class.java)
                ?: throw LeagueHttpException(response.status.value, "empty body")
            // Responses without a usable max-age are cached for 60 seconds.
            val maxAge = DateUtils.parseMaxAge(response.headers[HttpHeaders.CacheControl]) ?: 60
            profileCache.put(userId, ProfileCacheEntry(data, System.currentTimeMillis(), maxAge))
            data
        } catch (e: LeagueHttpException) {
            // HTTP errors propagate instead of being hidden behind a stale profile.
            throw e
        } catch (e: CancellationException) {
            // Cancellation is rethrown so it is not replaced by cached data.
            throw e
        } catch (e: Exception) {
            // On network failure fall back to the cached profile, even if stale
            if (cached != null) cached.profile else throw e
        }
    }

    /**
     * Returns null on malformed JSON, so callers pass a null message to LeagueHttpException.
     */
    fun parseServerError(json: String): ServerErrorResponse? {
        return try {
            gson.fromJson(json, ServerErrorResponse::class.java)
        } catch (e: Exception) {
            null
        }
    }

    suspend fun fetchToken(): String {
        // A refresh is never forced, and a null token becomes a 401 LeagueHttpException.
        return AuthManager.getToken(context, forceRefresh = false)
            ?: throw LeagueHttpException(401, "no token")
    }
}
