/*
 * Pairs an earned value with a total as an immutable, value-compared data holder.
 */
package garsafen.lorrovel.academia.models.game

data class XpData(
    val earned: Int,
    val total: Int
)
