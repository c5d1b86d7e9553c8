/*
 * Supplies the body of a navigation destination as a function object with the Compose lambda
 * signature, so a graph can register it without an inline lambda. The constructor's index picks
 * the screen, and the untyped state is cast differently per branch, so the caller must pass a
 * matching object.
 */
package app.navigation

import android.app.Activity
import android.content.Context
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.navigation.NavBackStackEntry
import app.dispatch3.TaskRunner
import app.onboarding.OnboardingScreen

class ComposableAction(
    private val context: Context,
    private val state: Any,
    private val index: Int
) : Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {
    override fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry,
        composer: Composer,
        changed: Int
    ) {
        when (index) {
            0 -> {
                // state must be a MutableState holding a QuestionList, or this cast throws
                // ClassCastException.
                val graph = (state as MutableState<*>).value as QuestionList
                OnboardingScreens.showFinishPage(context, graph, composer, 0)
            }
            else -> {
                // Any non-zero index needs the Activity itself as state; it is handed to
                // TaskRunner as the page's next action.
                val activity = state as Activity
                OnboardingScreen.PageItem(
                    page = OnboardingScreen.pages[3],
                    onNext = TaskRunner(6, context, activity), index = 3,
                    lastIndex = OnboardingScreen.pages.size, composer = composer, changed = 384
                )
            }
        }
    }

}
