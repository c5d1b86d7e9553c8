package theme

import android.content.res.Configuration
import app.readelement.AppConstants
import garsafen.lorrovel.App
import garsafen.lorrovel.R

/**
 * The theme the screens are drawn in; App sets it from the "AppLightTheme" setting.
 */
object ThemeController {
    @Volatile
    var isLightTheme = false

    fun applyTheme(light: Boolean) {
        isLightTheme = light
        val app = App.appContext!!
        val config = Configuration(app.resources.configuration)
        // Only the night bits are replaced, and the colour below is read through a context built
        // with this new configuration, not through the app's own resources.
        config.uiMode = (config.uiMode and Configuration.UI_MODE_NIGHT_MASK.inv()) or if (light) Configuration.UI_MODE_NIGHT_YES else Configuration.UI_MODE_NIGHT_NO
        AppConstants.current.textColor = app.createConfigurationContext(config).getColor(R.color.white)
    }
}
