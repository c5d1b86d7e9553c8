package app.fragments

import android.content.Intent
import android.view.View
import android.widget.AdapterView
import androidx.appcompat.widget.AppCompatSpinner
import app.periodic.dispatch.PeriodicDispatcher
import cd.FilterOptions
import kotlin.jvm.internal.Ref
import garsafen.lorrovel.ui.MyPaywall.Paywall.Paywall
import app.analytics.AnalyticsLogger

class FilterSpinnerListener(
    private val fragment: ElementListFragment,
    private val syncGuard: Ref.BooleanRef,
    private val updateList: PeriodicDispatcher
) : AdapterView.OnItemSelectedListener {

    override fun onItemSelected(
        parent: AdapterView<*>,
        view: View?,
        position: Int,
        id: Long
    ) {

        // Maps the spinner position to an option index, which then indexes the same list again for
        // the pro check.
        val index = FilterOptions.getItems(fragment.requireContext())[position].index

        // If it's PRO and user is NOT pro → open paywall
        if (FilterOptions.getItems(fragment.requireContext())[index].proOnly && !fragment.proStatus) {

            val intent = Intent(fragment.requireContext(), Paywall::class.java).apply {
                u7.s_2.B(this, Pair("activityName", "pw_list"))
                fragment.startActivity(this)
            }

            (fragment.listBinding!!.e as AppCompatSpinner).setSelection(0)
            AnalyticsLogger.logDialogProClick(index, "dialog_list_property")

            return
        }

        // The first selection of index 0 is swallowed once, since setting the adapter and initial
        // selection fires this listener without user input; later selections always update the
        // list and stored filter.
        if (index == 0 && !syncGuard.element) {
            syncGuard.element = true
        } else {
            updateList.invoke(index)
            fragment.getViewModel().filterIndex = index
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>) {}
}
