package theme

/**
 * The theme the screens are drawn in; App sets it from the "AppLightTheme" setting.
 */
object ThemeController {
    @Volatile
    var isLightTheme = false

    fun applyTheme(light: Boolean) {
        isLightTheme = light
    }
}
