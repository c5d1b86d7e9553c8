/*
 * Draws one quiz question as a navigation destination, giving the question page its data, its
 * position and the total question count. User actions on the page go to a SessionSync built from
 * the shared question-list state, the position, context and nav controller.
 */
package app.navigation

import android.content.Context
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.session.SessionSync

class ComposableScreen(
    private val graph: QuestionData,
    private val index: Int,
    private val context: Context,
    private val route: NavHostController,
    private val state: MutableState<QuestionList>
) : Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {

    override fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry,
        composer: Composer,
        changed: Int
    ) {
        // A new SessionSync is created on every invocation; lastIndex is the size of the whole
        // question list.
        OnboardingScreens.showQuestionPage(
            state = graph,
            onUserAction = SessionSync(state, index, context, route),
            index = index,
            lastIndex = OnboardingScreens.quizQuestions.size,
            composer = composer,
            changed = 0
        )
    }
}
