package theme

import app.readelement.AppConstants

/** The colours of the current (light) theme that the element rows draw their values with. */
object LightColors {
    val current = Palette(AppConstants.colors.textColor)

    class Palette(val primaryTextColor: Int)
}
