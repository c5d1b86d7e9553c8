package gl

import androidx.appcompat.app.AppCompatDelegate
import androidx.preference.Preference
import app.analytics.AnalyticsLogger
import theme.ThemeController

/**
 * The settings' switches, moved out of the grab-bag app/ui/callbacks/MixedCallbacks.kt
 * (onPreferenceChanged): kind 4 is the theme switch, any other kind the fullscreen switch.
 */
class SettingsSwitchListener(val kind: Int) : Preference.OnPreferenceChangeListener {
	/**
	 * Both branches cast value to Boolean, so a null or non-Boolean value throws whichever kind
	 * this listener has.
	 */
	override fun onPreferenceChange(preference: Preference, value: Any?): Boolean {
		when (kind) {
			4 -> {
				// Throws if the new value is null or not a Boolean.
				val enabled = value as Boolean
				// Night mode 2 is AppCompatDelegate.MODE_NIGHT_YES and 1 is MODE_NIGHT_NO, so the
				// switch value picks dark or light.
				val mode: Int = if (enabled) 2 else 1
				// The controller gets the new theme before the night mode changes.
				// setDefaultNightMode can recreate running activities when the mode differs.
				ThemeController.applyTheme(enabled)
				AppCompatDelegate.setDefaultNightMode(mode)
				AnalyticsLogger.logSettingsItemClicked("theme", if (enabled) "toggle_on" else "toggle_off", null)
			}
			else -> {
				// Every kind other than 4 is logged as the fullscreen toggle; nothing else changes
				// here.
				AnalyticsLogger.logSettingsItemClicked("fullscreen", if (value as Boolean) "toggle_on" else "toggle_off", null)
			}
		}
		// Returning true lets the preference store the new value. False would reject the change.
		return true
	}
}
