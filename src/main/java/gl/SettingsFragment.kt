package gl

import app.lambda.ScaleUpdateRunnable
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.preference.Preference
import androidx.preference.SeekBarPreference
import androidx.preference.SwitchPreferenceCompat
import app.util2.setOnClickAction
import com.google.android.material.shape.MaterialShapeDrawable
import app.ui.callbacks.MixedCallbacks
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import garsafen.lorrovel.R
import p6.PreferenceFragmentCompat
import ra.MaterialDialogBuilder

class SettingsFragment : PreferenceFragmentCompat() {

    /**
     * Creation is deferred to the first value access, after the fragment is attached.
     * ViewModelProvider needs the fragment's view model store, which is unavailable before
     * attachment.
     */
    val viewModel = lazy(SettingsAction(this, 0))

    /**
     * Main looper, so debounced scale updates run on the UI thread.
     */
    val handler = Handler(Looper.getMainLooper())

    /**
     * The last posted scale update, kept so a newer change can cancel it.
     */
    var pendingScaleUpdate: ScaleUpdateRunnable? = null

    /**
     * Guards against repeated taps. They are never reset in this class, so they last for the
     * fragment instance.
     */
    var subRestoreStarted = false
    var deleteAccountStarted = false

    var dialog: AlertDialog? = null

    companion object {
        /**
         * Shared by all instances and never cancelled here. SupervisorJob keeps one failed child
         * from cancelling the others.
         */
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    }


    override fun onDestroyView() {
        // Dismisses the deletion progress dialog so its window does not outlive the view.
        dialog?.dismiss()
        dialog = null
        super.onDestroyView()
    }


    override fun onCreatePreferences(rootKey: String?) {
        setPreferencesFromResource(R.xml.preferences, rootKey)

        // Each key must exist in the preferences XML, or !! throws while the screen is created.
        findPreference<SwitchPreferenceCompat>("AppLightTheme")!!.onPreferenceChangeListener =
            MixedCallbacks(4)
        findPreference<Preference>("form")!!.onPreferenceClickListener = SettingsPreferenceListener(this, 9)
        findPreference<SwitchPreferenceCompat>("isPeriodicTableFullscreen")!!.onPreferenceChangeListener =
            MixedCallbacks(5)
        findPreference<SeekBarPreference>("text_size_new_new")!!.onPreferenceChangeListener =
            SettingsPreferenceListener(this, 10)
        findPreference<Preference>("langClickable")!!.onPreferenceClickListener = SettingsPreferenceListener(this, 11)

        findPreference<Preference>("resetScale")!!.onPreferenceClickListener = SettingsPreferenceListener(this, 0)
        findPreference<Preference>("clearFavElInfoList")!!.onPreferenceClickListener =
            SettingsPreferenceListener(this, 1)
        findPreference<Preference>("AboutApp")!!.onPreferenceClickListener = SettingsPreferenceListener(this, 2)
        findPreference<Preference>("market")!!.onPreferenceClickListener = SettingsPreferenceListener(this, 3)
        findPreference<Preference>("privacyPolicy")!!.onPreferenceClickListener = SettingsPreferenceListener(this, 4)

        findPreference<Preference>("subManage")!!.onPreferenceClickListener = SettingsPreferenceListener(this, 5)
        findPreference<Preference>("subRestore")!!.onPreferenceClickListener = SettingsPreferenceListener(this, 6)
        findPreference<Preference>("deleteAccount")!!.onPreferenceClickListener = SettingsPreferenceListener(this, 7)
        findPreference<Preference>("error")!!.onPreferenceClickListener = SettingsPreferenceListener(this, 8)

        findPreference<Preference>("version")!!.summary = "4.1.6"
    }


    override fun setDivider(divider: Drawable?) {
        // Always passes null, so no divider is drawn whatever the caller supplies.
        super.setDivider(null)
    }


    fun showConfirmationDialog(
        dialogId: Int,
        textId: Int?,
        noAction: () -> Any?,
        yesAction: () -> Any?
    ) {
        // The background is cast with as?, so a non-material background simply keeps its corners.
        // The radius is 15 dp.
        val builder = MaterialDialogBuilder(requireContext(), R.style.Theme_MaterialComponents_Dialog)
        (builder.background as? MaterialShapeDrawable)?.setCornerSize(
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                15f,
                Resources.getSystem().displayMetrics
            )
        )
        builder.setView(dialogId)
        // show() comes first so the layout is inflated before findViewById. The layout must
        // contain yesBtn and noBtn, and a null textId leaves the subtitle as defined in the
        // layout.
        builder.show()
            .apply {
                if (textId != null) {
                    findViewById<TextView>(R.id.tvDialogSubtitle)?.setText(textId)
                }
                findViewById<View>(R.id.yesBtn)!!.setOnClickAction(ElementDescriptor(this, yesAction, 0))
                findViewById<View>(R.id.noBtn)!!.setOnClickAction(ElementDescriptor(this, noAction, 1))
            }
    }

}
