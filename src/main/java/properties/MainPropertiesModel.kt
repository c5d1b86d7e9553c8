/*
 * Holds one property tile's display data: the resolved title and color, two drawable ids and the
 * click action.
 */
package properties

import androidx.annotation.DrawableRes
import androidx.compose.ui.graphics.Color

data class MainPropertiesModel(
    val id: Level2,
    val title: String,
    val itemColor: Color,
    @DrawableRes val icon: Int,
    @DrawableRes val figure: Int,
    val action: () -> Unit
)
