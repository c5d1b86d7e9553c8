/*
 * Shows the element list tab. onViewCreated looks up the required views, builds the binding and
 * wires a RecyclerView, a filter spinner and a sort button to one ElementListAdapter2. The
 * activity-scoped IsotopeViewModel keeps the filter index and scroll position across view
 * recreation. Pro status from the activity's BillingViewModel arrives through ElementListLambda id
 * 0, which unlocks spinner items. Spinner selections go through FilterSpinnerListener, and the
 * filter and the sort button share one sort-mode counter; if any lookup fails, the method throws
 * before wiring anything.
 */
package app.fragments

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatSpinner
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import billing.BillingViewModel
import billing.ObserverAdapter
import kotlin.jvm.internal.Ref
import garsafen.lorrovel.R
import garsafen.lorrovel.ui.main.periodic.PeriodicCellViewNew
import layouts.ElementListBinding
import ui.ElementListAdapter2
import ui.ElementSpinnerAdapter
import tutorial.GuideController
import app.guide.GuideStep

class ElementListFragment : Fragment(R.layout.fragment_tab_element_list) {

    /**
     * Set only in onViewCreated, after every required view is found; this class and
     * FilterSpinnerListener dereference it with !!, so it must not be read before then.
     */
    var listBinding: ElementListBinding? = null
    /**
     * Assigned after the pro observer is registered, and the observer's lambda reads it, so it
     * must be set before the observer first delivers a value.
     */
    lateinit var listSpinnerAdapter: ElementSpinnerAdapter
    /**
     * Latest pro status from the billing observer, false until the first value arrives. It seeds
     * the spinner adapter, is checked by FilterSpinnerListener and is sent along with element
     * clicks.
     */
    var proStatus: Boolean = false

    // ------------------------------------------------------------------------
    // ViewModel (lazy, scoped to the activity)
    // ------------------------------------------------------------------------
    val viewModelLazy = activityViewModels<IsotopeViewModel>()

    // ------------------------------------------------------------------------
    // onCreate initializes cell metrics
    // ------------------------------------------------------------------------
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The same call with the same factor runs again in onResume, so the metrics are set both
        // at creation and each time the fragment resumes.
        PeriodicCellViewNew.initMetrics(requireContext(), 1.2f)
    }

    // ------------------------------------------------------------------------
    // onResume re-caches metrics
    // ------------------------------------------------------------------------
    override fun onResume() {
        super.onResume()
        PeriodicCellViewNew.initMetrics(requireContext(), 1.2f)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // missingId always names the view currently being looked up. Each successful lookup
        // advances it, so the throw at the end reports the first view that was not found.
        var missingId = R.id.elementsList
        val elementsList = ViewBindings.findChildViewById<View>(view, R.id.elementsList) as RecyclerView?
        if (elementsList != null) {
            missingId = R.id.listHeader
            if (ViewBindings.findChildViewById<View>(view, R.id.listHeader) as LinearLayout? != null) {
                missingId = R.id.overlay
                if (ViewBindings.findChildViewById<View>(view, R.id.overlay) != null) {
                    missingId = R.id.sortOrderBtn
                    val sortOrderBtn = ViewBindings.findChildViewById<View>(view, R.id.sortOrderBtn) as AppCompatImageButton?
                    if (sortOrderBtn != null) {
                        missingId = R.id.spinnerFilter
                        val spinnerFilter = ViewBindings.findChildViewById<View>(view, R.id.spinnerFilter) as AppCompatSpinner?
                        if (spinnerFilter != null) {
                            // The binding holds the list, sort button and spinner found above.
                            listBinding = ElementListBinding(view as RelativeLayout, elementsList, sortOrderBtn, spinnerFilter, 6)

                            // The BillingViewModel comes from the activity's ViewModelStore, so
                            // this fragment observes the same instance as anything else using that
                            // store.
                            val activity = requireActivity()

                            // Observe pro status
                            ViewModelProvider(
                                activity.viewModelStore,
                                activity.defaultViewModelProviderFactory,
                                activity.defaultViewModelCreationExtras
                            ).get(BillingViewModel::class)
                                .proMediator
                                .observe(
                                    viewLifecycleOwner,
                                    ObserverAdapter(
                                        2,
                                        ElementListLambda(this, 0)
                                    )
                                )

                            // Setup spinner adapter
                            listSpinnerAdapter = ElementSpinnerAdapter(requireContext(), proStatus)
                            (listBinding!!.spinnerFilter).setAdapter(listSpinnerAdapter)

                            // ---------------------------------------------------------------
                            // Element list adapter
                            // ---------------------------------------------------------------
                            val listAdapter = ElementListAdapter2(
                                getViewModel().filterIndex,
                                ElementListLambda(this, 1)
                            )

                            // firstRun holds the sort mode; the filter dispatcher and the sort
                            // button handler share it.
                            val firstRun = Ref.IntRef()

                            (listBinding!!.recyclerView).adapter = listAdapter
                            (listBinding!!.recyclerView).setHasFixedSize(true)
                            (listBinding!!.recyclerView).scrollToPosition(getViewModel().scrollOffset)

                            (listBinding!!.recyclerView).addOnScrollListener(object : RecyclerView.OnScrollListener() {
                                // Stored once scrolling settles, so a fling writes the position once.
                                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                                    // Only the idle state stores the position, and that first
                                    // visible item is what scrollToPosition restores the next time
                                    // the view is created.
                                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                                        // The cast requires the RecyclerView to use a
                                        // LinearLayoutManager.
                                        getViewModel().scrollOffset =
                                            (recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                                    }
                                }
                            })

                            // Shows the chosen property, keeping the current sort order.
                            val filterListener = { index: Int ->
                                listAdapter.propertyIndex = index
                                listAdapter.sortAndFilter(firstRun.element)
                            }

                            // Spinner item selected handler
                            val selectedGuard = Ref.BooleanRef()

                            (listBinding!!.spinnerFilter).setAdapter(listSpinnerAdapter)
                            (listBinding!!.spinnerFilter).setSelection(listSpinnerAdapter.items.indexOfFirst { it.index == getViewModel().filterIndex })

                            // Filter selection updates the list
                            (listBinding!!.spinnerFilter).setOnItemSelectedListener(
                                FilterSpinnerListener(this, selectedGuard, filterListener)
                            )

                            // Sort button
                            listBinding!!.sortButton.setOnClickListener {
                                // Cycles the sort mode 0 → 1 → 2 → 0.
                                firstRun.element += 1
                                // Example: from mode 2 a click gives 3, which resets to 0 and
                                // shows the ic_sort_sort icon.
                                if (firstRun.element > 2) firstRun.element = 0
                                listAdapter.sortAndFilter(firstRun.element)
                                // Scrolls to the first row after each re-sort. The stored
                                // scrollOffset changes only when a later scroll settles.
                                listBinding!!.recyclerView.scrollToPosition(0)
                                // The icon is chosen from the mode just set, so it matches the
                                // order that sortAndFilter was given.
                                val iconId = when (firstRun.element) {
                                    0 -> R.drawable.ic_sort_sort
                                    1 -> R.drawable.ic_sort_asc
                                    else -> R.drawable.ic_sort_desc
                                }
                                listBinding!!.sortButton.setImageDrawable(
                                    ResourcesCompat.getDrawable(resources, iconId, context?.theme)
                                )
                            }

                            // Guide step

                            val guide = GuideController(requireContext())

                            // The guide step is requested only after the adapter, listeners and
                            // sort button are wired.
                            guide.showStep(
                                GuideStep.STEP_4_LIST,
                                childFragmentManager,
                                viewLifecycleOwner.lifecycle,
                                1000L
                            )
                            // Returning here skips the throw below, which is reached only when a
                            // lookup failed.
                            return
                        }
                    }
                }
            }
        }
        // getResourceName gives the id's package:type/name form for the error message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * The first read of viewModelLazy.value creates or fetches the activity-scoped
     * IsotopeViewModel; it requires the fragment to be attached to an activity.
     */
    fun getViewModel() = viewModelLazy.value as IsotopeViewModel
}
