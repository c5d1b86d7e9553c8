/*
 * Keeps one state flow for the league screen. Construction paints from a synchronous cache read
 * and then starts an unforced refresh. Each refresh cancels the previous job and launches
 * loadLeague. That merges the fetch outcome into the state, logs failures and sends the
 * screen-open event once.
 */
package app.league.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import academy.analytics.AcademyAnalytics
import academy.league.net.DateUtils
import academy.league.net.LeagueApiClient
import academy.league.net.LeagueFetcher
import app.analytics.AnalyticsLogger
import app.auth.getMongoId
import app.prefs.LeaguePrefs
import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import garsafen.lorrovel.academia.league.LeagueHttpException
import garsafen.lorrovel.academia.models.league.LeagueResponse

/**
 * Holds the league screen state: the first paint comes from the response cache,
 * then [refresh] loads the league through [LeagueApiClient.fetchWithCache].
 */
class LeagueViewModel(
  private val repository: LeagueApiClient,
  val account: LeaguePrefs,
  private val hasSession: Boolean,
) : ViewModel() {

  /**
   * Set on the first completed load, so later refreshes skip the screen-open event.
   */
  private var openEventSent: Boolean = false

  /** True for an anonymous Firebase user or when there is no session. */
  private fun isAnonymousUser(): Boolean {
    val firebaseUser = FirebaseAuth.getInstance().currentUser
    return (firebaseUser != null && firebaseUser.isAnonymous) || !hasSession
  }

  val uiState = MutableStateFlow(
    LeagueUiState(
      data = null,
      fetchedAt = 0L,
      isLoading = true,
      isRefreshing = false,
      isOffline = false,
      neighborsExpanded = false,
      isAnonymous = isAnonymousUser(),
      ctaDismissed = false,
    ),
  )
  val state = uiState.asStateFlow()
  /**
   * Declared before init, so its null initializer cannot overwrite the job that init's refresh
   * stores.
   */
  private var loadJob: Job? = null

  init {
    // Synchronous cache read for the first paint.
    val cached = repository.cache.get(
      LeagueResponse::class.java,
      if (getMongoId(repository.context).isNullOrEmpty()) {
        "league_public"
      } else {
        "league"
      },
    )
    // isLoading stays true only without a cache hit; init reads league_public when getMongoId
    // gives null or empty, while loadLeague always uses league.
    uiState.value = uiState.value.copy(
      data = cached?.data as LeagueResponse?,
      fetchedAt = cached?.fetchedAtMs ?: 0L,
      isLoading = cached == null,
    )
    refresh(force = false)
  }

  fun refresh(force: Boolean) {
    // A cancelled earlier load stops at its next cancellable suspension, before reaching its state
    // update, so it does not overwrite newer results.
    loadJob?.cancel()
    uiState.value = uiState.value.copy(
      isLoading = uiState.value.data == null,
      isRefreshing = force,
    )
    loadJob = viewModelScope.launch { loadLeague(force) }
  }

  private suspend fun loadLeague(force: Boolean) {
    val outcome = repository.fetchWithCache(
      cacheKey = "league",
      dataClass = LeagueResponse::class.java,
      ignoreMaxAge = force,
      allowAnonymous = true,
      request = { LeagueFetcher(0, repository).fetch(it) },
    )
    val current = uiState.value
    // A fetch without data keeps the old data and fetchedAt; cached data plus an error keeps that
    // data and sets isOffline.
    uiState.value = current.copy(
      data = outcome.data as LeagueResponse? ?: current.data,
      fetchedAt = if (outcome.data != null) outcome.fetchedAtMs else current.fetchedAt,
      isLoading = false,
      isRefreshing = false,
      isOffline = outcome.error != null,
    )
    if (outcome.error != null) {
      // Non-HTTP errors give classifyError a null code.
      val kind = DateUtils.classifyError((outcome.error as? LeagueHttpException)?.code)
      AcademyAnalytics.logLeagueLoadFailed(kind.first, "screen", kind.second)
    }
    if (!openEventSent) {
      openEventSent = true
      val d = uiState.value.data
      val rank = d?.me?.rank
      val total = d?.total ?: 0
      // no_session is tested before guest because isAnonymousUser is also true without a session;
      // a signed-in user at rank 0 gets unranked.
      val leagueState = when {
        d == null -> "load_error"
        !hasSession -> "no_session"
        isAnonymousUser() -> "guest"
        rank != null && rank > 0 -> "ranked"
        else -> "unranked"
      }
      val previewRank = d?.guestPreview?.rank ?: -1
      val bundle = AcademyAnalytics.buildRankBundle(myRank = rank, totalMembers = total)
      bundle.putString("league_state", leagueState)
      bundle.putInt("preview_rank", previewRank)
      AnalyticsLogger.logEvent(bundle, "academy_league_screen_open")
    }
  }

  fun currentRank(): Int {
    val c = uiState.value.data
    // A guest preview rank of 0 yields -1 without falling back to me.rank.
    val r = c?.guestPreview?.rank ?: c?.me?.rank
    return if ((r ?: 0) > 0) r ?: -1 else -1
  }
}
