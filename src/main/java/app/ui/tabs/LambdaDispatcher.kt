/*
 * Packs many unrelated two-argument callbacks into one function type. Each instance holds one
 * captured object and a switchId, and invoke picks the branch for that id, then casts captured, p1
 * and p2 to the types that branch expects. Most branches render content using the composer passed
 * as p1. The others forward builder arguments, check a context element, merge change sets or
 * update a selected cell. Every branch returns a value, Unit where nothing else is produced, and
 * pairing an id with a captured object of the wrong type fails with ClassCastException at the
 * first cast.
 */
package app.ui.tabs

import academy.AcademyScreensKt
import app.academy.ui2.LeagueCardState
import academy.ProfileActions
import app.academy.ui2.UserProfileData
import android.app.RemoteAction
import android.view.textclassifier.TextClassification
import billing.BillingViewModel
import app.ui2.CalcScreens
import component.Component
import compounds.CompoundScreen
import db.TabContent
import difficulty.DeferredTasks
import difficulty.DifficultyScreenKt
import f1.l_2
import f1.q_2
import f1.s_2
import f1.t_2
import guide.GuideActions
import app.guide.GuideDialog
import guide.GuideDialogCallbacks
import app.guide.GuideStep
import guidescreens.ComposeItemsFragment
import guidescreens.GuideScreensKt
import hg.h1_2
import hg.i1_2
import hg.p_2
import hg.s1_2
import io.ktor.client.engine.okhttp.OkHttpEngineKt
import io.ktor.http.URLBuilder
import io.ktor.http.URLParserKt
import j0.b1_2
import j0.p0_2
import j0.q1_2
import kg.k0_2
import kotlin.jvm.internal.w_2
import lf.f_2
import counter.r_2
import garsafen.lorrovel.academia.ui.main.MainActivityAcademia
import garsafen.lorrovel.academia.ui.main.MainActivityAcademiaOld
import garsafen.lorrovel.tables.solubilityTable.SolubilityTableActivity
import garsafen.lorrovel.ui.onboardingScreen.OnboardingActivity2
import garsafen.lorrovel.ui.onboardingScreenPaywall.OnboardingActivity2Paywall
import app.telnevik.ui.TelneVikScreen
import notation.Notation
import o2.u_2
import okhttp3.Request
import paywall.ColorResources
import app.academy.network.PendingResultStore
import app.auth.AcademyPrefsKt
import difficulty.DifficultyProfile
import app.game.actions.ResultCards
import screens.ComposeItemsKt
import session.LoggedOutState
import session.SessionManager
import app.ui.calculator.SubstanceCard
import u0.q0_2
import utils.AppUtilsKt
import coroutine.state.x1_2
import coroutine.state.y1_2

/**
 * Both fields are vals set at construction, so one instance serves exactly one branch for its
 * whole life.
 */
class LambdaDispatcher(
    @JvmField val captured: Any?,
    @JvmField val switchId: Int,
) : (Any?, Any?) -> Any? {

    /**
     * The middle Int is accepted and dropped, so LambdaDispatcher(x, 5, 3) behaves exactly like
     * LambdaDispatcher(x, 3).
     */
    @Suppress("UNUSED_PARAMETER")
    constructor(captured: Any?, unusedFlag: Int, switchId: Int) : this(captured, switchId)

    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (switchId) {
            0 -> {
                val hasNotPassed = captured as Boolean
                val composer = p1 as q_2
                val changed = p2 as Int
                // The content runs only when composer.T returns true; it receives bit 0 of changed
                // and whether changed's low two bits differ from 2, so changed = 2 passes false
                // and changed = 3 passes true. When T returns false, composer.W is called instead.
                if (composer.T(changed and 1, (changed and 3) != 2)) {
                    TabContent(9).Content(hasNotPassed, composer, 0)
                } else {
                    composer.W()
                }
                return Unit
            }
            1 -> {
                val requestBuilder = captured as Request.Builder
                // Unlike the rendering branches, this one returns whatever OkHttpEngineKt.b yields
                // for the builder and the two strings.
                return OkHttpEngineKt.b(requestBuilder, p1 as String, p2 as String)
            }
            2 -> {
                val urlBuilder = captured as URLBuilder
                return URLParserKt.a(urlBuilder, p1 as String, p2 as List<String>)
            }
            3 -> {
                val startCoordinatesTransform = captured as q0_2
                val composer = p1 as q_2
                p0_2.i(startCoordinatesTransform, composer, s_2.J(1))
                return Unit
            }
            4 -> {
                val intDpSize = captured as b1_2
                // p1 is ignored here, and only field a of the second argument reaches intDpSize.e.
                val offset = p2 as a2.b_2
                intDpSize.e(offset.a)
                return Unit
            }
            5 -> {
                val viewModel = captured as q1_2
                val composer = p1 as q_2
                viewModel.a(s_2.J(1), composer)
                return Unit
            }
            7 -> {
                val runnable = captured as MainActivityAcademiaOld
                val composer = p1 as q_2
                val changed = p2 as Int
                // Same gate as branch 0, drawing AcademyScreen for the captured activity only when
                // composer.T allows it.
                if (composer.T(changed and 1, (changed and 3) != 2)) {
                    AcademyScreensKt.AcademyScreen(runnable, composer, 0)
                } else {
                    composer.W()
                }
                return Unit
            }
            8 -> {
                val label = captured as CalcScreens
                val composer = p1 as q_2
                label.Content(s_2.J(1), composer)
                return Unit
            }
            9 -> {
                val component = captured as Component
                val composer = p1 as q_2
                AppUtilsKt.ComponentContent(component, composer, s_2.J(1))
                return Unit
            }
            10 -> {
                val collector = captured as r_2
                // changed is a running count threaded through successive calls: p1 is the count so
                // far and the return value is the next one.
                var changed = p1 as Int
                val element = p2 as f_2
                val key = element.key
                // Fetches the element stored in collector.b under the same key, so the incoming
                // element is compared against the collector's own.
                val collectElement = collector.b.get(key)
                // Elements under the key h1_2.a get a parent-chain check instead of the plain
                // identity check below.
                if (key === h1_2.a) {
                    val collectJob = collectElement as i1_2?
                    var emissionParentJob: i1_2? = null
                    var parent = element as i1_2?
                    // Walk up through scope coroutines until the collecting job or another job is found
                    while (parent != null) {
                        // Stops at the first parent that is collectJob itself or is not an mg.o_2,
                        // following the handle from s1_2.b past each mg.o_2. If the chain runs
                        // out, emissionParentJob stays null.
                        if (parent === collectJob || parent !is mg.o_2) {
                            emissionParentJob = parent
                            break
                        }
                        val parentHandle = s1_2.b.get(parent) as p_2?
                        parent = parentHandle?.parent
                    }
                    // Passes only when the walk ended at collectJob, which includes both being
                    // null; any other result throws.
                    if (emissionParentJob !== collectJob) {
                        throw IllegalStateException(
                            "Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of " +
                                emissionParentJob + ", expected child of " + collectJob +
                                ".\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'"
                        )
                    }
                    // A null collectJob that passed the check leaves the count unchanged.
                    if (collectJob != null) {
                        changed++
                    }
                } else if (element !== collectElement) {
                    // An element under any other key that is not the very instance stored in
                    // collector.b replaces the count with Int.MIN_VALUE instead of incrementing
                    // it.
                    changed = Int.MIN_VALUE
                } else {
                    changed++
                }
                return changed
            }
            11 -> {
                val telneVikScreen = captured as TelneVikScreen
                val composer = p1 as q_2
                telneVikScreen.Content(s_2.J(1), composer)
                return Unit
            }
            12 -> {
                val compoundScreen = captured as CompoundScreen
                val composer = p1 as q_2
                compoundScreen.Content(s_2.J(7), composer)
                return Unit
            }
            14 -> {
                val onboardingActivity2 = captured as OnboardingActivity2
                val composer = p1 as q_2
                val changed = p2 as Int
                if (composer.T(changed and 1, (changed and 3) != 2)) {
                    ComposeItemsKt.GuideScreen(onboardingActivity2, composer, 0)
                } else {
                    composer.W()
                }
                return Unit
            }
            16 -> {
                val measurer = captured as m0.d_2
                val composer = p1 as q_2
                // The label read sits between composer.d0 with a fixed key and composer.q(false),
                // a pairing kept in every such branch here.
                composer.d0(666084174)
                val label = measurer.b
                composer.q(false)
                return label
            }
            17 -> {
                val classification = captured as TextClassification
                val composer = p1 as q_2
                composer.d0(950061013)
                // label may be null, and Kotlin's toString on a null receiver gives the text
                // "null", so this line does not throw.
                val label: CharSequence? = classification.label
                val artwork = label.toString()
                composer.q(false)
                return artwork
            }
            18 -> {
                val artwork = captured as RemoteAction
                val composer = p1 as q_2
                composer.d0(-1376593684)
                val artwork2 = artwork.title.toString()
                composer.q(false)
                return artwork2
            }
            19 -> {
                val solubilityTableActivity = captured as SolubilityTableActivity
                val cellX = p1 as Int
                val cellY = p2 as Int
                // Negative coordinates leave that axis unchanged. Calling with (3, -1) sets
                // selectedCellX to 3, keeps selectedCellY, and updateSelection still runs.
                if (cellY > -1) {
                    solubilityTableActivity.selectedCellY = cellY
                }
                if (cellX > -1) {
                    solubilityTableActivity.selectedCellX = cellX
                }
                solubilityTableActivity.updateSelection()
                return Unit
            }
            20 -> {
                val difficultyProfile = captured as DifficultyProfile
                val composer = p1 as q_2
                DifficultyScreenKt.DifficultyScreen(difficultyProfile, composer, s_2.J(1))
                return Unit
            }
            21 -> {
                val onboardingActivity2Paywall = captured as OnboardingActivity2Paywall
                val composer = p1 as q_2
                val changed = p2 as Int
                if (composer.T(changed and 1, (changed and 3) != 2)) {
                    // The cast requires billingViewModel's current value to be a non-null
                    // BillingViewModel.
                    ColorResources.PaywallScreen(
                        onboardingActivity2Paywall,
                        onboardingActivity2Paywall.billingViewModel.value as BillingViewModel,
                        composer,
                        0
                    )
                } else {
                    composer.W()
                }
                return Unit
            }
            22 -> {
                val resultCards = captured as ResultCards
                val composer = p1 as q_2
                resultCards.Content(s_2.J(7), composer)
                return Unit
            }
            23 -> {
                val substanceCard = captured as SubstanceCard
                val composer = p1 as q_2
                substanceCard.Content(s_2.J(7), composer)
                return Unit
            }
            24 -> {
                val channelFlow = captured as s1.q_2
                val value = p1 as Set<*>
                // atomicRef holds the pending notifications, which are null when none are pending
                // and otherwise a Set or a List.
                val atomicRef = channelFlow.b
                // Merge the new change set into the pending notifications without locking
                while (true) {
                    val value2 = atomicRef.get()
                    // With nothing pending, the incoming set is stored as is. A pending Set goes
                    // with it to v9.e_2.v, and a pending List goes with it to hf.m_2.q0. Any other
                    // type reaches t_2.b with the text "Unexpected notification".
                    val merged: Collection<*> = when (value2) {
                        null -> value
                        is Set<*> -> v9.e_2.v(arrayOf<Set<*>>(value2, value)) as Collection<*>
                        is List<*> -> hf.m_2.q0(value2 as Collection<*>, v9.e_2.u(value) as Iterable<*>)
                        else -> t_2.b("Unexpected notification")
                    }
                    do {
                        // compareAndSet succeeds only if the reference still holds value2. On
                        // success, the merged value is published and the branch returns.
                        if (atomicRef.compareAndSet(value2, merged)) {
                            // DeferredTasks(channelFlow, 7) is handed to channelFlow.a only when
                            // channelFlow.c() is true after a successful swap.
                            if (channelFlow.c()) {
                                channelFlow.a.invoke(DeferredTasks(channelFlow, 7))
                            }
                            return Unit
                        }
                    } while (atomicRef.get() === value2)
                }
            }
            25 -> {
                val notation = captured as Notation
                val composer = p1 as q_2
                notation.Content(s_2.J(1), composer)
                return Unit
            }
            26 -> {
                val signOut = captured as w_2
                val change = p1 as u_2
                val authState = p2 as a2.b_2
                // signOut.a receives authState.a only after change.a() has returned.
                change.a()
                signOut.a = authState.a
                return Unit
            }
            27 -> {
                val menuStatesObserver = captured as GuideDialog
                val composer = p1 as q_2
                val changed = p2 as Int
                if (composer.T(changed and 1, (changed and 3) != 2)) {
                    // A new GuideActions(dialog, 1) is built only when composer.i reports true for
                    // the dialog or composer.Q returns l_2.a, and o0 stores it. Otherwise the
                    // value Q returned is reused.
                    val nextChanged = composer.i(menuStatesObserver)
                    var menuStateObservable = composer.Q()
                    if (nextChanged || menuStateObservable === l_2.a) {
                        menuStateObservable = GuideActions(menuStatesObserver, 1)
                        composer.o0(menuStateObservable)
                    }
                    // The same check, repeated for the next slot read by Q, yields
                    // GuideActions(dialog, 2).
                    val closeChanged = composer.i(menuStatesObserver)
                    var viewVisibilityObserver = composer.Q()
                    if (closeChanged || viewVisibilityObserver === l_2.a) {
                        viewVisibilityObserver = GuideActions(menuStatesObserver, 2)
                        composer.o0(viewVisibilityObserver)
                    }
                    // Both slots are cast to () -> Unit, so whatever they hold must be a
                    // no-argument function.
                    val guideDialogCallbacks = GuideDialogCallbacks(
                        menuStateObservable as () -> Unit,
                        viewVisibilityObserver as () -> Unit
                    )
                    // The current GuideStep's ordinal picks the screen, from Step1Screen at 0 to
                    // Step6Screen at 5. Each screen is wrapped in its own d0 and q(false) pair
                    // with a distinct key.
                    when ((menuStatesObserver.currentStep.value as GuideStep).ordinal) {
                        0 -> {
                            composer.d0(1410775115)
                            GuideScreensKt.Step1Screen(guideDialogCallbacks, composer, 0)
                            composer.q(false)
                        }
                        1 -> {
                            composer.d0(1410777355)
                            GuideScreensKt.Step2Screen(guideDialogCallbacks, composer, 0)
                            composer.q(false)
                        }
                        2 -> {
                            composer.d0(1410779597)
                            GuideScreensKt.Step3Screen(guideDialogCallbacks, composer, 0)
                            composer.q(false)
                        }
                        3 -> {
                            composer.d0(1410781899)
                            GuideScreensKt.Step4Screen(guideDialogCallbacks, composer, 0)
                            composer.q(false)
                        }
                        4 -> {
                            composer.d0(1410784141)
                            GuideScreensKt.Step5Screen(guideDialogCallbacks, composer, 0)
                            composer.q(false)
                        }
                        5 -> {
                            composer.d0(1410786444)
                            GuideScreensKt.Step6Screen(guideDialogCallbacks, composer, 0)
                            composer.q(false)
                        }
                        else -> {
                            // Any other ordinal still opens and closes its pair before throwing,
                            // keeping the calls balanced.
                            composer.d0(1410773593)
                            composer.q(false)
                            throw NoWhenBranchMatchedException()
                        }
                    }
                } else {
                    composer.W()
                }
                return Unit
            }
            28 -> {
                val itemsFragment = captured as ComposeItemsFragment
                val composer = p1 as q_2
                itemsFragment.Content(s_2.J(7), composer)
                return Unit
            }
            else -> {
                // Reached for every switchId without a branch of its own.
                val scrollLogic = captured as y1_2
                val f = p1 as Float
                val f2 = p2 as Float
                // Passes scrollLogic.B0() and a new x1_2 built from scrollLogic and both floats to
                // hg.f0_2.A, then returns true whatever that call does.
                hg.f0_2.A(scrollLogic.B0(), null, null, x1_2(scrollLogic, f, f2, null), 3)
                return true
            }
        }
    }
}
