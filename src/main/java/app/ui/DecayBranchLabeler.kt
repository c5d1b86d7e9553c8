package app.ui

import android.content.Context
import android.os.Bundle
import navigation.IntentUtils

/**
 * Rebuilds a navigation controller from a Bundle (kind 0, the side-branch label of a decay chain,
 * moved to garsafen/lorrovel/pro/isotope/chain/DecayChainActivity.kt).
 */
class DecayBranchLabeler(val context: Context, val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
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
