/*
 * Handles settings clicks and the text-size seek bar through one class, with the action code
 * passed by the fragment choosing the branch. Each click branch logs an analytics event, then
 * opens a screen or a web page. The change branch debounces the seek bar through the fragment's
 * handler and pending runnable.
 */
package gl

import app.lambda.ScaleUpdateRunnable
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.preference.Preference
import garsafen.lorrovel.R
import garsafen.lorrovel.ui.AboutAppActivity
import garsafen.lorrovel.ui.ChangeLanguageActivity
import referrer.LinkBuilder
import app.analytics.AnalyticsLogger

/**
 * The action picks the branch. The fragment registers 0–9 and 11 as click listeners and 10 as the
 * seek bar change listener. Cases 0, 1 and 5 to 9 are in gl/SettingsPendingListener.kt.
 */
class SettingsPreferenceListener(
    val fragment: SettingsFragment,
    val action: Int
) : Preference.OnPreferenceClickListener, Preference.OnPreferenceChangeListener {
    override fun onPreferenceClick(preference: Preference): Boolean {
        // Any action other than 2, 3 and 4 falls to the else branch, which opens the language
        // screen.
        when (action) {
            // about screen
            2 -> {
                AnalyticsLogger.logSettingsItemClicked("about_app", "open", null)
                // The empty array makes the bundle empty, so the started activity gets no extras.
                val extras = arrayOf<Pair<String, Any?>>()
                val intent = Intent(fragment.requireContext(), AboutAppActivity::class.java)
                intent.putExtras(bundleOf(*extras))
                fragment.startActivity(intent)
            }
            // store page with update tracking parameters
            3 -> {
                AnalyticsLogger.logSettingsItemClicked("check_update", "click", null)
                // The tracking parameters are filled in before build() is called.
                val linkBuilder = LinkBuilder(0)
                val params = linkBuilder.params
                params["utm_source"] = "setting"
                params["utm_medium"] = "check_update"
                params["utm_campaign"] = "app_update"
                val uri = Uri.parse(linkBuilder.build())
                fragment.startActivity(Intent("android.intent.action.VIEW", uri))
            }
            // privacy policy page
            4 -> {
                AnalyticsLogger.logSettingsItemClicked("privacy_policy", "click", null)
                // If no app can handle the VIEW intent, the exception is caught and a toast is
                // shown instead of crashing.
                try {
                    val uri = Uri.parse("https://developer.example/privacy-policy")
                    fragment.startActivity(Intent("android.intent.action.VIEW", uri))
                } catch (e: ActivityNotFoundException) {
                    Toast.makeText(fragment.requireContext(), R.string.sett_link_open_error, Toast.LENGTH_SHORT).show()
                }
            }
            // app language
            else -> {
                AnalyticsLogger.logSettingsItemClicked("language", "open", null)
                val extras = arrayOf<Pair<String, Any?>>()
                val intent = Intent(fragment.requireContext(), ChangeLanguageActivity::class.java)
                intent.putExtras(bundleOf(*extras))
                fragment.startActivity(intent)
            }
        }
        // Returning true marks the click as handled.
        return true
    }

    override fun onPreferenceChange(preference: Preference, newValue: Any?): Boolean {
        // The value is assumed to be an Int from the seek bar; any other type throws
        // ClassCastException.
        val value = (newValue as Int).toString()
        val pending = fragment.pendingScaleUpdate
        val handler = fragment.handler
        // Cancelling the previous runnable means only the latest value is applied.
        if (pending != null) {
            handler.removeCallbacks(pending)
        }
        // debounce: apply the new value one second after the last change
        val update = ScaleUpdateRunnable(value, 11)
        handler.postDelayed(update, 1000L)
        fragment.pendingScaleUpdate = update
        // Returning true lets the preference keep the new value at once, while the posted runnable
        // runs later.
        return true
    }
}
