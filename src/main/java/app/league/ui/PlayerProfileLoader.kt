/*
 * Starts both repository fetches in the receiver scope, awaits both, then builds one new state
 * from a snapshot of the current state and writes it once. Fresh results replace fields, while
 * failed parts keep their previous values.
 */
package app.league.ui

import academy.league.net.ErrorKind
import academy.league.net.PlayerGameMerger
import android.os.Bundle
import app.analytics.AnalyticsLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import garsafen.lorrovel.academia.league.LeagueHttpException

/**
 * Грузим профиль и историю партий **параллельно**: ошибка одной загрузки не валит другую.
 * Уже показанный профиль не затираем; если профиля нет вовсе, вид ошибки уходит в аналитику.
 * Ошибка истории не затирает уже загруженные партии — только выставляет `gamesError`.
 */
internal suspend fun CoroutineScope.PlayerProfileLoader(viewModel: PlayerProfileViewModel, refresh: Boolean) {
    val profileDeferred = async { viewModel.repository.fetchPlayerProfile(viewModel.userId, refresh) }
    // Asks for 20 games with a null cursor, whatever the value of refresh.
    val gamesDeferred = async { viewModel.repository.fetchPlayerGames(viewModel.userId, 20, null) }
    val profileResult = profileDeferred.await()
    val gamesResult = gamesDeferred.await()
    val prev = viewModel.state.value
    val merged = profileResult.getOrNull()
    val games = gamesResult.getOrNull()
    // The error is computed only when there is no profile at all; any profile, old or new, clears
    // it to null.
    val error = if (merged == null && prev.profile == null) {
        val e = profileResult.exceptionOrNull()
        val kind = if (e != null) {
            // Не-HTTP исключение считаем обрывом связи
            when ((e as? LeagueHttpException)?.code) {
                null -> ErrorKind.OFFLINE
                404 -> ErrorKind.NOT_FOUND
                429 -> ErrorKind.RATE_LIMITED
                else -> ErrorKind.OTHER
            }
        } else {
            // Reached when the fetch succeeded but returned no profile.
            ErrorKind.OTHER
        }
        AnalyticsLogger.logEvent(
            Bundle().apply { putString("kind", kind.name.lowercase()) },
            "academy_league_player_profile_error",
        )
        kind
    } else null
    // Fetched games replace the list instead of being appended, after passing through mergeUnique
    // with an empty list. A retentionDays of zero or less, for example 0, falls back to 30.
    viewModel.state.value = prev.copy(
        profile = merged ?: prev.profile,
        games = if (games != null) PlayerGameMerger.mergeUnique(emptyList(), games.items ?: emptyList()) else prev.games,
        gamesNextBefore = if (games != null) games.nextBefore else prev.gamesNextBefore,
        retentionDays = if (games != null) games.retentionDays.takeIf { it > 0 } ?: 30 else prev.retentionDays,
        gamesLoaded = games != null || prev.gamesLoaded,
        isLoading = false,
        isRefreshing = false,
        gamesError = games == null,
        error = error,
    )
}
