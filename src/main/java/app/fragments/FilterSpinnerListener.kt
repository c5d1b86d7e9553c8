/*
 * Handles filter spinner selections for ElementListFragment. It maps the position to an item from
 * SpinnerItemLoader. A pro item chosen without pro opens the paywall and resets the spinner to
 * position 0; otherwise the property index goes to updateList and is saved in the view model.
 * syncGuard is shared with the fragment and lets the first index-0 selection pass without an
 * update.
 */
package app.fragments

import android.content.Intent
import android.view.View
import android.widget.AdapterView
import androidx.appcompat.widget.AppCompatSpinner
import loaders.SpinnerItemLoader
import kotlin.jvm.internal.Ref
import garsafen.lorrovel.ui.MyPaywall.Paywall.Paywall
import app.analytics.AnalyticsLogger

class FilterSpinnerListener(
    private val fragment: ElementListFragment,
    private val syncGuard: Ref.BooleanRef,
    private val updateList: (Int) -> Unit
) : AdapterView.OnItemSelectedListener {

    override fun onItemSelected(
        parent: AdapterView<*>,
        view: View?,
        position: Int,
        id: Long
    ) {

        // Maps the spinner position to the property index.
        val item = SpinnerItemLoader.load(fragment.requireContext())[position]
        val index = item.index

        // If it's PRO and user is NOT pro → open paywall
        if (item.isPro && !fragment.proStatus) {

            val intent = Intent(fragment.requireContext(), Paywall::class.java).apply {
                putExtra("activityName", "pw_list")
                fragment.startActivity(this)
            }

            (fragment.listBinding!!.spinnerFilter).setSelection(0)
            AnalyticsLogger.logDialogProClick(index, "dialog_list_property")

            return
        }

        // Only the first index-0 selection just sets the guard and leaves the list as it is. Every
        // later selection, index 0 included, updates the list and the view model.
        if (index == 0 && !syncGuard.element) {
            syncGuard.element = true
        } else {
            updateList.invoke(index)
            fragment.getViewModel().filterIndex = index
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>) {}
}
