/*
 * A content lambda that picks one of five screens from kind and casts its untyped fields back to
 * the types that branch needs. The three public constructors fill the same six fields in different
 * orders, so each field's meaning depends on kind. Kinds 0 and 4 read the view model and label
 * from the activity and create their back and result callbacks inside the lambda. Kinds 1 to 3
 * pass the stored arguments straight to their screen.
 */
package app.sync

import academy.league.ui.AcademyComposables
import android.content.Context
import androidx.lifecycle.ViewModel
import f1.l_2
import f1.q_2
import f1.s_2
import app.league.ui.LeagueViewModel
import garsafen.lorrovel.academia.ui.game.Testing.TestingActivity
import garsafen.lorrovel.academia.ui.game.YesNo.YesNoTestingActivity
import garsafen.lorrovel.ui.BaseActivity
import navigation.ActivityCallback
import properties.Difficulty
import properties.Level2
import results.ActivityResultCallback
import app.viewmodel.QuizViewModel
import testingactions.TestingCallback
import testinghost.TestingHostScreen
import testingresults.TestingResultCallback
import testingui.TestingScreen
import yesno.YesNoViewModel
import yesnohost.YesNoHostScreen
import yesnoui.YesNoScreen

// The kind selects which screen this content lambda renders; the other fields hold that screen's arguments.
class TestLauncher private constructor(
    private val kind: Int,
    private val host: Any?,
    private val levelOrModel: Any?,
    private val difficultyOrText: Any?,
    private val modelOrValue: Any?,
    private val textOrValue: Any?,
    private val callbackOrValue: Any?
) : (q_2, Int) -> Unit {
    /**
     * This constructor is used for kinds 2 and 3. It puts the context in host, the level in
     * levelOrModel, and the view model in modelOrValue.
     */
    constructor(context: Context, viewModel: ViewModel, level: Level2, difficulty: Difficulty, label: String,
                onBack: () -> Unit, kind: Int) : this(kind, context, level, difficulty, viewModel, label, onBack)
    /**
     * kind is always 1 here. host holds the composables, and the two callbacks land in the last
     * two fields.
     */
    constructor(composables: AcademyComposables, viewModel: LeagueViewModel, text: String, secondText: String,
                onBack: () -> Unit, onSelect: (String?) -> Unit) :
        this(1, composables, viewModel, text, secondText, onBack, onSelect)
    /**
     * For kind 0, activity must be a YesNoTestingActivity. For any kind outside 0 to 3, it must be
     * a TestingActivity. The three integers may be null.
     */
    constructor(activity: BaseActivity, level: Level2, difficulty: Difficulty, first: Int?, second: Int?,
                third: Int?, kind: Int) : this(kind, activity, level, difficulty, first, second, third)

    /**
     * The casts are unchecked because the callbacks are stored as Any? and cast back to function
     * types.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: q_2, changed: Int) {
        val empty = l_2.a
        when (kind) {
            0 -> {
                val activity = host as YesNoTestingActivity
                val level = levelOrModel as Level2
                val difficulty = difficultyOrText as Difficulty
                val first = modelOrValue as Int?
                val second = textOrValue as Int?
                val third = callbackOrValue as Int?
                if (composer.T(changed and 1, (changed and 3) != 2)) {
                    val viewModel: YesNoViewModel = activity.viewModel
                    val label: String = activity.label
                    val backChanged = composer.i(activity)
                    var onBack = composer.Q()
                    // The value read from Q is kept unless i(activity) returned true or Q returned
                    // the l_2.a object itself. In either of those cases a new ActivityCallback is
                    // built and passed to o0.
                    if (backChanged || onBack === empty) {
                        onBack = ActivityCallback(activity, 6)
                        composer.o0(onBack)
                    }
                    // The result callback repeats the same check with its own i and Q calls,
                    // independent of the back callback.
                    val resultChanged = composer.i(activity)
                    var onResult = composer.Q()
                    if (resultChanged || onResult === empty) {
                        onResult = ActivityResultCallback(activity, 4)
                        composer.o0(onResult)
                    }
                    YesNoScreen(activity, viewModel, level, difficulty, label, first, second, third,
                        onBack as () -> Unit, onResult as (Any?) -> Unit, composer, 0)
                } else {
                    composer.W()
                }
            }
            1 -> {
                val composables = host as AcademyComposables
                // LeagueScreen receives its second string from modelOrValue. The back and select
                // callbacks come from textOrValue and callbackOrValue.
                composables.LeagueScreen(levelOrModel as LeagueViewModel, difficultyOrText as String,
                    modelOrValue as String, textOrValue as () -> Unit, callbackOrValue as (String?) -> Unit,
                    composer, s_2.J(196609))
            }
            2 -> {
                // The view model is in modelOrValue, not levelOrModel, because the first
                // constructor stores the level ahead of it.
                TestingHostScreen(host as Context, modelOrValue as QuizViewModel, levelOrModel as Level2,
                    difficultyOrText as Difficulty, textOrValue as String, callbackOrValue as () -> Unit,
                    composer, s_2.J(1))
            }
            3 -> {
                // This uses the same field layout as kind 2, but the view model must be a
                // YesNoViewModel.
                YesNoHostScreen(host as Context, modelOrValue as YesNoViewModel, levelOrModel as Level2,
                    difficultyOrText as Difficulty, textOrValue as String, callbackOrValue as () -> Unit,
                    composer, s_2.J(1))
            }
            else -> {
                // This branch mirrors kind 0 but uses TestingActivity and its vm field. Its
                // callbacks are built from TestingCallback and TestingResultCallback.
                val activity = host as TestingActivity
                val level = levelOrModel as Level2
                val difficulty = difficultyOrText as Difficulty
                val first = modelOrValue as Int?
                val second = textOrValue as Int?
                val third = callbackOrValue as Int?
                if (composer.T(changed and 1, (changed and 3) != 2)) {
                    val viewModel: QuizViewModel = activity.vm
                    val label: String = activity.label
                    val backChanged = composer.i(activity)
                    var onBack = composer.Q()
                    if (backChanged || onBack === empty) {
                        onBack = TestingCallback(activity, 28)
                        composer.o0(onBack)
                    }
                    val resultChanged = composer.i(activity)
                    var onResult = composer.Q()
                    if (resultChanged || onResult === empty) {
                        onResult = TestingResultCallback(activity, 18)
                        composer.o0(onResult)
                    }
                    TestingScreen(activity, viewModel, level, difficulty, label, first, second, third,
                        onBack as () -> Unit, onResult as (Any?) -> Unit, composer, 0)
                } else {
                    composer.W()
                }
            }
        }
    }
}
