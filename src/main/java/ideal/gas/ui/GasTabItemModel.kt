/*
 * Pairs the fill color and the label text that one tab draws.
 */
package ideal.gas.ui

import androidx.compose.ui.graphics.Color

data class GasTabItemModel(
    val color: Color,
    val name: String,
)
