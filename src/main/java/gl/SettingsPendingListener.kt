package gl

import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.res.Resources
import android.net.Uri
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.preference.Preference
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import analytics.session.AnalyticsHolder
import app.support.MailUtils
import billing.BillingManager
import billing.BillingViewModel
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.firebase.auth.FirebaseAuth
import garsafen.lorrovel.R
import garsafen.lorrovel.ui.main.periodic.PeriodicCellViewNew
import app.analytics.AnalyticsLogger
import app.view.ViewBindings
import ui.DialogCategoryAdapter

// The settings rows moved out of SettingsPreferenceListener and SettingsFragment: reset scale,
// clear favourites and delete account (SettingsAction), subManage and subRestore (billing), error
// report (MailUtils) and the table form picker (DialogCategoryAdapter).
// SettingsFragment.onCreatePreferences calls bindPendingPreferences().

fun SettingsFragment.bindPendingPreferences() {
        // The numbers pick the branch in SettingsPendingListener.onPreferenceClick. Each !! throws
        // if the key is missing from the preference screen.
        findPreference<Preference>("form")!!.onPreferenceClickListener = SettingsPendingListener(this, 9)
        findPreference<Preference>("resetScale")!!.onPreferenceClickListener = SettingsPendingListener(this, 0)
        findPreference<Preference>("clearFavElInfoList")!!.onPreferenceClickListener =
            SettingsPendingListener(this, 1)
        findPreference<Preference>("subManage")!!.onPreferenceClickListener = SettingsPendingListener(this, 5)
        findPreference<Preference>("subRestore")!!.onPreferenceClickListener = SettingsPendingListener(this, 6)
        findPreference<Preference>("deleteAccount")!!.onPreferenceClickListener = SettingsPendingListener(this, 7)
        findPreference<Preference>("error")!!.onPreferenceClickListener = SettingsPendingListener(this, 8)
}

/**
 * Creation is deferred to the first value access, after the fragment is attached.
 * ViewModelProvider needs the fragment's view model store, which is unavailable before
 * attachment.
 */
val SettingsFragment.viewModel: Lazy<Any> get() = lazy(SettingsAction(this, 0))

fun SettingsFragment.showConfirmationDialog(
    dialogId: Int,
    textId: Int?,
    noAction: () -> Any?,
    yesAction: () -> Any?
) {
    // The background is cast with as?, so a non-material background simply keeps its corners.
    // The radius is 15 dp.
    val builder = MaterialAlertDialogBuilder(requireContext(), R.style.Theme_MaterialComponents_Dialog)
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
            // Each !! throws if the layout lacks that button.
            findViewById<View>(R.id.yesBtn)!!.setOnClickListener(ElementDescriptor(this, yesAction, 0))
            findViewById<View>(R.id.noBtn)!!.setOnClickListener(ElementDescriptor(this, noAction, 1))
        }
}

/** A button of the confirmation dialog (kind 0 yes, 1 no): it closes the dialog, then runs its action. */
class ElementDescriptor(val dialog: AlertDialog, val action: () -> Any?, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        // Dismissed before the action, so the action can open another dialog.
        dialog.dismiss()
        action()
    }
}

/** The "no" of a confirmation: closing the dialog is all it does. */
object DismissAction : () -> Any? {
    override fun invoke(): Any? = null
}

/**
 * The end of a restore (moved from the grab-bag work/constraints/DispatchRunnable.kt, case 9): the
 * row is enabled again and the result is logged and shown.
 */
class SubRestoreCallback(val fragment: SettingsFragment) : (Boolean) -> Unit {
    override fun invoke(restored: Boolean) {
        // The flag and row are reset first, so another restore can start whatever the result.
        fragment.subRestoreStarted = false
        fragment.findPreference<Preference>("subRestore")?.isEnabled = true
        AnalyticsLogger.logSettingsItemClicked("sub_restore", "click", if (restored) "restored" else "none")
        val context = fragment.context
        // The fragment may be detached when the restore ends, and then the toast is skipped.
        if (context != null) {
            Toast.makeText(
                context,
                if (restored) R.string.premium_restore_toast_good else R.string.premium_restore_toast_bad,
                Toast.LENGTH_SHORT
            ).show()
        }
    }
}

/** A row of the table form picker: it closes the dialog and hands on the value of the row. */
class DialogSelectAction(
    val dialog: AlertDialog,
    val onSelected: (String) -> Any?,
    val values: Array<String>,
    val kind: Int
) : (Int, String) -> Any? {
    override fun invoke(index: Int, label: String): Any? {
        dialog.dismiss()
        // titles and values are parallel arrays, and the row index must be valid for values.
        return onSelected(values[index])
    }
}

/** The picked table form ("table1" long, "table2" short), stored under "form" for the table. */
object ColorPickAction : (String) -> Any? {
    override fun invoke(form: String): Any? {
        AnalyticsLogger.logSettingsItemClicked("table_form", "click", form)
        // PeriodicViewGroupNew reads "form" when it is created, so only tables built later use the
        // new form.
        AnalyticsHolder.getPrefs().defaultPrefs.edit().putString("form", form).apply()
        return null
    }
}

class SettingsPendingListener(
    val fragment: SettingsFragment,
    val action: Int
) : Preference.OnPreferenceClickListener {
    override fun onPreferenceClick(preference: Preference): Boolean {
        when (action) {
            // reset table scale
            0 -> {
                AnalyticsLogger.logSettingsItemClicked("reset_scale", "click", null)
                // Recomputes the sizes shared by every PeriodicCellViewNew. Cells already on
                // screen take them when they are measured and drawn again.
                PeriodicCellViewNew.initMetrics(fragment.requireContext(), 1.2f)
                val editor = AnalyticsHolder.getPrefs().defaultPrefs.edit()
                editor.putFloat("periodicTableScale", 1.15f)
                editor.apply()
                ViewBindings.showToast(R.string.sett_default_size_toast, fragment)
            }
            // ask before clearing favorites
            1 -> {
                AnalyticsLogger.logSettingsItemClicked("clear_favorites", "open", null)
                fragment.showConfirmationDialog(
                    R.layout.dialog_confirmation,
                    null,
                    DismissAction,
                    SettingsAction(fragment, 1)
                )
            }
            // subscription management, with the last sku when it is still active
            5 -> {
                val billingPrefs = AnalyticsHolder.getPrefs().securePrefs
                // A missing or null value is folded into a non-null string.
                val lastSku = billingPrefs.getString("lastSku", "") ?: ""
                // The last sku is used only when the user is premium and it is one of the known
                // subscription skus. Otherwise the general subscriptions page opens.
                val sku = if (AnalyticsHolder.getPrefs().isPro() && BillingManager.monthlySkus.contains(lastSku)) {
                    lastSku
                } else {
                    null
                }
                AnalyticsLogger.logSettingsItemClicked("sub_manage", "click", if (sku != null) "with_sku" else "no_sku")
                // With a sku, the link also carries the sku and the package, so the store can open
                // that subscription directly.
                val url = if (sku != null && sku.length != 0) {
                    "https://play.google.com/store/account/subscriptions?sku=" + sku + "&package=garsafen.lorrovel"
                } else {
                    "https://play.google.com/store/account/subscriptions"
                }
                // When no app can open the link, ActivityNotFoundException is caught and a toast
                // is shown.
                try {
                    val uri = Uri.parse(url)
                    fragment.startActivity(Intent("android.intent.action.VIEW", uri))
                } catch (e: ActivityNotFoundException) {
                    ViewBindings.showToast(R.string.sett_sub_manage_error, fragment)
                }
            }
            // restore purchases once
            6 -> {
                // The flag and the disabled preference are set before the request, so a second tap
                // does nothing.
                if (!fragment.subRestoreStarted) {
                    fragment.subRestoreStarted = true
                    fragment.findPreference<Preference>("subRestore")?.isEnabled = false
                    (fragment.viewModel.value as BillingViewModel).restorePurchases(
                        onComplete = SubRestoreCallback(fragment)
                    )
                }
            }
            // ask before deleting the account
            7 -> {
                // Once deletion has started, the confirmation is not offered again.
                if (!fragment.deleteAccountStarted) {
                    AnalyticsLogger.logSettingsItemClicked("account_delete", "open", null)
                    val auth = FirebaseAuth.getInstance()
                    val user = auth.currentUser
                    fragment.showConfirmationDialog(
                        R.layout.dialog_delete_account,
                        if (user != null && user.isAnonymous) R.string.setting_academy_delete_subtitle_guest else null,
                        DismissAction,
                        SettingsAction(fragment, 2)
                    )
                }
            }
            // error report
            8 -> {
                AnalyticsLogger.logSettingsItemClicked("report_error", "click", null)
                MailUtils.sendReport(fragment.requireContext(), "Periodic Table - Report")
            }
            // table form picker
            9 -> {
                AnalyticsLogger.logSettingsItemClicked("table_form", "open", null)
                // Icons, titles and values are matched by position, so both arrays must follow the
                // order of the two icons.
                val icons = listOf(R.drawable.setting_color_form_color1, R.drawable.setting_color_form_color2)
                val titles = fragment.resources.getStringArray(R.array.table_style1)
                val values = fragment.resources.getStringArray(R.array.table_style2)
                val onSelected = ColorPickAction
                // Corner radius 18 dp uses the system display metrics; at density 3.0 that is 54
                // px.
                val builder = MaterialAlertDialogBuilder(fragment.requireContext(), R.style.Theme_MaterialComponents_Dialog)
                (builder.background as MaterialShapeDrawable).setCornerSize(
                    TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        18f,
                        Resources.getSystem().displayMetrics
                    )
                )
                builder.setView(R.layout.dialog_table_category)
                // show() must come before findViewById, because the dialog's views exist only
                // after it is shown. The layout must contain both ids, or !! throws.
                val dialog = builder.show()
                val grid = dialog.findViewById<RecyclerView>(R.id.categoriesGrid)!!
                grid.layoutManager = LinearLayoutManager(fragment.requireContext())
                val selectAction = DialogSelectAction(dialog, onSelected, values, 2)
                grid.adapter = DialogCategoryAdapter(icons, titles, selectAction)
                dialog.findViewById<TextView>(R.id.tvDialogTitle)!!.setText(R.string.sett_grid_form)
            }
        }
        return true
    }
}
