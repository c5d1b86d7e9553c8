/*
 * Holds two StateFlows: a user profile read from shared preferences and the current Firebase user,
 * and the league card state. syncUser shows the stored profile, then reloads it after a successful
 * remote sync. onRepositoryReady stores the repository, seeds the card from cache and launches
 * loadSummary. loadSummary fetches the summary, merges it with what is already shown, reports
 * failures and logs the card's state on its first run.
 */
package app.academy.ui2

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import academy.analytics.AcademyAnalytics
import academy.league.net.DateUtils
import academy.league.net.LeagueFetcher
import app.analytics.AnalyticsLogger
import garsafen.lorrovel.academia.league.LeagueHttpException
import app.auth.AcademyUserRepository
import app.auth.getBearerToken
import app.auth.getMongoId
import app.auth.getRank
import app.auth.getSubLevel
import app.auth.getXp
import academy.league.net.LeagueApiClient
import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import garsafen.lorrovel.academia.models.league.LeagueSummaryResponse

class LeagueViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Holds UserProfileData defaults until loadProfile runs; reloading unchanged preferences gives
     * an equal value, so nothing new is emitted.
     */
    val _state = MutableStateFlow(UserProfileData())
    val cardState = _state.asStateFlow()

    /**
     * Stored values show at once; the second load happens only if auth.syncUser() returns
     * non-null, so a failed sync leaves the first load in place.
     */
    fun syncUser(auth: AcademyUserRepository) {
        loadProfile()
        viewModelScope.launch {
            if (auth.syncUser() != null) loadProfile()
        }
    }

    fun loadProfile() {
        val ctx = getApplication<Application>().applicationContext

        val prefs =
            ctx.getSharedPreferences("academy_prefs", android.content.Context.MODE_PRIVATE)

        // Missing keys fall back to empty strings and level 1; a stored empty nickname becomes
        // null below, the same as a missing one.
        val username = prefs.getString("username", "") ?: ""
        val email = prefs.getString("email", "") ?: ""
        val xp = getXp(ctx)
        val level = prefs.getInt("level", 1)
        val subLevel = getSubLevel(ctx)
        val rankId = getRank(ctx)
        val user = FirebaseAuth.getInstance().currentUser

        val isAnonymous = user?.isAnonymous == true
        val rawNick = prefs.getString("nickname", null)
        val nickname = rawNick?.takeIf { it.isNotEmpty() }

        // pendingResults is not passed, so here it is always its default 0.
        _state.value =
            UserProfileData(username, email, xp, rankId, level, subLevel, isAnonymous, nickname = nickname)
    }

    val _summary = MutableStateFlow(
        LeagueCardState(
            summary = null,
            fetchedAtMs = 0L,
            isOffline = false,
            loaded = false
        )
    )
    val summaryFlow: StateFlow<LeagueCardState> = _summary.asStateFlow()

    var repository: LeagueApiClient? = null

    var initialized = false
    /**
     * Set only after a fetch that returned data with no error. It stays null until then, so the
     * first onRepositoryReady sees no change.
     */
    var lastLevel: Int? = null

    companion object {
        @JvmStatic
        fun onRepositoryReady(vm: LeagueViewModel, repository: LeagueApiClient) {
            val summaryState = vm._summary
            vm.repository = repository

            val mongo = getMongoId(repository.context)
            // Users with an id read the personal summary, others the public one
            val cachedKey = if (!mongo.isNullOrEmpty()) "summary" else "summary_public"
            // The cache seeds the card only while no summary is shown, and loaded stays false so
            // the cached value is not mistaken for a finished load.
            val cached = repository.cache.get(LeagueSummaryResponse::class.java, cachedKey)
            if (cached != null && summaryState.value.summary == null) {
                summaryState.value =
                    LeagueCardState(
                        summary = cached.data as LeagueSummaryResponse?,
                        fetchedAtMs = cached.fetchedAtMs,
                        isOffline = false,
                        loaded = false
                    )
            }

            val appContext = vm.getApplication<Application>()
                .applicationContext
            val currentLevel = getXp(appContext)
            // Compares the stored value with the current getXp result: lastLevel 3 against 5 gives
            // true, while equal values or a null lastLevel give false. The result becomes
            // fetchWithCache's third argument.
            val levelChanged = vm.lastLevel?.let { it != currentLevel } ?: false
            vm.viewModelScope.launch { loadSummary(vm, repository, levelChanged, currentLevel) }
        }

        /**
         * Loads the league summary into the card state, reports load failures and,
         * on the first call, logs which state the card is shown in.
         */
        suspend fun loadSummary(vm: LeagueViewModel, api: LeagueApiClient, isEligible: Boolean, level: Int) {
            // A new LeagueFetcher is built on each call, and the fetch always uses the key
            // summary, whichever key seeded the cache.
            val requester = LeagueFetcher(2, api)
            val list = api.fetchWithCache(
                "summary",
                LeagueSummaryResponse::class.java,
                isEligible,
                true,
                requester::fetch
            )
            val fetchedIn = list.data as LeagueSummaryResponse?
            val err = list.error
            if (fetchedIn != null && err == null) {
                vm.lastLevel = level
            }
            val mySummary = vm._summary.value
            // With no data, the previous summary and its fetch time are kept. isOffline follows
            // the error alone, so data that arrives with an error is shown but marked offline.
            // loaded becomes true whenever fetchWithCache returns.
            vm._summary.value = LeagueCardState(
                summary = fetchedIn ?: mySummary.summary,
                fetchedAtMs = if (fetchedIn != null) list.fetchedAtMs else mySummary.fetchedAtMs,
                isOffline = err != null,
                loaded = true
            )

            if (err != null) {
                // Errors that are not LeagueHttpException pass a null code to classifyError.
                val (intCode, bool) = DateUtils.classifyError((err as? LeagueHttpException)?.code)
                AcademyAnalytics.logLeagueLoadFailed(intCode, "card", bool)
            }

            // The flag is set before logging, so later calls skip this block whatever the first
            // load's outcome.
            if (!vm.initialized) {
                vm.initialized = true
                val view = vm._summary.value.summary
                val applicationContext = vm.getApplication<Application>().applicationContext
                val noSession = getBearerToken(applicationContext).isNullOrEmpty()
                val isGuest = FirebaseAuth.getInstance().currentUser?.isAnonymous == true
                // The checks run in order: a missing summary comes first, then a missing token,
                // then guest. For example, a token, a non-guest user and me.rank 4 give ranked,
                // while a rank of null or 0 gives unranked.
                val leagueState = when {
                    view == null -> "load_error"
                    noSession -> "no_session"
                    isGuest -> "guest"
                    (view.me?.rank ?: 0) > 0 -> "ranked"
                    else -> "unranked"
                }
                AnalyticsLogger.logEvent(AcademyAnalytics.buildRankBundle(
                    view?.me?.rank,
                    view?.total ?: 0
                ).apply {
                    putString("league_state", leagueState)
                    putInt("preview_rank", view?.guestPreview?.rank ?: -1)
                }, "academy_league_card_shown")
            }
        }
    }
}
