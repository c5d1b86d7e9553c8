/*
 * Builds and runs a single GET request to a league endpoint chosen by kind. It adds a Bearer
 * Authorization header only when a token is given and returns the raw response to the caller.
 */
package academy.league.net

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.headers
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpMethod
import garsafen.lorrovel.repository.NativeKeys

/** GET-запрос к API лиги; [kind]: 0 — лига, 1 — уровни, иначе — сводка лиги. */
internal class LeagueFetcher(private val kind: Int, private val api: LeagueApiClient) {
  suspend fun fetch(jwt: String?): HttpResponse {
    val builder = HttpRequestBuilder()
    // Any kind other than 0 or 1, negative values included, goes to the summary endpoint. A null
    // token sends the request without authentication.
    when (kind) {
      0 -> {
        builder.url("${NativeKeys.baseUrl}api/academy/league")
        if (jwt != null) {
          builder.headers { append(HttpHeaders.Authorization, "Bearer $jwt") }
        }
      }
      1 -> {
        builder.url("${NativeKeys.baseUrl}api/academy/levels")
        builder.headers {
          if (jwt != null) append(HttpHeaders.Authorization, "Bearer $jwt")
        }
      }
      else -> {
        builder.url("${NativeKeys.baseUrl}api/academy/league/summary")
        if (jwt != null) {
          builder.headers { append(HttpHeaders.Authorization, "Bearer $jwt") }
        }
      }
    }
    builder.method = HttpMethod.Get
    return HttpStatement(builder, api.httpClient).execute()
  }
}
