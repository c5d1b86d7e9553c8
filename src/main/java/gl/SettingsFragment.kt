/*
 * Builds the settings screen from the preferences XML and gives each preference a
 * SettingsSwitchListener or SettingsPreferenceListener chosen by an integer action code. Those
 * listeners read and write this fragment's shared state: the main-thread handler and pending scale
 * runnable used to debounce text-size changes, the started flags that keep one-shot operations
 * from running twice, and the open dialog.
 */
package gl

import app.lambda.ScaleUpdateRunnable
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.SeekBarPreference
import androidx.preference.SwitchPreferenceCompat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import garsafen.lorrovel.R

class SettingsFragment : PreferenceFragmentCompat() {

    /**
     * Bound to the main looper so runnables posted by the listeners run on the UI thread.
     */
    val handler = Handler(Looper.getMainLooper())

    /**
     * The last text-size update posted but not yet run, so a newer change can cancel it; null
     * before the first change.
     */
    var pendingScaleUpdate: ScaleUpdateRunnable? = null

    var subRestoreStarted = false
    /**
     * SettingsAction sets this on the first account deletion confirmation and checks it, so a
     * repeated confirmation does nothing.
     */
    var deleteAccountStarted = false

    var dialog: AlertDialog? = null

    companion object {
        /**
         * Shared by every instance and never cancelled here; the SupervisorJob keeps one failing
         * child from cancelling the rest.
         */
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    }


    override fun onDestroyView() {
        // Dismissing here keeps an open dialog from outliving the view it belongs to.
        dialog?.dismiss()
        dialog = null
        super.onDestroyView()
    }


    override fun onCreatePreferences(savedInstanceState: android.os.Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.preferences, rootKey)

        // The !! throws if a key is missing from the XML; code 10 is the only change listener of
        // SettingsPreferenceListener, the others are click listeners.
        findPreference<SwitchPreferenceCompat>("AppLightTheme")!!.onPreferenceChangeListener =
            SettingsSwitchListener(4)
        findPreference<SwitchPreferenceCompat>("isPeriodicTableFullscreen")!!.onPreferenceChangeListener =
            SettingsSwitchListener(5)
        findPreference<SeekBarPreference>("text_size_new_new")!!.onPreferenceChangeListener =
            SettingsPreferenceListener(this, 10)
        findPreference<Preference>("langClickable")!!.onPreferenceClickListener = SettingsPreferenceListener(this, 11)

        findPreference<Preference>("AboutApp")!!.onPreferenceClickListener = SettingsPreferenceListener(this, 2)
        findPreference<Preference>("market")!!.onPreferenceClickListener = SettingsPreferenceListener(this, 3)
        findPreference<Preference>("privacyPolicy")!!.onPreferenceClickListener = SettingsPreferenceListener(this, 4)


        // resetScale, clearFavElInfoList, subManage, subRestore, deleteAccount, error and form are in
        // gl/SettingsPendingListener.kt.
        bindPendingPreferences()
        findPreference<Preference>("version")!!.summary = "4.1.6"
    }


    /**
     * Always passes null, whatever divider is asked for, so no dividers are drawn.
     */
    override fun setDivider(divider: Drawable?) {
        super.setDivider(null)
    }

}
