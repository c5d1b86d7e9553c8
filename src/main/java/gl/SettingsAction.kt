package gl

import analytics.session.AnalyticsHolder
import androidx.lifecycle.ViewModelProvider
import androidx.preference.Preference
import billing.BillingViewModel
import garsafen.lorrovel.R
import app.analytics.AnalyticsLogger
import app.view.ViewBindings

/**
 * One callback type serves several dialogs, selected by action: 0 builds the billing view model
 * for the fragment's lazy, 1 clears favorites, and any other value starts account deletion. The
 * result type is Any so the same class works as a lazy initializer and as a click action.
 */
class SettingsAction(
    val fragment: SettingsFragment,
    val action: Int
) : () -> Any {
    override fun invoke(): Any {
        return when (action) {
            // lazily resolves the billing view model of the fragment
            0 -> {
                ViewModelProvider(fragment)[BillingViewModel::class.java]
            }

            // "yes" of the clear favorites confirmation
            1 -> {
                AnalyticsLogger.logSettingsItemClicked("clear_favorites", "click", "confirm")
                val editor = AnalyticsHolder.getPrefs().favoritesPrefs.edit()
                // Overwrites the stored favorites data. apply() writes asynchronously, so the
                // toast can appear before the write finishes.
                editor.putString("infoFavoriteDataNew", "")
                editor.apply()
                ViewBindings.showToast(R.string.sett_toast_clean_favorite_list, fragment)
                Unit
            }

            else -> {
                // "yes" of the account deletion confirmation
                AnalyticsLogger.logSettingsItemClicked("account_delete", "click", "confirmed")
                // The flag is set before any work and is not reset here, so repeated "yes" taps
                // start deletion at most once per fragment instance.
                if (!fragment.deleteAccountStarted) {
                    fragment.deleteAccountStarted = true
                    fragment.findPreference<Preference>("deleteAccount")?.isEnabled = false
                    // The deletion itself (progress dialog, AcademyUserRepository, CoroutineBlock case 15)
                    // waits in gl/SettingsAccountDeletion.kt (staged): the academy's account code is not
                    // built yet.
                }
                Unit
            }
        }
    }
}
