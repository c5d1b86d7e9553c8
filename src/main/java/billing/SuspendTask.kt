/*
 * Runs one of five suspend callbacks, chosen by case, with the other fields holding whatever that
 * case captured. Case 0 completes BillingErrorSheetClose: the action that class stored runs only
 * once the exit transition it started has settled. The other cases launch two pointer coroutines,
 * finish navigation entries, add a provider to preferences, or record a preference and close the
 * activity.
 */
package billing

import android.app.Activity
import android.content.Context
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch

@Suppress("UNCHECKED_CAST")
class SuspendTask private constructor(
    @JvmField val case: Int,
    @JvmField var captured: Any?,
    @JvmField val scope: Any?,
    @JvmField val caller: Any?,
) : suspend (Any?) -> Any? {

    /**
     * This constructor always picks case 2. It stores the navigator in captured, the pending set
     * in scope and the entry-set state in caller.
     */
    constructor(caller: MutableState<*>, navigator: k6.n_2, pending: s1.n_2) : this(2, navigator, pending, caller)

    constructor(captured: Any?, scope: Any?, caller: MutableState<*>, case: Int) : this(case, captured, scope, caller)

    /**
     * captured is left null, so this form suits cases 1 and 3, which never read captured.
     */
    constructor(scope: Any?, caller: Any?, case: Int) : this(case, null, scope, caller)

    override suspend fun invoke(p1: Any?): Any? {
        return when (case) {
            0 -> {
                // Runs the chosen action once the sheet's exit transition has finished.
                val action = (caller as MutableState<*>).value as BillingErrorAction?
                val transitionState = captured as MutableTransitionState<Boolean>
                // All three conditions must hold. If no action was chosen, or the transition is
                // still running or visible, nothing runs.
                if (transitionState.isIdle && !transitionState.currentState && action != null) {
                    (scope as (BillingErrorAction) -> Unit).invoke(action)
                }
                Unit
            }

            1 -> {
                val coroutineScope = p1 as CoroutineScope
                // UNDISPATCHED starts each block at once in the current thread until its first
                // suspension. The Job of the second launch is returned.
                val start = CoroutineStart.UNDISPATCHED
                val pointerScope = scope as o2.x_2
                val textState = caller as j0.b1_2
                coroutineScope.launch(
                    start = start,
                    block = j0.e0_2(pointerScope, textState, null, 1) as suspend CoroutineScope.() -> Unit
                )
                coroutineScope.launch(
                    start = start,
                    block = j0.e0_2(pointerScope, textState, null, 2) as suspend CoroutineScope.() -> Unit
                )
            }

            2 -> {
                val entries = (caller as MutableState<*>).value as Set<*>
                val navigator = captured as k6.n_2
                val pending = scope as s1.n_2
                // Completes transitions of entries that are neither in progress nor still pending.
                for (entry in entries as Iterable<j6.d_2>) {
                    // The in-progress list is read again on every iteration, so changes made by c
                    // for one entry are seen when later entries are checked.
                    if (!(navigator.b().e.a.value as List<*>).contains(entry) && !pending.contains(entry)) {
                        navigator.b().c(entry)
                    }
                }
                Unit
            }

            3 -> {
                val preferences = p1 as f5.b_2
                // Edits are made on a mutable copy of the map, and the incoming preferences are
                // left as they were.
                val edited = f5.b_2(preferences.a().toMutableMap(), false)
                val name = scope as String
                val value = caller as String
                val providersKey = n5.i0_2.g
                val providers = preferences.c(providersKey) as Set<String>?
                // Registers the provider name and stores its value under its own key.
                edited.e(providersKey, (providers ?: emptySet()) + name)
                val keyName = "provider:" + name
                edited.e(f5.e_2(keyName), value)
                // The result of f on the edited copy is returned.
                edited.f()
            }

            else -> {
                val shouldClose = caller as MutableState<Boolean>
                // When the flag is false, nothing is written and the activity stays open.
                if (shouldClose.value) {
                    val context = captured as Context
                    val sharedPreferences = context.getSharedPreferences("app_prefs", 0)
                    // apply returns at once and writes to disk in the background.
                    sharedPreferences.edit().putBoolean("onboarding_shown_08122025", true).apply()
                    val activity = scope as Activity?
                    activity?.finish()
                }
                Unit
            }
        }
    }
}
