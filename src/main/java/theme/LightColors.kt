package theme

import app.readelement.AppConstants

/** The colours of the theme in use that the element rows draw their values with. */
object LightColors {
    /**
     * A new Palette is made on each read, so it follows the latest textColor.
     */
    val current get() = Palette(AppConstants.current.textColor)

    class Palette(val primaryTextColor: Int)
}
