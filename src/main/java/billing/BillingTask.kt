/*
 * Wraps one of two deferred actions as a no-argument function chosen by state, with its inputs
 * held in eight untyped slots that are cast back on invoke. State 0 launches a subscription if the
 * activity is still resumed, otherwise it logs and fails the session as user-left with reason
 * "deferred". Any other state builds a test quiz route, hands it to the navigation callback and
 * resets the view model. Slots must be filled in the order each branch casts them, or invoke
 * throws ClassCastException.
 */
package billing

import android.app.Activity
import androidx.compose.runtime.State
import app.viewmodel.QuizViewModel
import app.viewmodel.TestingUiState
import navigation.QuizRoutes
import properties.Difficulty
import properties.Level2
import properties.QuizType

internal class BillingTask(
	private val first: Any?,
	private val second: Any?,
	private val third: Any?,
	private val fourth: Any?,
	private val fifth: Any?,
	private val sixth: Any?,
	private val seventh: Any?,
	private val eighth: Any?,
	private val state: Int
) : () -> Unit {
	override fun invoke() {
		when (this.state) {
			0 -> {
				val manager: BillingManager = first as BillingManager
				val activity: Activity = second as Activity
				val session: PurchaseSession = third as PurchaseSession
				val mainId: String = fourth as String
				val screenId: String = fifth as String
				val position: String = sixth as String
				val month: String = seventh as String
				val logTag: String = eighth as String

				if (!BillingManager.isActivityResumed(activity)) {
					BillingManager.logEvent("launchBillingFlow")
					manager.failUserLeft(session, "deferred")
				} else {
					manager.launchSubscription(
						activity,
						mainId,
						screenId,
						position,
						month,
						logTag
					)
				}
			}

			else -> {
				val level2: Level2 = first as Level2
				val difficulty: Difficulty = second as Difficulty
				// When no total is given, the count comes from the current TestingUiState result,
				// which must then be non-null.
				val totalQuestionsCount: Int? = third as Int?
				val categoryId: Int? = fourth as Int?
				val levelId: Int? = fifth as Int?
				@Suppress("UNCHECKED_CAST")
				val onNavigate: (Any?) -> Unit = sixth as (Any?) -> Unit
				val viewModel: QuizViewModel = seventh as QuizViewModel
				val uiState: State<*> = eighth as State<*>

				onNavigate(
					QuizRoutes.buildRoute(
						QuizType.TEST,
						level2.name,
						difficulty.name,
						totalQuestionsCount ?: (uiState.value as TestingUiState).result!!.total,
						categoryId,
						levelId
					)
				)
				// Reset runs after navigation, so the route is built from the pre-reset state.
				viewModel.reset()
			}
		}
	}
}
