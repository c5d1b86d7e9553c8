/*
 * Shows the league entry list and, on top of it, an optional guest-preview overlay aligned to the
 * top center of the enclosing box scope. invoke folds the incoming changed bits, then checks nine
 * captured values against the composer and ORs the results into one flag. Only when that flag is
 * set, or composer.Q() returns the f1.l_2.a marker, is a new LeagueListContent built and passed to
 * o0; otherwise the stored one is reused. The overlay section runs h0, then l or r0 depending on
 * composer.S, then five f1.s_2 calls, and ends with q(false) followed by q(true).
 */
package academy.league.ui

import garsafen.lorrovel.academia.models.league.LeagueGuestPreview
import garsafen.lorrovel.academia.models.league.LeagueResponse
import garsafen.lorrovel.academia.models.league.LeagueTopEntry
import app.league.ui.LeagueUiState

/**
 * Every value that the list content and the overlay read is a public field, so invoke takes them
 * from this object instead of receiving them as arguments.
 */
class LeaguePullToRefreshContent(
    @JvmField val primaryColor: Long,
    @JvmField val secondaryColor: Long,
    @JvmField val endsAt: Long?,
    @JvmField val currentUserId: String?,
    @JvmField val entries: List<LeagueTopEntry>,
    @JvmField val guestPreview: LeagueGuestPreview?,
    @JvmField val league: LeagueResponse,
    @JvmField val uiState: LeagueUiState,
    @JvmField val onEntryClick: (Any?) -> Unit
) : (c0.q_2, f1.q_2, Int) -> Unit {

    override fun invoke(boxScope: c0.q_2, composer: f1.q_2, changed: Int) {
        // When changed has nothing in mask 6, flags gains 4 if composer.g(boxScope) returns true
        // and 2 otherwise; for changed = 0 and a true result, flags becomes 4.
        var flags = changed
        if ((flags and 6) == 0) {
            flags = flags or (if (composer.g(boxScope)) 4 else 2)
        }
        // The second argument is true unless flags masked with 0x13 equals exactly 18; flags = 4
        // gives true, while flags = 18 gives false.
        if (composer.T(flags and 1, (flags and 0x13) != 18)) {
            val fillMaxSize = c0.n1_2.c
            // gap feeds the three leading padding values, the overlay's spacing and the overlay's
            // outer padding, so changing it moves all of them at once.
            val gap = 8f
            val contentPadding = c0.e1_2(gap, gap, gap, 180f)
            val arrangement = c0.i.g(2f)
            val league = this.league
            // The checks are joined with a non-short-circuit or, so i, g or f runs for all nine
            // values on every pass and always in this order.
            val leagueChanged = composer.i(league)
            val endsAt = this.endsAt
            val endsAtChanged = leagueChanged or composer.g(endsAt)
            val primary = primaryColor
            val primaryChanged = endsAtChanged or composer.f(primary)
            val uiState = this.uiState
            val uiStateChanged = primaryChanged or composer.i(uiState)
            val secondary = secondaryColor
            val secondaryChanged = uiStateChanged or composer.f(secondary)
            val guest = guestPreview
            val guestChanged = secondaryChanged or composer.g(guest)
            val entries = this.entries
            val entriesChanged = guestChanged or composer.i(entries)
            val currentUserId = this.currentUserId
            val userChanged = entriesChanged or composer.g(currentUserId)
            val onEntryClick = this.onEntryClick
            val invalid = userChanged or composer.g(onEntryClick)
            var content = composer.Q()
            // The marker comparison covers the first pass, when nothing has been stored yet; after
            // that, a new instance is built only when one of the nine checks reported true.
            if (invalid || content === f1.l_2.a) {
                content = LeagueListContent(primary, secondary, endsAt, currentUserId, entries, guest, league, uiState, onEntryClick)
                composer.o0(content)
            }
            @Suppress("UNCHECKED_CAST")
            t7.a0_2.b(fillMaxSize, null, contentPadding, arrangement, null, null, false, null, content as (Any?) -> Unit, composer, 24582, 490)

            // Guest preview pinned to the top of the box
            val topCenter = u1.c_2.t
            // The modifier is built from the inside out: boxScope.a receives u1.m_2.a and
            // topCenter first, and c0.c_2.r applies gap last.
            val overlayModifier = c0.c_2.r(c0.c_2.l(c0.n1_2.c(boxScope.a(u1.m_2.a, topCenter), 1.0f)), gap)
            val overlayPolicy = c0.r_2.a(c0.i.g(gap), u1.c_2.y, composer, 6)
            val overlayHash = composer.T.hashCode()
            val overlayLocals = composer.m()
            val overlayMaterialized = u1.a_2.c(composer, overlayModifier)
            val constructor = u2.f_2.b
            composer.h0()
            // Exactly one of l(constructor) or r0() runs, chosen by composer.S, and it must come
            // before the five f1.s_2 calls.
            if (composer.S) {
                composer.l(constructor)
            } else {
                composer.r0()
            }
            f1.s_2.G(composer, overlayPolicy, u2.f_2.e)
            f1.s_2.G(composer, overlayLocals, u2.f_2.d)
            f1.s_2.w(composer, overlayHash, u2.f_2.f)
            f1.s_2.C(composer, u2.f_2.g)
            f1.s_2.G(composer, overlayMaterialized, u2.f_2.c)
            // Each branch passes a different key to d0, and both are followed by the same
            // q(false), so the guest and no-guest paths use distinct keys.
            if (guest != null) {
                composer.d0(-989345583)
                AnalyticsTracker.guestPreview(guest, composer, 48)
            } else {
                composer.d0(-617035285)
            }
            composer.q(false)
            composer.q(true)
        } else {
            // This branch runs when T returns false; no list content is built and no overlay calls
            // run on this pass.
            composer.W()
        }
    }
}
