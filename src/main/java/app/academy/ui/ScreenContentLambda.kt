/*
 * Casts five captured values by kind and passes p1 as the composer to one composable call. Kinds 0
 * to 4 and 6 forward straight away, folding changedBits into the flags. Kind 5 and the else branch
 * first test p2 against the composer. They then build or reuse two activity callbacks held on the
 * composer, and only then render a game screen. Captures carry no type, so a capture list that
 * does not fit its kind fails with ClassCastException when invoked.
 */
package app.academy.ui

import actions.ActivityAction
import callbacks.ActivityCallback
import errors.ServerError
import findgrid.FindGridViewModel
import properties.Difficulty
import game.Level
import gridscreen.FindGridScreen
import app.game.matchpairs.MatchPairsViewModel
import matchscreen.MatchPairsScreen
import garsafen.lorrovel.academia.ui.game.FindGrid.FindGridTestingActivity
import garsafen.lorrovel.academia.ui.game.Match.MatchPairsActivity
import app.game.actions.ResultCards
import session.SessionResult
import session.SessionState
import ideal.gas.ui.GasTabItemModel
import ideal.gas.ui.GasTabs
import tabs.GasTabsView

class ScreenContentLambda(
    val capturedFirst: Any?,
    val capturedSecond: Any?,
    val capturedThird: Any?,
    val capturedFourth: Any?,
    val capturedFifth: Any?,
    val changedBits: Int,
    val kind: Int
) : (Any?, Any?) -> Any {

    /**
     * Fixes kind 3 and stores content last, as capturedFifth, with value and style first. Kind 3
     * casts them back from those positions.
     */
    constructor(content: n1.e_2, value: Float?, style: b2.t_2, third: Any?, fourth: Any?, changedBits: Int)
            : this(value, style, third, fourth, content, changedBits, 3)

    override fun invoke(p1: Any?, p2: Any?): Any {
        // f1.l_2.a is the marker that each Q result is compared against when deciding whether to
        // build a new callback.
        val empty = f1.l_2.a
        val bits = changedBits
        when (kind) {
            3 -> {
                val lambda5 = capturedFifth as n1.e_2
                val value = capturedFirst as Float?
                val style = capturedSecond as b2.t_2
                val composer = p1 as f1.q_2

                // Kind 3 ORs 1 after J, while the other forwarding kinds OR 1 into changedBits
                // before J. For example, bits 6 gives J(6) or 1 here but J(7) in those kinds.
                val flags = f1.s_2.J(bits) or 1

                // capturedThird and capturedFourth reach c uncast, so their types depend on
                // whoever built this lambda.
                lambda5.c(
                    value,
                    style,
                    capturedThird,
                    capturedFourth,
                    composer, flags
                )
                return Unit
            }

            6 -> {
                val transition = capturedFirst as u.r1_2
                val spec = capturedSecond as u.p1_2
                val target = capturedFifth as u.y_2
                val composer = p1 as f1.q_2

                // The argument order is transition, spec, the two uncast captures, then target
                // from capturedFifth.
                u.v1_2.a(
                    transition, spec,
                    capturedThird,
                    capturedFourth,
                    target,
                    composer,
                    f1.s_2.J(bits or 1)
                )
                return Unit
            }

            5 -> {
                val activityRef = capturedFirst as FindGridTestingActivity
                val difficulty = capturedSecond as Difficulty
                val level = capturedThird as Level
                val levelNumber = capturedFourth as Int?
                val checkpoint = capturedFifth as Int?
                val composer = p1 as f1.q_2
                val changed = p2 as Int

                // The second argument is false only when the low two bits of p2 equal 2. A false
                // result leads to W alone.
                if (composer.T(changed and 1, (changed and 3) != 2)) {
                    val viewModel: FindGridViewModel = activityRef.viewModel
                    val grid = activityRef.lazyText.value

                    // A true result from i for activityRef forces a fresh ActivityAction even when
                    // Q returns a stored value. With i false and a non-marker value, the earlier
                    // action is reused. i is called once per callback, so each slot gets its own
                    // check.
                    val startChanged = composer.i(activityRef)
                    var startGameAction = composer.Q()
                    if (startChanged || startGameAction === empty) {
                        startGameAction = ActivityAction(activityRef, 8)
                        composer.o0(startGameAction)
                    }
                    val restartChanged = composer.i(activityRef)
                    var restartAction = composer.Q()
                    if (restartChanged || restartAction === empty) {
                        restartAction = ActivityCallback(activityRef, 2)
                        composer.o0(restartAction)
                    }

                    // changedBits is passed here as an ordinary argument. The trailing flag is 0,
                    // against 64 in the MatchPairsActivity branch.
                    FindGridScreen.content(
                        viewModel,
                        difficulty,
                        level,
                        grid,
                        levelNumber,
                        checkpoint,
                        bits,
                        startGameAction as Function0<*>,
                        restartAction as Function1<*, *>,
                        composer,
                        0
                    )
                } else {
                    composer.W()
                }
                return Unit
            }

            // Kinds 4, 1, 2 and 0 do no caching. They cast the five captures and forward them with
            // J(bits or 1).
            4 -> {
                val cards = capturedFirst as ResultCards
                val state = capturedSecond as SessionState
                val result = capturedThird as SessionResult
                val onNewGame = capturedFourth as Function0<*>
                val onHome = capturedFifth as Function0<*>
                val composer = p1 as f1.q_2

                cards.resultContent(
                    state,
                    result,
                    onNewGame,
                    onHome,
                    composer,
                    f1.s_2.J(bits or 1)
                )
                return Unit
            }

            1 -> {
                val error = capturedFirst as ServerError
                val modifier = capturedSecond as u1.p_2
                val title = capturedThird as String
                val message = capturedFourth as String
                val action = capturedFifth as Function0<*>
                val composer = p1 as f1.q_2

                error.errorContent(
                    modifier,
                    title,
                    message,
                    action,
                    composer,
                    f1.s_2.J(bits or 1)
                )
                return Unit
            }

            2 -> {
                val tabs = capturedFirst as GasTabs
                val item = capturedSecond as GasTabItemModel
                val otherTabs = capturedThird as GasTabs
                val onSelect = capturedFourth as Function1<*, *>
                val modifier = capturedFifth as u1.p_2
                val composer = p1 as f1.q_2

                GasTabsView.tabRow(
                    tabs,
                    item,
                    otherTabs,
                    onSelect,
                    modifier,
                    composer, f1.s_2.J(bits or 1)
                )
                return Unit
            }

            0 -> {
                // ScaffoldHost.renderThemedContent takes the same ThemeState, AppBarState and
                // ScaffoldNavState captures as MultiActionLambda kind 0, plus a ScaffoldContent.
                val theme = capturedFirst as ThemeState
                val content = capturedSecond as ScaffoldContent
                val appBar = capturedThird as AppBarState
                val navState = capturedFourth as ScaffoldNavState
                val body = capturedFifth as n1.e_2
                val composer = p1 as f1.q_2

                ScaffoldHost.renderThemedContent(
                    theme,
                    content,
                    appBar,
                    navState,
                    body,
                    composer,
                    f1.s_2.J(bits or 1)
                )

                return Unit
            }

            else -> {
                // Handles every kind not listed above. It mirrors kind 5 for MatchPairsActivity,
                // but uses ActivityAction code 18 and ActivityCallback code 5. It also passes the
                // activity itself as the first argument to MatchPairsScreen.content.
                val matchPairsActivity = capturedFirst as MatchPairsActivity
                val difficulty = capturedSecond as Difficulty
                val level = capturedThird as Level
                val matchLevel = capturedFourth as Int?
                val progress = capturedFifth as Int?
                val composer = p1 as f1.q_2
                val changed = p2 as Int

                if (composer.T(changed and 1, (changed and 3) != 2)) {
                    val viewModel: MatchPairsViewModel = matchPairsActivity.viewModel
                    val grid = matchPairsActivity.lazyText.value

                    val startChanged = composer.i(matchPairsActivity)
                    var startLevelAction = composer.Q()
                    if (startChanged || startLevelAction === empty) {
                        startLevelAction = ActivityAction(matchPairsActivity, 18)
                        composer.o0(startLevelAction)
                    }
                    val openChanged = composer.i(matchPairsActivity)
                    var openPackAction = composer.Q()
                    if (openChanged || openPackAction === empty) {
                        openPackAction = ActivityCallback(matchPairsActivity, 5)
                        composer.o0(openPackAction)
                    }

                    MatchPairsScreen.content(
                        matchPairsActivity, viewModel, difficulty, level, grid,
                        matchLevel, progress, bits,
                        startLevelAction as Function0<*>, openPackAction as Function1<*, *>,
                        composer, 64
                    )
                } else {
                    composer.W()
                }
                return Unit
            }
        }
    }
}
