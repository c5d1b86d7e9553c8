/*
 * Turns a toolbar press into an action chosen by mode. Modes 0 and 1 log a click and open the
 * property or family dialog, 2 clears the family filter, and 3 opens the paywall. Any other value
 * opens QRActivity for pro users and the paywall otherwise. It reads the fragment's binding and
 * context, so the fragment's view must exist when invoke runs.
 */
package app.fragments

import android.content.Intent
import app.analytics.AnalyticsLogger
import androidx.core.os.bundleOf
import garsafen.lorrovel.R
import garsafen.lorrovel.pro.qr.QRActivity
import garsafen.lorrovel.ui.MyPaywall.Paywall.Paywall

class ToolbarClickHandler(val fragment: ToolbarFragment, val mode: Int) : () -> Unit {
    override fun invoke() {

        when (mode) {
            0 -> {

                AnalyticsLogger.logGridButtonClick("toolbar_property")
                fragment.showPropertyDialog()
            }
            1 -> {

                AnalyticsLogger.logGridButtonClick("toolbar_family")
                fragment.showFamilyDialog()
            }
            2 -> {

                AnalyticsLogger.logGridButtonClick("toolbar_family_clear")
                // Passes 11 and 0 to applyFilterState, then resets the family label, sets the
                // color view to 0x0 (fully transparent) and hides familyFab.
                fragment.applyFilterState(11, 0)
                fragment.binding.familyTitle.setText(R.string.name_ab)
                fragment.binding.familyColorView.setBackgroundColor(0x0)

                fragment.binding.familyFab.hide()
            }
            3 -> {

                // Carries the same activityName extra as the other paywall paths, packed into a
                // Bundle through bundleOf.
                val extras = arrayOf("activityName" to "pw_random")

                val intent = Intent(
                    fragment.requireContext(),
                    Paywall::class.java
                )
                intent.putExtras(bundleOf(*extras))
                fragment.startActivity(intent)
            }
            else -> {

                // proStatus is read at press time, so a status change after the handler was
                // created is still honoured.
                if (fragment.proStatus) {
                    AnalyticsLogger.logGridButtonClick("qr_start")

                    val intent = Intent(fragment.requireContext(), QRActivity::class.java)
                    fragment.startActivity(intent)
                } else {
                    AnalyticsLogger.logGridButtonClick("qr_start_pro")

                    val intent = Intent(fragment.requireContext(), Paywall::class.java)
                    intent.putExtra("activityName", "pw_qr")
                    fragment.startActivity(intent)
                }
            }
        }
    }
}
