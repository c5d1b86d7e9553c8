/*
 * Provides one two-argument function object whose behavior is picked by the integer kind, so many
 * call sites can share a single class by passing a captured target and a case number. invoke casts
 * target, p1 and p2 to the types the chosen case expects. It then runs that case's work: screen
 * content calls, text and layout output, activity launches, sheet anchor building, position
 * packing, set scanning, rectangle combining or character search. The same kind must always be
 * paired with the same argument types, because any mismatch fails at the first cast with a
 * ClassCastException.
 */
package app.academy.ui

import android.content.Context
import android.content.Intent
import android.graphics.RectF
import app.battlelog.RankRenderer
import calclist.CalcListScreen
import app.dipole.DipoleMomentScreen
import details.ComposeFunction
import app.fragments.TablesFragment
import gamedetails.GameDetailsContent
import app.league.ui.LeagueHistoryViewModel
import app.league.ui.LevelLadderViewModel
import app.league.ui.PlayerProfileViewModel
import academy.league.ui.AcademyComposables
import academy.onboarding.VelnoVanScreen
import academy.onboarding.OnboardingFinishAction
import app.promo.PromoScreen
import garsafen.lorrovel.R
import garsafen.lorrovel.academia.FirebaseLogin.Onboarding.AcademyOnboardingActivity
import garsafen.lorrovel.academia.models.game.HistoryGameItem
import garsafen.lorrovel.calculators.calcList.AllCalcListActivity
import garsafen.lorrovel.models.TableItem
import garsafen.lorrovel.pro.notes.CurrentNoteActivity
import garsafen.lorrovel.pro.notes.ElementsNotesActivity
import garsafen.lorrovel.tables.ElectroNegativityActivity
import garsafen.lorrovel.tables.ElectrochemicalSeriesActivity
import garsafen.lorrovel.tables.ElectronShellActivity
import garsafen.lorrovel.tables.GeneralConstantsActivity
import garsafen.lorrovel.tables.NeutronCrossActivity
import garsafen.lorrovel.tables.QualitativeReactionActivity
import garsafen.lorrovel.tables.SpectrActivity
import garsafen.lorrovel.tables.StandardElectrodePotentialsActivity
import garsafen.lorrovel.tables.dipoleMoments.DipoleMomentsNew
import garsafen.lorrovel.tables.indicators.GeneralIndicatorsActivity
import garsafen.lorrovel.tables.quataTorCarbons.QuataTorNew
import garsafen.lorrovel.tables.solubilityTable.SolubilityTableActivity
import garsafen.lorrovel.tables.someAlcanes.SomeAlkanesNew
import garsafen.lorrovel.ui.MyPaywall.Paywall.Paywall

/**
 * Two-argument function whose body is selected by [kind]; [target] is the captured value.
 */
class ComposeLambda(
    @JvmField val target: Any?,
    @JvmField val kind: Int,
) : Function2<Any?, Any?, Any?> {

    /**
     * Accepts an extra Int that is dropped, so the instance behaves the same as one built with
     * only target and kind.
     */
    constructor(target: Any?, extra: Int, kind: Int) : this(target, kind)

    /**
     * The suppression covers the unchecked casts to a typed continuation and to () -> Unit further
     * down.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Every branch begins by casting target and the arguments to fixed types, so a wrong
        // pairing throws before any side effect. Most branches return Unit; kinds 1 and 16 return
        // a Pair, kinds 3 and 4 return an r3.j_2 built from a packed Long, and kind 15 returns the
        // result of a rectangle call.
        return when (kind) {
            // Passes f1.s_2.J(1) together with the composer from p1 to the owner's a method; p2 is
            // not read here.
            0 -> {
                val owner = target as b1.o1_2
                val composer = p1 as f1.q_2
                owner.a(f1.s_2.J(1), composer)
                Unit
            }
            // Builds the anchor map from the container size in p1 and the height taken from p2,
            // then chooses which value the sheet should settle on given which anchors exist.
            1 -> {
                val sheetState = target as b1.b4_2
                val size = p1 as r3.l_2
                // The height is a Float, so the divisions by two below keep fractions; for
                // example, a height of 1001 gives a half anchor at 500.5.
                val height = r3.a_2.g((p2 as r3.a_2).a)
                // A LinkedHashMap keeps the entries in insertion order, so Hidden always comes
                // first.
                val map = LinkedHashMap<b1.c4_2, Float>()
                map[b1.c4_2.Hidden] = height
                // Only the low 32 bits of the packed size are compared here, the same half that is
                // read as sheetHeight two lines below.
                val halfCheck = size.a and 4294967295L
                // The half-height anchor is added only when the measured value exceeds half the
                // height and sheetState.a is false. For example, height 1000 and a value of 800
                // gives 800 > 500, so PartiallyExpanded is placed at 500.
                if (halfCheck.toInt() > height / 2 && !sheetState.a) map[b1.c4_2.PartiallyExpanded] = height / 2f
                val sheetHeight = (size.a and 4294967295L).toInt()
                // The Expanded offset is height minus the measured value, floored at zero. With
                // height 1000 and 800 this gives 200; with 1200 it gives 0. A zero measurement
                // leaves Expanded out of the map.
                if (sheetHeight != 0) map[b1.c4_2.Expanded] = maxOf(0f, height - sheetHeight)
                val anchors = c1.l0_2(map)
                val current = (sheetState.d.t as f1.e0_2).value as b1.c4_2
                // The current value is kept when its anchor exists and otherwise falls back in a
                // fixed order. Expanded falls back to Hidden, and PartiallyExpanded falls back to
                // Expanded, then to Hidden. Hidden is always present in the map, so it is always a
                // valid result.
                val targetValue = when (current) {
                    b1.c4_2.Hidden -> b1.c4_2.Hidden
                    b1.c4_2.Expanded -> when {
                        map.containsKey(b1.c4_2.Expanded) -> b1.c4_2.Expanded
                        else -> b1.c4_2.Hidden
                    }
                    b1.c4_2.PartiallyExpanded -> when {
                        map.containsKey(b1.c4_2.PartiallyExpanded) -> b1.c4_2.PartiallyExpanded
                        map.containsKey(b1.c4_2.Expanded) -> b1.c4_2.Expanded
                        else -> b1.c4_2.Hidden
                    }
                }
                Pair(anchors, targetValue)
            }
            // Hands the captured modifier and the composer to c0.m_2.a, with f1.s_2.J(1) as the
            // last argument.
            2 -> {
                val modifier = target as u1.p_2
                val composer = p1 as f1.q_2
                c0.m_2.a(modifier, composer, f1.s_2.J(1))
                Unit
            }
            // Places a horizontal position inside the width taken from the high 32 bits of size.a,
            // then packs that position into the high half of the result. For example, a position
            // of 40 becomes 40 shl 32, with a low half of zero.
            3 -> {
                val alignment = target as u1.f_2
                val size = p1 as r3.l_2
                val layoutDirection = p2 as r3.m_2
                val position = alignment.a(0, (size.a shr 32).toInt(), layoutDirection)
                val hi = position.toLong() shl 32
                val lo = 0L and 4294967295L
                r3.j_2(hi or lo)
            }
            // This is the mirror of kind 3. It takes the height from the low 32 bits, and the
            // position fills the low half of the result while the high half stays zero.
            4 -> {
                val alignment = target as u1.g_2
                val size = p1 as r3.l_2
                val layoutDirection = p2 as r3.m_2
                val position = alignment.a(0, (size.a and 4294967295L).toInt())
                val hi = 0L shl 32
                // Masking with 4294967295L keeps a negative position from sign-extending into the
                // high half of the packed Long.
                val lo = position.toLong() and 4294967295L
                r3.j_2(hi or lo)
            }
            // p1 is the element index and p2 is the text; both are sent as extras to
            // CurrentNoteActivity through the activity's noteLauncher.
            5 -> {
                val activity = target as ElementsNotesActivity
                val elementIndex = p1 as Int
                val text = p2 as String
                val launcher = activity.noteLauncher
                val intent = Intent(activity, CurrentNoteActivity::class.java).putExtra("elementIndex", elementIndex)
                    .putExtra("recText", text)
                launcher.launch(intent, null)
                Unit
            }
            // Calls the PromoScreen's Content with f1.s_2.J(1).
            6 -> {
                val screen = target as PromoScreen
                val composer = p1 as f1.q_2
                screen.Content(f1.s_2.J(1), composer)
                Unit
            }
            // The call to composer.T receives bit 0 of the changed flags, plus whether bits 0–1
            // differ from 2. For example, changed = 2 gives T(0, false), and changed = 3 gives
            // T(1, true). The text is emitted only when T returns true; otherwise W() is called.
            7 -> {
                val text = target as String
                val composer = p1 as f1.q_2
                val changed = p2 as Int
                if (composer.T(changed and 1, (changed and 3) != 2)) {
                    // The text is emitted with size z(18), weight j3.k_2.t, and the white resource
                    // color combined with 0.3f through b2.t_2.b.
                    val fontSize = u7.s_2.z(18)
                    val fontWeight = j3.k_2.t
                    b1.y4_2.b(text, null, b2.t_2.b(0.3f, i8.a_2.q(R.color.white, composer)), fontSize,
                        fontWeight, null, 0L, null, null, 0L, 2, false, 1, 0, null, composer, 1597440, 24960, 241578)
                } else {
                    composer.W()
                }
                Unit
            }
            // Uses the same changed-flags guard as kind 7. The true branch runs a fixed sequence
            // on the composer: h0, then either l(factory) or r0 depending on S, then five setter
            // calls, then the screen, and finally q(true). Reordering these calls changes which
            // slots each value is written to.
            9 -> {
                val activity = target as AcademyOnboardingActivity
                val composer = p1 as f1.q_2
                val changed = p2 as Int
                // f1.l_2.a is used as the marker value that Q() returns for a slot with no stored
                // action yet.
                val empty = f1.l_2.a
                if (composer.T(changed and 1, (changed and 3) != 2)) {
                    val modifier = c0.n1_2.c
                    val measurePolicy = c0.r_2.a(c0.i.c, u1.c_2.y, composer, 0)
                    val keyHash = java.lang.Long.hashCode(composer.T)
                    val localMap = composer.m()
                    val materialized = u1.a_2.c(composer, modifier)
                    val factory = u2.f_2.b
                    composer.h0()
                    if (composer.S) {
                        composer.l(factory)
                    } else {
                        composer.r0()
                    }
                    f1.s_2.G(composer, measurePolicy, u2.f_2.e)
                    f1.s_2.G(composer, localMap, u2.f_2.d)
                    f1.s_2.w(composer, keyHash, u2.f_2.f)
                    f1.s_2.C(composer, u2.f_2.g)
                    f1.s_2.G(composer, materialized, u2.f_2.c)
                    val googleAuthClient = activity.googleAuthClient
                    val authRepository = activity.authRepository
                    // Each action is read back with Q() and rebuilt only when i(activity) reports
                    // a change or the slot holds the marker value; the new object is stored with
                    // o0. The two read-and-store pairs run in a fixed order, so the first slot
                    // always holds variant 0 and the second holds variant 1.
                    val firstChanged = composer.i(activity)
                    var firstAction = composer.Q()
                    if (firstChanged || firstAction == empty) {
                        firstAction = OnboardingFinishAction(activity, 0)
                        composer.o0(firstAction)
                    }
                    val secondChanged = composer.i(activity)
                    var secondAction = composer.Q()
                    if (secondChanged || secondAction == empty) {
                        secondAction = OnboardingFinishAction(activity, 1)
                        composer.o0(secondAction)
                    }
                    // The activity is passed twice: once as the first argument and once between
                    // the two finish actions.
                    VelnoVanScreen.Screen(activity, googleAuthClient, authRepository, firstAction as () -> Unit,
                        activity, secondAction as () -> Unit, composer, 1572864)
                    composer.q(true)
                } else {
                    composer.W()
                }
                Unit
            }
            // When the guard passes, a new CalcListScreen is created on every call and given the
            // activity's calcList.
            10 -> {
                val activity = target as AllCalcListActivity
                val composer = p1 as f1.q_2
                val changed = p2 as Int
                if (composer.T(changed and 1, (changed and 3) != 2)) {
                    CalcListScreen().Screen(activity.calcList, composer, 0)
                } else {
                    composer.W()
                }
                Unit
            }
            // Calls Content on an existing CalcListScreen, as opposed to kind 10, which creates a
            // fresh one.
            11 -> {
                val screen = target as CalcListScreen
                val composer = p1 as f1.q_2
                screen.Content(f1.s_2.J(1), composer)
                Unit
            }
            // The three type checks are independent ifs, so an object matching more than one type
            // gets every matching treatment.
            12 -> {
                val manager = target as n1.k_2
                if (p2 is f1.k_2) {
                    // The observer collection is created on first use and stored back on the
                    // manager, so later calls add to the same instance.
                    var observers = manager.u as r.h0_2?
                    if (observers == null) {
                        observers = r.h0_2()
                        manager.u = observers
                    }
                    observers.j(p2)
                    (manager.f as h1.e_2).c(p2)
                }
                if (p2 is f1.y1_2) manager.e(p2)
                if (p2 is f1.q1_2) p2.d()
                Unit
            }
            // Adds changed elements from p1 to the recomposer's invalidations while holding the
            // lock on recomposer.d, but only when its state compares at or above Idle. Elements of
            // type s1.t_2 are added only when b(1) returns true; all other elements are always
            // added.
            13 -> {
                val recomposer = target as f1.v1_2
                val set = p1 as Set<*>
                var continuation: Any? = null
                synchronized(recomposer.d) {
                    if ((recomposer.v.value as f1.s1_2).compareTo(f1.s1_2.Idle) >= 0) {
                        val invalidations = recomposer.i
                        if (set is h1.h_2) {
                            val scatterSet = set.a
                            val elements = scatterSet.b
                            val metadata = scatterSet.a
                            // Each metadata Long holds eight one-byte slots. When the array has a
                            // single entry, lastIndex is -1 and the scan is skipped.
                            val lastIndex = metadata.size - 2
                            if (lastIndex >= 0) {
                                var i = 0
                                while (true) {
                                    var slot = metadata[i]
                                    // Skip groups whose slots are all empty or deleted
                                    if (((slot.inv() shl 7) and slot and -9187201950435737472L) != -9187201950435737472L) {
                                        // For every group before the last, (i - lastIndex).inv()
                                        // is non-negative, so the shift yields 0 and count is 8.
                                        // At i == lastIndex, the value 0.inv() is -1, the shift
                                        // yields 1, and count is 7.
                                        val count = 8 - ((i - lastIndex).inv() ushr 31)
                                        for (j in 0 until count) {
                                            // A slot byte below 128 marks an occupied entry. Its
                                            // element sits at group times eight plus the byte
                                            // position; for example, group 2, byte 5 maps to
                                            // elements[21].
                                            if ((slot and 0xffL) < 128L) {
                                                val element = elements[(i shl 3) + j]
                                                if (element !is s1.t_2 || element.b(1)) {
                                                    invalidations.a(element)
                                                }
                                            }
                                            slot = slot shr 8
                                        }
                                        if (count != 8) {
                                            break
                                        }
                                    }
                                    if (i == lastIndex) {
                                        break
                                    }
                                    i++
                                }
                            }
                        } else {
                            for (element in set) {
                                if (element is s1.t_2 && !element.b(1)) {
                                    continue
                                }
                                invalidations.a(element)
                            }
                        }
                        // The continuation is taken inside the lock but resumed after it is
                        // released, so resumed code does not run while holding recomposer.d.
                        continuation = recomposer.y()
                    }
                }
                if (continuation != null) {
                    (continuation as hg.m_2<Unit>).resumeWith(Result.success(Unit))
                }
                Unit
            }
            // Sends the whole set to the channel at most once, and only when at least one element
            // qualifies. An element qualifies when it is not an s1.t_2, or when it is one and b(4)
            // returns true. The scan stops at the first qualifying element.
            14 -> {
                val channel: jg.w_2 = target as jg.g_2
                val set = p1 as Set<*>
                if (set is h1.h_2) {
                    val scatterSet = set.a
                    val elements = scatterSet.b
                    val metadata = scatterSet.a
                    val lastIndex = metadata.size - 2
                    if (lastIndex >= 0) {
                        var i = 0
                        while (true) {
                            var slot = metadata[i]
                            // Skip groups whose slots are all empty or deleted
                            if (((slot.inv() shl 7) and slot and -9187201950435737472L) != -9187201950435737472L) {
                                val count = 8 - ((i - lastIndex).inv() ushr 31)
                                for (j in 0 until count) {
                                    if ((slot and 0xffL) < 128L) {
                                        val element = elements[(i shl 3) + j]
                                        if (element !is s1.t_2 || element.b(4)) {
                                            channel.h(set)
                                            return Unit
                                        }
                                    }
                                    slot = slot shr 8
                                }
                                if (count != 8) {
                                    break
                                }
                            }
                            if (i == lastIndex) {
                                break
                            }
                            i++
                        }
                    }
                    return Unit
                }
                // For sets other than h1.h_2, an empty collection returns at once. Otherwise the
                // iterator loop skips elements that do not qualify, breaks on the first one that
                // does, and returns without sending if it reaches the end.
                val iterable = set as Iterable<*>
                if (iterable is Collection<*> && iterable.isEmpty()) {
                    return Unit
                }
                val iterator = iterable.iterator()
                while (true) {
                    if (iterator.hasNext()) {
                        val element = iterator.next()
                        if (element is s1.t_2 && !element.b(4)) {
                            continue
                        }
                        break
                    }
                    return Unit
                }
                channel.h(set)
                Unit
            }
            // Converts both RectF values with b2.a0_2.G, then chooses the call based on whether
            // strategy.a equals 23. The result of whichever call runs is returned.
            15 -> {
                val strategy = target as ae.c_2
                val textBounds = p1 as RectF
                val rect = p2 as RectF
                val boundsRect = b2.a0_2.G(textBounds)
                val otherRect = b2.a0_2.G(rect)
                when (strategy.a) {
                    23 -> boundsRect.g(otherRect)
                    else -> otherRect.a(boundsRect.b())
                }
            }
            // Searches p1 for any character in target, case-sensitively, starting at index p2. For
            // example, searching "a,b" for ',' from 0 yields Pair(1, 1), while starting from 2
            // yields null.
            16 -> (p1 as CharSequence).indexOfAny(target as CharArray, p2 as Int, false)
                .takeIf { it >= 0 }
                ?.let { Pair(it, 1) }
            // Uses the same content-call shape as kinds 0 and 6, except the argument is
            // f1.s_2.J(7) rather than J(1).
            17 -> {
                val renderer = target as RankRenderer
                val composer = p1 as f1.q_2
                renderer.Content(f1.s_2.J(7), composer)
                Unit
            }
            // The guarded call passes HistoryGameItem.$stable as the final argument.
            18 -> {
                val item = target as HistoryGameItem
                val composer = p1 as f1.q_2
                val changed = p2 as Int
                if (composer.T(changed and 1, (changed and 3) != 2)) {
                    GameDetailsContent.GameDetails(item, composer, HistoryGameItem.`$stable`)
                } else {
                    composer.W()
                }
                Unit
            }
            19 -> {
                val function = target as ComposeFunction
                val composer = p1 as f1.q_2
                function.Content(f1.s_2.J(1), composer)
                Unit
            }
            // Kinds 21, 22 and 23 each apply the changed-flags guard and pass their view model
            // along with the constant 56 to the matching AcademyComposables screen.
            21 -> {
                val viewModel = target as LeagueHistoryViewModel
                val composer = p1 as f1.q_2
                val changed = p2 as Int
                if (composer.T(changed and 1, (changed and 3) != 2)) {
                    AcademyComposables.leagueHistoryScreen.LeagueHistory(viewModel, composer, 56)
                } else {
                    composer.W()
                }
                Unit
            }
            22 -> {
                val viewModel = target as LevelLadderViewModel
                val composer = p1 as f1.q_2
                val changed = p2 as Int
                if (composer.T(changed and 1, (changed and 3) != 2)) {
                    AcademyComposables.levelLadderScreen.LevelLadder(viewModel, composer, 56)
                } else {
                    composer.W()
                }
                Unit
            }
            23 -> {
                val viewModel = target as PlayerProfileViewModel
                val composer = p1 as f1.q_2
                val changed = p2 as Int
                if (composer.T(changed and 1, (changed and 3) != 2)) {
                    AcademyComposables.playerProfileScreen.PlayerProfile(viewModel, composer, 56)
                } else {
                    composer.W()
                }
                Unit
            }
            // Kinds 26 and 27 call Screen and ScreenBody on the same AcademyComposables type, both
            // with f1.s_2.J(7).
            26 -> {
                val composables = target as AcademyComposables
                val composer = p1 as f1.q_2
                composables.Screen(f1.s_2.J(7), composer)
                Unit
            }
            27 -> {
                val composables = target as AcademyComposables
                val composer = p1 as f1.q_2
                composables.ScreenBody(f1.s_2.J(7), composer)
                Unit
            }
            else -> {
                // Any kind not handled above reaches this branch, including 8, 20, 24, 25 and
                // values outside 0–27, and it casts target to DipoleMomentScreen.
                val dipoleMomentScreen = target as DipoleMomentScreen
                val composer = p1 as f1.q_2
                dipoleMomentScreen.Content(f1.s_2.J(7), composer)
                Unit
            }
        }
    }
}
