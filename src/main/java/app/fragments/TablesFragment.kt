package app.fragments

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import billing.BillingViewModel
import billing.ObserverAdapter
import app.actions2.ViewCallbackDispatcher
import garsafen.lorrovel.R
import ui.ItemAdapter
import tutorial.GuideController
import app.guide.GuideStep

class TablesFragment : Fragment(R.layout.fragment_all_tables) {

    private var binding: c8.u_2? = null
    lateinit var tablesAdapter: ItemAdapter
    var flagEnabled: Boolean = false

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        // missingId tracks the view being checked, so the error below names the first required
        // view that was absent.
        var missingId = R.id.otherToolbar
        if (yf.a_2.n(view, R.id.otherToolbar) as TextView? != null) {
            missingId = R.id.tablesList
            val tablesList = yf.a_2.n(view, R.id.tablesList) as RecyclerView?
            if (tablesList != null) {
                // The binding is created only after both required views are found; later code
                // dereferences it with !! on that basis.
                this.binding = c8.u_2(17, view as LinearLayout, tablesList)
                val activity = requireActivity()

                // The billing view model is scoped to the activity, so the pro status observed
                // here is shared with other fragments of that activity.
                ViewModelProvider(
                    activity.viewModelStore,
                    activity.defaultViewModelProviderFactory,
                    activity.defaultViewModelCreationExtras
                ).get(BillingViewModel::class)
                    .proMediator.observe(
                        viewLifecycleOwner,
                        ObserverAdapter(
                            1,
                            ViewCallbackDispatcher(this, 1)
                        )
                    )
                // flagEnabled is read once here; changing it after the view is created does not
                // reach this adapter.
                tablesAdapter = ItemAdapter(
                    flagEnabled,
                    b1.n1_2(this, 24)
                )

                val itemDecoration = w6.r_2(
                    requireContext()
                )
                (
                                this
                                .binding!!
                                .c as RecyclerView?)!!
                .setHasFixedSize(true)
                (
                                this
                                .binding!!
                                .c as RecyclerView?)!!
                .setAdapter(this.tablesAdapter)

                // The guide is tied to the view lifecycle and shown after a 1000 ms delay.
                GuideController(
                    requireContext()
                ).showStep(
                    GuideStep.STEP_5_TABLES,
                    childFragmentManager,
                    viewLifecycleOwner.lifecycle,
                    1000L
                )

                    (
                                    this
                                    .binding!!
                                    .c as RecyclerView?

                                    )!!
                .g(
                    itemDecoration
                )
                return
            }
        }
        // Reached only when a required view is missing; view lookups above return early on
        // success.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
