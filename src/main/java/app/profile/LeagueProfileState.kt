/*
 * Holds a user's league, medal list and whether medals finished loading.
 */
package app.profile

import garsafen.lorrovel.academia.models.league.LeagueMedal
import garsafen.lorrovel.academia.models.user.UserLeague

data class LeagueProfileState(
    val league: UserLeague,
    val medals: List<LeagueMedal>,
    val medalsLoaded: Boolean,
)
