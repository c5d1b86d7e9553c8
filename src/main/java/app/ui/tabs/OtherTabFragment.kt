/*
 * Builds the "other" tab. onCreateView inflates the layout, checks that its two required child
 * views exist, wraps them in a DataRequest binding, fetches the activity-scoped BillingViewModel
 * and schedules guide step 6. onViewCreated then observes proMediator and replaces the
 * ComposeView's content with OtherTabScreen for each Boolean received. Both binding and
 * billingViewModel are set only in onCreateView, so onViewCreated relies on that method having
 * returned normally.
 */
package app.ui.tabs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import billing.BillingViewModel
import billing.ObserverAdapter
import bindings.DataRequest
import app.guide.GuideStep
import garsafen.lorrovel.R
import androidx.viewbinding.ViewBindings
import tutorial.GuideController

class OtherTabFragment : Fragment() {

    @JvmField
    var binding: DataRequest? = null

    /**
     * Reading this before onCreateView has assigned it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var billingViewModel: BillingViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val v = inflater.inflate(R.layout.fragment_tab_other2, container, false)

        // id tracks the view being checked, so the exception below names the first missing view.
        // With compose_view present and otherToolbar absent, the message names otherToolbar.
        var id = R.id.compose_view
        val id2 = ViewBindings.findChildViewById<View>(v, R.id.compose_view) as ComposeView?
        if (id2 != null) {
            id = R.id.otherToolbar
            if (ViewBindings.findChildViewById<View>(v, R.id.otherToolbar) as TextView? != null) {
                this.binding = DataRequest(17, v as LinearLayout, id2, false)

                val activity = requireActivity()

                // Using the activity's store makes this fragment share one BillingViewModel
                // instance with the activity and anything else scoped to it.
                billingViewModel = ViewModelProvider(
                    activity.viewModelStore,
                    activity.defaultViewModelProviderFactory,
                    activity.defaultViewModelCreationExtras
                ).get(BillingViewModel::class.java)

                // Requests STEP_6_OTHER with a 1000L argument, tied to the child fragment manager
                // and this fragment's view lifecycle.
                GuideController(requireContext())
                    .showStep(GuideStep.STEP_6_OTHER, childFragmentManager, viewLifecycleOwner.lifecycle, 1000L)

                return binding!!.root as LinearLayout
            }
        }
        val resourceName = v.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        billingViewModel.proMediator.observe(
            viewLifecycleOwner,
            ObserverAdapter(6) { param ->
                val v = param as Boolean
                with(binding!!) {
                    (composeView as ComposeView).setContent {
                        OtherTabScreen(v)
                    }
                }
            }
        )
    }
}
