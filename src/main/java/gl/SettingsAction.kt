package gl

import app.dispatch.CoroutineBlock
import android.widget.ProgressBar
import androidx.lifecycle.ViewModelProvider
import androidx.preference.Preference
import app.data.AppPrefs
import billing.BillingViewModel
import app.auth.AcademyUserRepository
import kotlinx.coroutines.launch
import garsafen.lorrovel.R
import app.analytics.AnalyticsLogger
import ra.MaterialDialogBuilder
import yf.ViewBindings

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
                AnalyticsLogger.logEvent("clear_favorites", "click", "confirm")
                val editor = AppPrefs.getInstance().favoritesPrefs.edit()
                // Overwrites the stored favorites data. apply() writes asynchronously, so the
                // toast can appear before the write finishes.
                editor.putString("infoFavoriteDataNew", "")
                editor.apply()
                ViewBindings.showToast(R.string.sett_toast_clean_favorite_list, fragment)
                Unit
            }

            else -> {
                // "yes" of the account deletion confirmation
                AnalyticsLogger.logEvent("account_delete", "click", "confirmed")
                // The flag is set before any work and is not reset here, so repeated "yes" taps
                // start deletion at most once per fragment instance.
                if (!fragment.deleteAccountStarted) {
                    fragment.deleteAccountStarted = true
                    fragment.findPreference<Preference>("deleteAccount")?.isEnabled = false
                    // 24 dp converted to pixels; at density 2.0 that is 48 px.
                    val padding = (24 * fragment.resources.displayMetrics.density).toInt()
                    val builder = MaterialDialogBuilder(fragment.requireContext(), 0)
                    val progressBar = ProgressBar(fragment.requireContext())
                    progressBar.isIndeterminate = true
                    progressBar.setPadding(padding, padding, padding, padding)
                    builder.setView(progressBar)
                    // A non-cancelable progress dialog keeps the user from dismissing it while
                    // deletion runs.
                    builder.setCancelable(false)
                    // Kept so onDestroyView can dismiss it.
                    fragment.dialog = builder.show()
                    val repository = AcademyUserRepository(fragment.requireActivity())
                    // Runs on the companion scope, which this class never cancels, so the work is
                    // not stopped when the view is destroyed.
                    SettingsFragment.scope.launch(block = CoroutineBlock(repository, fragment, null, 15))
                }
                Unit
            }
        }
    }
}
