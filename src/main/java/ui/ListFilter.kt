/*
 * Immutable value pairing a name and color int with oldIndex and isPro.
 */
package ui

import androidx.annotation.ColorInt

data class ListFilter(
    val name: String,
    @field:ColorInt val color: Int,
    val oldIndex: Int,
    val isPro: Boolean,
)
