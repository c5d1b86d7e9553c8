/*
 * Loads league data from a LeagueRepository: loadCheck pairs the loaded LoadState, or a
 * BillingManager built from the error, with the isEligible flag, and loadStatus packages a fetched
 * status with its hash and a level. In both, isEligible chooses the repository's current level
 * over the caller's level.
 */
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
                // If loadState returns something other than a LoadState, the cast throws
                // ClassCastException, which the catch below also turns into a BillingManager.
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

        // A null status gives a hash of 0, the same as a status whose hashCode is 0.
        return StatusResult(
            real,
            real?.hashCode() ?: 0,
            realWebSite
        )
    }
}
