package gl

import app.lambda.ScaleUpdateRunnable
import app.serialization.FragmentCallback
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.res.Resources
import android.net.Uri
import android.util.TypedValue
import android.widget.TextView
import androidx.preference.Preference
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.data.AppPrefs
import billing.BillingManager
import billing.BillingViewModel
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.firebase.auth.FirebaseAuth
import d6.DismissAction
import app.support.MailUtils
import lambdas.DialogSelectAction
import f3.ColorPickAction
import garsafen.lorrovel.R
import garsafen.lorrovel.ui.AboutAppActivity
import garsafen.lorrovel.ui.ChangeLanguageActivity
import app.util3.CellScaleHelper
import p6.ComponentProvider
import p6.PreferenceChangeListener
import referrer.LinkBuilder
import app.analytics.AnalyticsLogger
import ra.MaterialDialogBuilder
import u7.IntentUtils
import ui.DialogCategoryAdapter
import yf.ViewBindings

/**
 * The action picks the branch. The fragment registers 0–9 and 11 as click listeners and 10 as the
 * seek bar change listener.
 */
class SettingsPreferenceListener(
    val fragment: SettingsFragment,
    val action: Int
) : ComponentProvider, PreferenceChangeListener {
    override fun onPreferenceClick(preference: Preference) {
        when (action) {
            // reset table scale
            0 -> {
                AnalyticsLogger.logEvent("reset_scale", "click", null)
                CellScaleHelper.applyScale(fragment.requireContext(), 1.2f)
                val editor = AppPrefs.getInstance().settingsPrefs.edit()
                editor.putFloat("periodicTableScale", 1.15f)
                editor.apply()
                ViewBindings.showToast(R.string.sett_default_size_toast, fragment)
            }
            // ask before clearing favorites
            1 -> {
                AnalyticsLogger.logEvent("clear_favorites", "open", null)
                fragment.showConfirmationDialog(
                    R.layout.dialog_confirmation,
                    null,
                    DismissAction(7),
                    SettingsAction(fragment, 1)
                )
            }
            // about screen
            2 -> {
                AnalyticsLogger.logEvent("about_app", "open", null)
                val extras = arrayOf<Pair<String, Any?>>()
                val intent = Intent(fragment.requireContext(), AboutAppActivity::class.java)
                IntentUtils.putExtras(intent, extras)
                fragment.startActivity(intent)
            }
            // store page with update tracking parameters
            3 -> {
                AnalyticsLogger.logEvent("check_update", "click", null)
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
                AnalyticsLogger.logEvent("privacy_policy", "click", null)
                // With no app to handle the link, a toast is shown instead of a crash.
                try {
                    val uri = Uri.parse("https://developer.example/privacy-policy")
                    fragment.startActivity(Intent("android.intent.action.VIEW", uri))
                } catch (e: ActivityNotFoundException) {
                    ViewBindings.showToast(R.string.sett_link_open_error, fragment)
                }
            }
            // subscription management, with the last sku when it is still active
            5 -> {
                val billingPrefs = AppPrefs.getInstance().billingPrefs
                // A missing or null value is folded into a non-null string.
                val lastSku = billingPrefs.getString("lastSku", "") ?: ""
                // The last sku is used only when the user is premium and it is one of the known
                // subscription skus. Otherwise the general subscriptions page opens.
                val sku = if (AppPrefs.getInstance().isPremium() && BillingManager.subscriptionSkus.contains(lastSku)) {
                    lastSku
                } else {
                    null
                }
                AnalyticsLogger.logEvent("sub_manage", "click", if (sku != null) "with_sku" else "no_sku")
                // With a sku, the link also carries the sku and the package, so the store can open
                // that subscription directly.
                val url = if (sku != null && sku.length != 0) {
                    "https://play.google.com/store/account/subscriptions?sku=" + sku + "&package=garsafen.lorrovel"
                } else {
                    "https://play.google.com/store/account/subscriptions"
                }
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
                        onComplete = FragmentCallback(fragment, 27)
                    )
                }
            }
            // ask before deleting the account
            7 -> {
                // Once deletion has started, the confirmation is not offered again.
                if (!fragment.deleteAccountStarted) {
                    AnalyticsLogger.logEvent("account_delete", "open", null)
                    val auth = FirebaseAuth.getInstance()
                    val user = auth.currentUser
                    fragment.showConfirmationDialog(
                        R.layout.dialog_delete_account,
                        if (user != null && user.isAnonymous) R.string.setting_academy_delete_subtitle_guest else null,
                        DismissAction(8),
                        SettingsAction(fragment, 2)
                    )
                }
            }
            // error report
            8 -> {
                AnalyticsLogger.logEvent("report_error", "click", null)
                MailUtils.sendReport(fragment.requireContext(), "Periodic Table - Report")
            }
            // table form picker
            9 -> {
                AnalyticsLogger.logEvent("table_form", "open", null)
                val icons = listOf(R.drawable.setting_color_form_color1, R.drawable.setting_color_form_color2)
                val titles = fragment.resources.getStringArray(R.array.table_style1)
                val values = fragment.resources.getStringArray(R.array.table_style2)
                val onSelected = ColorPickAction(28)
                // Corner radius 18 dp uses the system display metrics; at density 3.0 that is 54
                // px.
                val builder = MaterialDialogBuilder(fragment.requireContext(), R.style.Theme_MaterialComponents_Dialog)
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
            // app language
            else -> {
                AnalyticsLogger.logEvent("language", "open", null)
                val extras = arrayOf<Pair<String, Any?>>()
                val intent = Intent(fragment.requireContext(), ChangeLanguageActivity::class.java)
                IntentUtils.putExtras(intent, extras)
                fragment.startActivity(intent)
            }
        }
    }

    override fun onPreferenceChange(preference: Preference, newValue: Any?) {
        // The seek bar reports an Int. Any other type throws ClassCastException here.
        val value = (newValue as Int).toString()
        val pending = fragment.pendingScaleUpdate
        val handler = fragment.handler
        // Debounce: a still-pending update is cancelled, so only the last value within one second
        // is applied. Changes at 0 ms and 400 ms apply only the second, at 1400 ms.
        if (pending != null) {
            handler.removeCallbacks(pending)
        }
        // debounce: apply the new value one second after the last change
        val update = ScaleUpdateRunnable(value, 11)
        handler.postDelayed(update, 1000L)
        // Remembered so the next change can cancel it.
        fragment.pendingScaleUpdate = update
    }
}
