package app.ui

import android.content.Context
import android.os.Bundle
import garsafen.lorrovel.R
import navigation.IntentUtils

/**
 * kind 0 turns a DecayBranch into a side-branch label, and any other kind rebuilds a navigation
 * controller from a Bundle. p1 must match the kind, or the cast throws.
 */
class DecayBranchLabeler(val context: Context, val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                val b = p1 as DecayBranch
                // Example: mode "A", intensity "5%", q "1.2", daughter "B" gives "↳ A 5% · Q = 1.2
                // <MeV> → B".
                buildString {
                    append("↳ ")
                    append(b.mode)
                    b.intensity?.let { append(' ').append(it) }
                    b.q?.let {
                        append(" · Q = ").append(it).append(' ').append(context.getString(R.string.isotop_mev))
                    }
                    append(" → ")
                    append(b.daughter ?: context.getString(R.string.isotop_fission))
                }
            }
            else -> {
                // Recreates a navigation controller from its saved state
                val bundle = p1 as Bundle?
                val navController = IntentUtils.createNavController(context)
                navController.restoreState(bundle)
                navController
            }
        }
    }
}
