/*
 * One random-game card: its text, drawables and color, and the action it runs when chosen.
 */
package app.randomgame

import androidx.annotation.DrawableRes
import androidx.compose.ui.graphics.Color

data class MainRandomGameModel(
    val title: String,
    val subtitle: String,
    @param:DrawableRes val figure: Int,
    val color: Color,
    @param:DrawableRes val icon: Int,
    val action: () -> Unit
)
