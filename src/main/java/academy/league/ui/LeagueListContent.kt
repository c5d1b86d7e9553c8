/*
 * Fills a lazy list for the league screen with a header, then up to three optional one-line
 * notices, then one row per entry. Each notice uses the same small icon and half-alpha text in a
 * padded row. The single now value feeds both the header and the updated-ago notice, so both read
 * times against the same instant. Invoking it only adds items to the given scope.
 */
package academy.league.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.league.ui.LeagueUiState
import garsafen.lorrovel.R
import garsafen.lorrovel.academia.models.league.LeagueEntry
import garsafen.lorrovel.academia.models.league.LeagueGuestPreview
import garsafen.lorrovel.academia.models.league.LeagueResponse

class LeagueListContent(
    private val now: Long,
    private val textColor: Color,
    private val endsAt: Long?,
    private val uid: String?,
    private val entries: List<LeagueEntry>,
    private val guestPreview: LeagueGuestPreview?,
    private val response: LeagueResponse?,
    private val league: LeagueUiState,
    private val onEntryClick: (LeagueEntry) -> Unit
) : (LazyListScope) -> Unit {
    /**
     * Items are appended in this fixed order: header, offline notice, guest notice, empty notice,
     * then entry rows.
     */
    override fun invoke(scope: LazyListScope) {
        scope.item {
            LeagueHeader(response, endsAt, now)
        }
        // The stale-data notice needs both offline state and a recorded fetch. A fetchedAt of 0
        // counts as never fetched and hides it.
        if (league.isOffline && league.fetchedAt > 0L) {
            scope.item {
                Row(
                    modifier = Modifier.padding(horizontal = 8.dp).padding(bottom = 8.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Icon(
                        painter = painterResource(R.drawable.ic_academy_time),
                        contentDescription = null,
                        modifier = Modifier.size(14.dp),
                        tint = textColor.copy(alpha = 0.5f)
                    )
                    // Negative ages are clamped to zero and the result is floored to whole
                    // minutes. For example, now 1,000,000 and fetchedAt 850,000 give 150,000 ms,
                    // which is shown as 2.
                    val updatedMinutes = (maxOf(0L, now - league.fetchedAt) / 60_000L).toInt()
                    Text(
                        text = stringResource(R.string.academy_league_updated_ago, updatedMinutes),
                        color = textColor.copy(alpha = 0.5f),
                        fontSize = 12.sp
                    )
                }
            }
        }
        // Anonymous users see the not-ranked notice only when there is no guest preview.
        if (league.isAnonymous && guestPreview == null) {
            scope.item {
                Row(
                    modifier = Modifier.padding(horizontal = 8.dp).padding(bottom = 8.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Icon(
                        painter = painterResource(R.drawable.ic_academy_level),
                        contentDescription = null,
                        modifier = Modifier.size(14.dp),
                        tint = textColor.copy(alpha = 0.5f)
                    )
                    Text(
                        text = stringResource(R.string.academy_league_guest_not_ranked),
                        color = textColor.copy(alpha = 0.5f),
                        fontSize = 12.sp
                    )
                }
            }
        }
        // An empty list shows this notice after any other notices, and the items call below then
        // adds nothing.
        if (entries.isEmpty()) {
            scope.item {
                Row(
                    modifier = Modifier.padding(horizontal = 8.dp).padding(bottom = 8.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Icon(
                        painter = painterResource(R.drawable.ic_share_human),
                        contentDescription = null,
                        modifier = Modifier.size(14.dp),
                        tint = textColor.copy(alpha = 0.5f)
                    )
                    Text(
                        text = stringResource(R.string.academy_league_empty),
                        color = textColor.copy(alpha = 0.5f),
                        fontSize = 12.sp
                    )
                }
            }
        }
        // Rows are keyed by entry uid, so uids must be unique within entries because the lazy list
        // rejects duplicate keys. The separate uid value and the click callback are passed
        // unchanged to every row.
        scope.items(entries, key = { entry -> entry.uid }) { entry ->
            LeagueEntryRow(entry, uid, onEntryClick)
        }
    }
}
