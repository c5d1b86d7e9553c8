/*
 * Casts the four captured values to the types that kind expects and passes p1 as the composer to
 * one composable call. Kinds 0 to 4 and 6 each forward to a single render function with a fixed
 * flag value. Every other kind, including the 7 set by the secondary constructor, emits a layout
 * node inline, keeps two state callbacks on the composer, and runs content and extraContent in it.
 * The captures carry no type, so a capture list that does not fit its kind fails with
 * ClassCastException when invoked.
 */
package app.academy.ui

import android.app.Activity
import android.graphics.Color
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.auth.VelnoVanHelper
import app.auth.AcademyUserRepository
import app.auth.AuthStore
import com.google.android.material.floatingactionbutton.FloatingActionButton
import app.util3.AppUtils
import app.game.history.HistoryComposables
import academy.league.ui.AcademyComposables
import garsafen.lorrovel.R
import academy.onboarding.Callbacks
import profile.ProfileHeader
import details.ComposeFunction
import sources.ValueSource

class MultiActionLambda(
    val capturedFirst: Any?,
    val capturedSecond: Any?,
    val capturedThird: Any?,
    val capturedFourth: Any?,
    unusedArg: Int,
    val kind: Int,
) : (Any?, Any?) -> Any {

    /**
     * The captures are stored out of parameter order: extraContent goes to capturedThird and
     * content to capturedFourth. The inline branch casts them back from exactly those positions.
     */
    constructor(modifier: u1.p_2, state: f1.w0, content: n1.e_2, extraContent: q0.c_2)
            : this(modifier, state, extraContent, content, 0, 7)

    /**
     * p1 is a composer for every kind.
     */
    override fun invoke(p1: Any?, p2: Any?): Any {
        // Only the inline branch reads p2, as an Int. The forwarding kinds ignore it and pass
        // constants such as 3073, 3081 or 1 through f1.s_2.J.
        when (kind) {
            0 -> {
                val b = capturedFirst as ThemeState
                val c = capturedSecond as AppBarState
                val d = capturedThird as ScaffoldNavState
                val e = capturedFourth as n1.e_2

                val composer = p1 as f1.q_2
                ScaffoldHost.renderFromLocals(b, c, d, e, composer, f1.s_2.J(3073))
            }

            1 -> {
                val activity = capturedFirst as Activity
                val auth = capturedSecond as VelnoVanHelper
                val stats = capturedThird as AcademyUserRepository
                val store = capturedFourth as Callbacks

                val composer = p1 as f1.q_2
                AuthStore.showAuthScreen(activity, auth, stats, store, composer, f1.s_2.J(1))
            }

            2 -> {
                val screenComposable = capturedFirst as ComposeFunction
                val a = capturedSecond as String
                val b = capturedThird as String
                val c = capturedFourth as String

                val composer = p1 as f1.q_2
                screenComposable.content(a, b, c, composer, f1.s_2.J(1))
            }

            3 -> {
                val factory = capturedFirst as HistoryComposables
                val player = capturedSecond as ProfileHeader
                val nav = capturedThird as Function1<*, *>
                val store = capturedFourth as Function0<*>

                val composer = p1 as f1.q_2
                factory.profileCard(player, nav, store, composer, f1.s_2.J(3081))
            }

            4 -> {
                val a = capturedFirst as String
                val b = capturedSecond as String
                val c = capturedThird as ValueSource
                val d = capturedFourth as ValueSource

                val composer = p1 as f1.q_2
                AppUtils.valuesRow(a, b, c, d, composer, f1.s_2.J(1))
            }

            6 -> {
                val screenComposable = capturedFirst as AcademyComposables
                val a = capturedSecond as String
                val b = capturedThird as Function0<*>
                val c = capturedFourth as String

                val composer = p1 as f1.q_2
                // leagueContent takes the flags and the composer first. Then come capturedSecond
                // and capturedFourth, with the Function0 from capturedThird passed last.
                screenComposable.leagueContent(f1.s_2.J(3073), composer, a, c, b)
            }

            else -> {
                val modifier = capturedFirst as u1.p_2
                val state = capturedSecond as f1.w0
                val content = capturedFourth as n1.e_2
                val extraContent = capturedThird as q0.c_2

                val composer = p1 as f1.q_2
                val changed = p2 as Int

                // The second argument is false only when the low two bits of changed equal 2. For
                // example, changed 2 gives false, while 3 or 0 give true. When T returns false,
                // the branch calls only W.
                if (composer.T(changed and 1, (changed and 3) != 2)) {
                    var positionCallback = composer.Q()
                    val empty = f1.l_2.a
                    // The object from Q is reused unless it is the f1.l_2.a marker. In that case a
                    // StateUpdateLambda over state is built and handed to o0.
                    if (positionCallback === empty) {
                        positionCallback = StateUpdateLambda(state, 16)
                        composer.o0(positionCallback)
                    }
                    val positionedModifier = s2.x_2.m(modifier, positionCallback as (Any?) -> Unit)
                    val measurePolicy = c0.m_2.d(u1.c_2.a, true)
                    val keyHash = composer.T.hashCode()
                    val localMap = composer.m()
                    val materialized = u1.a_2.c(composer, positionedModifier)
                    val factory = u2.f_2.b

                    // Emit the layout node and apply its policy, locals, key and modifier
                    composer.h0()
                    // Both paths are followed by the same G, w and C calls. So measurePolicy,
                    // localMap, keyHash and materialized are applied whether l or r0 ran.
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

                    // content and extraContent both run after those values are applied and before
                    // q(true) is called.
                    content.invoke(composer, 0)

                    var stateReader = composer.Q()
                    // Uses the same reuse rule as positionCallback, applied to the next value Q
                    // returns, with a StateReadLambda over the same state.
                    if (stateReader === empty) {
                        stateReader = StateReadLambda(state, 11)
                        composer.o0(stateReader)
                    }
                    extraContent.b(stateReader as Function0<*>, composer, 6)
                    composer.q(true)
                } else {
                    composer.W()
                }
                return Unit
            }
        }
        return Unit
    }
}
