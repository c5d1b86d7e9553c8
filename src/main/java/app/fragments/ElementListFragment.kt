package app.fragments

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatSpinner
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.a1_2
import androidx.recyclerview.widget.RecyclerView
import app.periodic.dispatch.PeriodicDispatcher
import app.periodic.dispatch.ScrollTracker
import billing.BillingViewModel
import billing.ObserverAdapter
import kotlin.jvm.internal.Ref
import garsafen.lorrovel.R
import app.util3.CellMetrics
import ui.ElementListAdapter2
import ui.ElementSpinnerAdapter
import tutorial.GuideController
import app.guide.GuideStep

class ElementListFragment : Fragment(R.layout.fragment_tab_element_list) {

    var listBinding: u.c2_2? = null
    lateinit var listSpinnerAdapter: ElementSpinnerAdapter
    var proStatus: Boolean = false

    // ------------------------------------------------------------------------
    // ViewModel (lazy, scoped to the activity)
    // ------------------------------------------------------------------------
    val viewModelLazy: a1_2 = t7.a0_2.k(
        this,
        IsotopeViewModel::class,
        LambdaGetter(this, 0),
        LambdaGetter(this, 1)
    )

    // ------------------------------------------------------------------------
    // onCreate initializes cell metrics
    // ------------------------------------------------------------------------
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Cell metrics are computed with a 1.2 scale here and again on every resume, so changes in
        // display configuration are picked up.
        CellMetrics.initCellMetrics(requireContext(), 1.2f)
    }

    // ------------------------------------------------------------------------
    // onResume re-caches metrics
    // ------------------------------------------------------------------------
    override fun onResume() {
        super.onResume()
        CellMetrics.initCellMetrics(requireContext(), 1.2f)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // Each lookup first sets missingId, so a failure reports the exact view that could not be
        // found.
        var missingId = R.id.elementsList
        val elementsList = yf.a_2.n(view, R.id.elementsList) as RecyclerView?
        if (elementsList != null) {
            missingId = R.id.listHeader
            if (yf.a_2.n(view, R.id.listHeader) as LinearLayout? != null) {
                missingId = R.id.overlay
                if (yf.a_2.n(view, R.id.overlay) != null) {
                    missingId = R.id.sortOrderBtn
                    val sortOrderBtn = yf.a_2.n(view, R.id.sortOrderBtn) as AppCompatImageButton?
                    if (sortOrderBtn != null) {
                        missingId = R.id.spinnerFilter
                        val spinnerFilter = yf.a_2.n(view, R.id.spinnerFilter) as AppCompatSpinner?
                        if (spinnerFilter != null) {
                            // The binding holds the list, sort button and spinner found above; the
                            // code below reads them back through it with casts.
                            listBinding = u.c2_2(view as RelativeLayout, elementsList, sortOrderBtn, spinnerFilter, 6)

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
                            (listBinding!!.e as AppCompatSpinner).setAdapter(listSpinnerAdapter)

                            // ---------------------------------------------------------------
                            // Element list adapter
                            // ---------------------------------------------------------------
                            val listAdapter = ElementListAdapter2(
                                getViewModel().filterIndex,
                                ElementListLambda(this, 1)
                            )

                            // firstRun is shared by the filter dispatcher and the sort button
                            // handler, letting both see the same state.
                            val firstRun = kotlin.jvm.internal.v_2()

                            (listBinding!!.c as RecyclerView).adapter = listAdapter
                            (listBinding!!.c as RecyclerView).setHasFixedSize(true)
                            (listBinding!!.c as RecyclerView).d0(getViewModel().scrollPosition)
                            getViewModel()

                            (listBinding!!.c as RecyclerView).h(
                                ScrollTracker(this, 1)
                            )

                            val filterListener = PeriodicDispatcher(29, listAdapter, firstRun)

                            // Spinner item selected handler
                            val selectedGuard = Ref.BooleanRef()

                            (listBinding!!.e as AppCompatSpinner).setAdapter(listSpinnerAdapter)
                            (listBinding!!.e as AppCompatSpinner).setSelection(getViewModel().filterIndex)

                            // Filter selection updates the list
                            (listBinding!!.e as AppCompatSpinner).setOnItemSelectedListener(
                                FilterSpinnerListener(this, selectedGuard, filterListener)
                            )

                            // Sort button
                            c8.f_2.O(
                                listBinding!!.d as AppCompatImageButton,
                                b1.j2_2(firstRun, listAdapter, this, 10)
                            )

                            // Guide step

                            val guide = GuideController(requireContext())

                            guide.showStep(
                                GuideStep.STEP_4_LIST,
                                childFragmentManager,
                                viewLifecycleOwner.lifecycle,
                                1000L
                            )

                            // Post deferred work to the view
                            view.post(
                                a1.f_2(this, 12)
                            )
                            return
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Reading the value creates the view model on first access, so it must not be called before
     * the fragment is attached to an activity.
     */
    fun getViewModel() = viewModelLazy.value as IsotopeViewModel
}
