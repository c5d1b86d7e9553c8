/*
 * Holds a title, an optional subtitle and a color, and its text form is labelled Spec.
 */
package app.game.actions

import androidx.compose.ui.graphics.Color

data class ColoredSpec(
    val title: String,
    val subtitle: String? = null,
    val color: Color
) {
    override fun toString(): String = "Spec(title=$title, subtitle=$subtitle, color=$color)"
}
