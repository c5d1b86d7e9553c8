/*
 * Chain entry record holding an optional main branch plus side branches.
 */
package app.ui

data class ChainNode(
    val id: Long,
    val elementNumber: Int,
    val nucleid: String,
    val period: String?,
    val period2: String?,
    val main: DecayBranch?,
    val sideBranches: ArrayList<DecayBranch>
)
