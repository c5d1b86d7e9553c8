package app.coroutines2

import app.coroutines2.u0_2

/** Suspend block that runs one of the two suspend steps of [owner], chosen by [variant]. */
class CoroutineLambda(
    val owner: u0_2,
    val variant: Int,
) : suspend (hg.d0_2) -> Unit {
    /**
     * Any variant other than 0 runs O0; the scope argument is not used.
     */
    override suspend fun invoke(scope: hg.d0_2) {
        when (variant) {
            0 -> u0_2.N0(owner)
            else -> u0_2.O0(owner)
        }
    }
}
