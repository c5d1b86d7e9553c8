package app.actions

import academy.analytics.AcademyAnalytics
import academy.league.net.LeagueApiClient
import academy.league.net.LeagueFetcher
import academy.league.net.classifyError
import app.academy.ui2.LeagueCardState
import app.academy.ui2.LeagueViewModel
import app.analytics.AnalyticsLogger
import app.auth.academyLeagueBearer
import com.google.firebase.auth.FirebaseAuth
import garsafen.lorrovel.academia.league.LeagueHttpException
import garsafen.lorrovel.academia.models.league.LeagueSummaryResponse

class LeagueSummaryLoader {

    suspend fun loadCheck(repository: LeagueRepository, isEligible: Boolean, level: Int): Pair<LoadState, Boolean> {
        return Pair(
            try {
                repository.loadState(isEligible) as LoadState
            } catch (e: Throwable) {
                // On failure the level is re-read only when requested
                val realWebSite = if (isEligible) repository.levelSource().currentLevel() as Int else level
                BillingManager(realWebSite, e)
            },
            isEligible
        )
    }

    suspend fun loadStatus(repository: LeagueRepository, isEligible: Boolean, level: Int): StatusResult {
        val real = repository.fetchStatus()
        val realWebSite = if (isEligible) repository.levelSource().currentLevel() as Int else level

        return StatusResult(
            real,
            real?.hashCode() ?: 0,
            realWebSite
        )
    }

    /**
     * Loads the league summary into the card state, reports load failures and,
     * on the first call, logs which state the card is shown in.
     */
    suspend fun loadSummary(vm: LeagueViewModel, api: LeagueApiClient, isEligible: Boolean, level: Int) {
        val requester = LeagueFetcher(api, null, 2)
        val list = api.fetchWithCache(
            "summary",
            LeagueSummaryResponse::class.java,
            isEligible,
            true,
            requester
        )
        val fetchedIn = list.data
        val err = list.error
        // The level is remembered only for a successful fetch that also carries no error.
        if (fetchedIn != null && err == null) {
            vm.lastLevel = level
        }
        val mySummary = vm.summaryState.value
        // On failure the previous summary and its fetch time are kept, so the card still shows
        // stale data with the error flag set.
        vm.summaryState.value = LeagueCardState(
            summary = fetchedIn ?: mySummary.summary,
            fetchedAtMs = if (fetchedIn != null) list.fetchedAtMs else mySummary.fetchedAtMs,
            isError = err != null,
            true
        )

        if (err != null) {
            // Non-HTTP errors pass a null code to the classifier.
            val (intCode, bool) = classifyError((err as? LeagueHttpException)?.code)
            AcademyAnalytics.logLeagueLoadFailed(intCode, "card", bool)
        }

        // Setting the flag before logging ensures the card-shown event is sent once per view
        // model.
        if (!vm.initialized) {
            vm.initialized = true
            val view = vm.summaryState.value.summary
            val applicationContext = vm.appContext().applicationContext
            val noSession = academyLeagueBearer(applicationContext!!).isNullOrEmpty()
            val isGuest = FirebaseAuth.getInstance().currentUser?.isAnonymous == true
            // Order matters: a missing summary is reported first, then missing session, then
            // guest, and only then rank.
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
                // -1 marks an absent guest preview rank.
                putInt("preview_rank", view?.guestPreview?.rank ?: -1)
            }, "academy_league_card_shown")
        }
    }
}
