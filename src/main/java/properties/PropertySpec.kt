package properties

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * The resources of one academy property: its title, description, icon, card picture and colour.
 */
data class PropertySpec(
    @StringRes val titleRes: Int,
    @StringRes val descrRes: Int,
    @DrawableRes val iconRes: Int,
    @DrawableRes val figureRes: Int,
    @ColorRes val colorRes: Int
)
