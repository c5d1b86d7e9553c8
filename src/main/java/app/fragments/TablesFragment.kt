/*
 * Shows the list of reference tables. onViewCreated checks the toolbar and list views and observes
 * pro status from the activity's BillingViewModel. It then builds an ItemAdapter whose click
 * handler opens either the paywall or the chosen table's activity. flagEnabled holds the latest
 * pro status: the observer copies it into the adapter's unlocked flag, and the click handler
 * checks it on each click. A missing required view ends in a NullPointerException that names it.
 */
package app.fragments

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.analytics.AnalyticsLogger
import billing.BillingViewModel
import billing.ObserverAdapter
import garsafen.lorrovel.R
import garsafen.lorrovel.tables.ElectroNegativityActivity
import garsafen.lorrovel.tables.ElectrochemicalSeriesActivity
import garsafen.lorrovel.tables.ElectronShellActivity
import garsafen.lorrovel.tables.GeneralConstantsActivity
import garsafen.lorrovel.tables.IonizationActivity
import garsafen.lorrovel.tables.NeutronCrossActivity
import garsafen.lorrovel.tables.QualitativeReactionActivity
import garsafen.lorrovel.tables.SpectrActivity
import garsafen.lorrovel.tables.StandardElectrodePotentialsActivity
import garsafen.lorrovel.tables.dipoleMoments.DipoleMomentsNew
import garsafen.lorrovel.tables.indicators.GeneralIndicatorsActivity
import garsafen.lorrovel.tables.quataTorCarbons.QuataTorNew
import garsafen.lorrovel.tables.someAlcanes.SomeAlkanesNew
import garsafen.lorrovel.tables.solubilityTable.SolubilityTableActivity
import garsafen.lorrovel.ui.MyPaywall.Paywall.Paywall
import ui.ItemAdapter
import tutorial.GuideController
import app.guide.GuideStep

class TablesFragment : Fragment(R.layout.fragment_all_tables) {

    /**
     * Null until onViewCreated has found both required views.
     */
    private var tablesList: RecyclerView? = null
    /**
     * Assigned after the pro observer is registered, and the observer reads it, so it must be set
     * before the first value is delivered.
     */
    lateinit var tablesAdapter: ItemAdapter
    /**
     * Latest pro status, false until the observer delivers one. It is passed to the adapter when
     * the adapter is built and read on every click.
     */
    var flagEnabled: Boolean = false

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        // missingId always names the view being looked up, so the throw at the end reports the
        // first one not found.
        var missingId = R.id.otherToolbar
        if (ViewBindings.findChildViewById<View>(view, R.id.otherToolbar) as TextView? != null) {
            missingId = R.id.tablesList
            val tablesList = ViewBindings.findChildViewById<View>(view, R.id.tablesList) as RecyclerView?
            if (tablesList != null) {
                // The list is kept only after both required views are found; later code
                // dereferences it with !! on that basis.
                this.tablesList = tablesList
                val activity = requireActivity()

                ViewModelProvider(
                    activity.viewModelStore,
                    activity.defaultViewModelProviderFactory,
                    activity.defaultViewModelCreationExtras
                ).get(BillingViewModel::class)
                    .proMediator.observe(
                        viewLifecycleOwner,
                        ObserverAdapter(1) { param ->
                            flagEnabled = param as Boolean
                            val a = tablesAdapter
                            a.unlocked = flagEnabled
                            // notifyDataSetChanged() is called after unlocked is set so the adapter
                            // reflects the new value.
                            a.notifyDataSetChanged()
                            Unit
                        }
                    )
                // The adapter starts with the pro status known at this moment; later changes reach
                // it only through the observer above.
                tablesAdapter = ItemAdapter(
                    flagEnabled
                ) { tableItem, i ->
                    if (tableItem.isPro && !flagEnabled) {
                        // A pro table without pro opens the paywall and logs the event with true;
                        // opening a table logs false instead.
                        val intent = Intent(requireContext(), Paywall::class.java)
                        intent.putExtra("activityName", "pw_table")
                        startActivity(intent)
                        AnalyticsLogger.logTablesListOpen(tableItem.firebaseTableId, true)
                    } else {
                        // The id maps to a fixed activity. Any id outside 0 to 13 opens
                        // nothing and logs nothing.
                        val cls: Class<*>? = when (i) {
                            0 -> SolubilityTableActivity::class.java
                            1 -> ElectronShellActivity::class.java
                            2 -> QualitativeReactionActivity::class.java
                            3 -> QuataTorNew::class.java
                            4 -> IonizationActivity::class.java
                            5 -> SomeAlkanesNew::class.java
                            6 -> ElectrochemicalSeriesActivity::class.java
                            7 -> GeneralIndicatorsActivity::class.java
                            8 -> NeutronCrossActivity::class.java
                            9 -> ElectroNegativityActivity::class.java
                            10 -> GeneralConstantsActivity::class.java
                            11 -> DipoleMomentsNew::class.java
                            12 -> SpectrActivity::class.java
                            13 -> StandardElectrodePotentialsActivity::class.java
                            else -> null
                        }
                        cls?.let {
                            startActivity(Intent(requireContext(), it))
                            AnalyticsLogger.logTablesListOpen(tableItem.firebaseTableId, false)
                        }
                    }
                }

                // Built here but added to the list only after the adapter is set and the guide
                // step is requested.
                val itemDecoration = DividerItemDecoration(
                    requireContext(), DividerItemDecoration.VERTICAL
                )
                // setHasFixedSize tells RecyclerView that adapter content changes do not change
                // the list's own size, so it can skip some layout passes.
                tablesList.setHasFixedSize(true)
                tablesList.setAdapter(this.tablesAdapter)

                GuideController(
                    requireContext()
                ).showStep(
                    GuideStep.STEP_5_TABLES,
                    childFragmentManager,
                    viewLifecycleOwner.lifecycle,
                    1000L
                )

                tablesList.addItemDecoration(itemDecoration)
                // Returning here skips the throw below, which runs only when a lookup failed.
                return
            }
        }
        // getResourceName gives the missing id's package:type/name form for the error message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
