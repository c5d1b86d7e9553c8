/*
 * Shows a searchable element list whose query, chosen filter and scroll position live in an
 * activity-scoped view model, so they survive the view being rebuilt. onCreateView checks that the
 * layout holds every required child, builds the binding, tracks pro status from billing and
 * requests a guide step. onViewCreated then wires the adapter, scroll saving, search input and
 * filter button, and restores the saved state. Picking a filter goes through showFiltersDialog. It
 * stores the index and calls applyFilter, which sets the toolbar title, adapter mode and keyboard
 * type.
 */
package app.fragments

import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.analytics.AnalyticsLogger
import app.guide.GuideStep
import billing.BillingViewModel
import tutorial.GuideController
import layouts.CompareActivityBinding
import garsafen.lorrovel.R
import garsafen.lorrovel.ui.MyPaywall.Paywall.Paywall
import garsafen.lorrovel.ui.ReadElementActivity
import garsafen.lorrovel.ui.custom.SearchToolbar
import ui.ElementListAdapter

class SearchListFragment : Fragment(R.layout.fragment_tab_search_list) {

    /**
     * Shared with the activity, so selectedIndex, scrollIndex and title outlive this fragment's
     * view.
     */
    val viewModel: IsotopeViewModel by activityViewModels()

    /**
     * Set only when every required view is found in onCreateView; every later !! access depends on
     * that.
     */
    private var binding: CompareActivityBinding? = null
    /**
     * Latest value from the billing observer, false until it first emits. It is sent to the reader
     * screen and checked before pro-only rows.
     */
    var proStatus: Boolean = false

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_tab_search_list, container, false)
        // Id of the first required child view that could not be found
        var missingId = R.id.noDataTv
        // Each successful lookup moves missingId to the next id before checking it, so the thrown
        // message names the first absent view.
        if ((ViewBindings.findChildViewById<View>(view, R.id.noDataTv) as AppCompatTextView?) != null) {
            missingId = R.id.noDataView
            val noDataView = ViewBindings.findChildViewById<View>(view, R.id.noDataView) as LinearLayout?
            if (noDataView != null) {
                missingId = R.id.overlay
                if (ViewBindings.findChildViewById<View>(view, R.id.overlay) != null) {
                    missingId = R.id.searchListRecycler
                    val recycler = ViewBindings.findChildViewById<View>(view, R.id.searchListRecycler) as RecyclerView?
                    if (recycler != null) {
                        missingId = R.id.searchToolbar
                        val toolbar = ViewBindings.findChildViewById<View>(view, R.id.searchToolbar) as SearchToolbar?
                        if (toolbar != null) {
                            binding = CompareActivityBinding(view as RelativeLayout, noDataView, recycler, toolbar, 7)

                            val billingViewModel =
                                ViewModelProvider(requireActivity()).get(BillingViewModel::class.java)
                            // Observed with the view lifecycle, so updates stop when the view is
                            // destroyed; result!! throws if null is ever posted.
                            billingViewModel.proStatus.observe(viewLifecycleOwner) { result ->
                                proStatus = result!!
                            }

                            GuideController(requireContext()).showStep(
                                GuideStep.STEP_3_SEARCH,
                                childFragmentManager,
                                viewLifecycleOwner.lifecycle,
                                1000L
                            )
                            return binding!!.root
                        }
                    }
                }
            }
        }
        // Reached only when a lookup failed; getResourceName turns the id into a readable name for
        // the exception.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {


        // The adapter starts from the saved filter index and receives a click callback and an
        // empty-state callback.
        val adapter = ElementListAdapter(
            viewModel.selectedIndex,
            { position ->
                AnalyticsLogger.logStartReadElement(position + 1, "fragment_search")

                startActivity(
                    Intent(requireContext(), ReadElementActivity::class.java).apply {
                        // position is zero-based, while the analytics call above logs it
                        // one-based; position 0 logs 1.
                        putExtra("elementIndex", position)
                        putExtra("proStatus", proStatus)
                    }
                )
            },
            { isEmpty ->
                val noDataView = binding!!.noDataView
                // With results, the list jumps back to the top so a new query shows its first
                // match. The no-data view is set INVISIBLE, so it still keeps its space.
                noDataView.visibility =
                    if (isEmpty) View.VISIBLE else {
                        binding!!.searchListRecycler.scrollToPosition(0)
                        View.INVISIBLE
                    }
            }
        )


        binding!!.searchListRecycler.adapter = adapter
        binding!!.searchListRecycler.scrollToPosition(viewModel.scrollIndex)
        binding!!.searchListRecycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // Stored once scrolling settles, so a fling writes the position once.
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // The cast requires a LinearLayoutManager; the stored position feeds the
                    // scrollToPosition call above on the next view.
                    viewModel.scrollIndex =
                        (recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                }
            }
        })

        // Each text change refilters the adapter and saves the query as title, which the restore
        // step below reads back.
        binding!!.searchToolbar.setOnSearchInputChanged { query ->
            adapter.setFilter(query)
            viewModel.title = query
        }



        binding!!.searchToolbar.setFilterLabelColorRes(R.color.search_filter1)
        binding!!.searchToolbar.setOnFilterPressed(::showFiltersDialog)

        val restoredQuery = viewModel.title
        // Only a non-empty saved query is written back into the toolbar.
        if (restoredQuery.isNotEmpty()) {
            binding!!.searchToolbar.setSearchText(restoredQuery)
        }

        val restoredFilter = viewModel.selectedIndex
        // Index 0 is the header row and is never passed to applyFilter. A saved 3, for example,
        // reapplies the fourth label with a numeric keyboard.
        if (restoredFilter != 0) {
            val label = resources.getStringArray(R.array.spinner_filter)[restoredFilter]
            applyFilter(restoredFilter, label)
        }
    }

    private fun showFiltersDialog() {

        // One row per spinner_filter entry, with only the first marked as header; circle and color
        // are 0 and isPro keeps its default.
        val filters = resources.getStringArray(R.array.spinner_filter).mapIndexed { i, s ->
            PropertyModel2(
                0, 0, s,
                isHeader = i == 0
            )
        }

        // The callback returns -1 when the paywall is opened and i otherwise, handing that value
        // back to the dialog helper.
        this.showBottomDialog(
            requireContext(),
            filters,
            viewModel.selectedIndex
        ) { item, i ->
            if (item.isPro && !proStatus) {
                startActivity(Intent(requireContext(), Paywall::class.java).putExtra("activityName", "pw_search"))
                AnalyticsLogger.logDialogProClick(i, "dialog_search_property")
                -1
            } else {
                // Index 0 is only stored; applyFilter runs for every other row.
                if (i != 0) applyFilter(i, item.name)
                viewModel.selectedIndex = i
                i
            }
        }
    }

    /**
     * d is the spinner_filter index and also becomes the adapter mode; s is its label, shown with
     * a trailing colon.
     */
    private fun applyFilter(d: Int, s: String) {
        binding!!.searchToolbar.setTitle("$s:")
        ((binding!!.searchListRecycler.adapter as ElementListAdapter)).mode = d
        // Indexes 1, 2 and 8 get a sentence-capitalised text keyboard, while 3 to 7 and 9 to 11
        // get a numeric one. Any other value, such as 0 or 12, also resets the title to the search
        // hint.
        when (d) {
            1, 2 -> binding!!.searchToolbar.setSearchInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES)
            8 -> binding!!.searchToolbar.setSearchInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES)
            3, 4, 5, 6, 7 -> binding!!.searchToolbar.setSearchInputType(InputType.TYPE_CLASS_NUMBER)
            9, 10, 11 -> binding!!.searchToolbar.setSearchInputType(InputType.TYPE_CLASS_NUMBER)
            else -> {
                binding!!.searchToolbar.setSearchInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES)
                binding!!.searchToolbar.setTitle(getString(R.string.search_hint))
            }
        }
    }
}
