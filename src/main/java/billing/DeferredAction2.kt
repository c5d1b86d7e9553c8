/*
 * Packs one of two deferred actions into a single Function0, chosen by the kind that each public
 * constructor fixes. Kind 0 forwards the stored arguments to BillingManager.launchFlow, and any
 * other kind updates the fields of an r1.a_2 holder. The fields are untyped, so invoke casts them
 * back according to kind, and a mismatched field fails with ClassCastException.
 */
package billing

import android.app.Activity

class DeferredAction2 private constructor(
    private val kind: Int,
    val owner: Any?,
    val activity: Any?,
    val source: String?,
    val arg2: Any?,
    val arg3: Any?,
    val arg4: Any?,
) : Function0<Unit> {

    // Kind 0: BillingManager.launchFlow(activity, source, mainId, screenId, position)
    constructor(owner: BillingManager, activity: Activity, source: String?, mainId: String?, screenId: String?, position: String?) : this(
        kind = 0,
        owner = owner,
        activity = activity,
        source = source,
        arg2 = mainId,
        arg3 = screenId,
        arg4 = position,
    )

    // Kind 1: updates a saveable holder and resets its registration when the saver or key changed
    constructor(owner: r1.a_2, terms: r1.i, currencySymbol: r1.e_2, packageName: String, difficultyScreens: Any?, playModesScreens: Array<Any?>) : this(
        kind = 1,
        owner = owner,
        activity = terms,
        source = packageName,
        arg2 = currencySymbol,
        arg3 = difficultyScreens,
        arg4 = playModesScreens,
    )

    override fun invoke() {
        when (kind) {
            0 -> {
                val manager = owner as BillingManager
                manager.launchFlow(
                    activity as Activity,
                    source,
                    arg2 as String?,
                    arg3 as String?,
                    arg4 as String?,
                )
            }

            else -> {
                val applier = owner as r1.a_2
                val registry = activity as r1.i
                val saver = arg2 as r1.e_2
                val playModes = arg4 as Array<Any?>
                var invalidate = false

                // Only a changed saver (compared by identity) or a changed source string sets
                // invalidate; the registry, arg3 and playModes are overwritten on every call
                // without setting it.
                if (applier.b !== saver) {
                    applier.b = saver
                    invalidate = true
                }
                if (applier.c != source) {
                    applier.c = source
                    invalidate = true
                }

                applier.a = registry
                applier.d = arg3
                applier.e = playModes

                val job = applier.f
                // A stored f is acted on only when something changed: t() is called on it, and f
                // is cleared before d() runs.
                if (job != null && invalidate) {
                    (job as m3.a_2).t()
                    applier.f = null
                    applier.d()
                }
            }
        }
    }
}
