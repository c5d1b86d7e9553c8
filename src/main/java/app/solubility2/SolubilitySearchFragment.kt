/*
 * Shows solubility search results in a list under the search toolbar. filterItems matches the
 * query against the table chosen by filterMode and fades the result view in or out, while
 * showSolventDialog lets the user pick that table. The view binding exists only between
 * onViewCreated and onDestroyView. filterItems, which the text watcher and the solvent dialog
 * listener call, must therefore run only while the view is alive. The adapter's expanded flag
 * follows the billing view model's pro state.
 */
package app.solubility2

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.content.res.ColorStateList
import android.content.res.Resources
import android.util.TypedValue
import android.widget.ListView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.shape.MaterialShapeDrawable
import databinding.FragmentSolubilitySearchBinding
import app.solubility.SolubilityTable
import app.solubility.SolubilityTable2
import app.solubility.SolubilityTable3
import app.solubility.SolubilityTable4
import app.solubility.SolubilityTable5
import billing.BillingViewModel
import garsafen.lorrovel.R
import garsafen.lorrovel.models.SolubleItem
import garsafen.lorrovel.tables.solubilityTable.SolubilityTableActivity

class SolubilitySearchFragment : Fragment(R.layout.fragment_solubility_search) {

    /**
     * Null outside the view's lifetime; every use in this class forces it with !!.
     */
    var binding: FragmentSolubilitySearchBinding? = null

    private val resultAdapter = SolubilityAdapter()

    /**
     * Position of the solvent row last picked; 0 to 3 each select a table, and any other value
     * yields no results.
     */
    var filterMode: Int = 0
    /**
     * Holds the last query passed to filterItems, so a filter change can run it again.
     */
    var searchQuery: String = ""

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = FragmentSolubilitySearchBinding(view as FrameLayout)

        val color = ContextCompat.getColor(
            requireContext(),
            R.color.solubility_list_search_divider
        )
        binding!!.solubilityList.addItemDecoration(DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL).apply {
            // The divider drawable is mutated first, so the tint applies only to this decoration's
            // own copy.
            setDrawable(drawable!!.mutate().apply {
                setTint(color)
            })
        })
        binding!!.solubilityList.adapter = resultAdapter

        val billingViewModel = ViewModelProvider(requireActivity())[BillingViewModel::class.java]
        billingViewModel.proMediator.observe(viewLifecycleOwner) {
            // Only an explicit true expands; null or false collapses, and the whole list is then
            // redrawn.
            resultAdapter.expanded = it == true
            resultAdapter.notifyDataSetChanged()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    fun filterItems(query: String) {
        searchQuery = query
        if (query.isEmpty()) {
            // An empty query only fades the results out; the previous items stay in the adapter.
            binding!!.root.animate().alpha(0f)
                .setListener(
                    SolubilityAnimatorListener(this, 0)
                )
                .start()
        } else {
            binding!!.root.animate().alpha(1f)
                .setListener(SolubilityAnimatorListener(this, 1))
                .start()

            val res = if (query.isEmpty()) emptyList<SolubleItem>()
            else {
                val items = mutableListOf<SolubleItem>()
                // Matching is a case-sensitive substring test on formula; mode 0 lists
                // SolubilityTable4 matches followed by SolubilityTable5 matches.
                when (filterMode) {
                    0 -> {
                        SolubilityTable4.solubleItems.forEach {
                            if (it.formula.contains(query, false)) items.add(
                                it
                            )
                        }
                        SolubilityTable5.solubleItems.forEach {
                            if (it.formula.contains(query, false)) items.add(
                                it
                            )
                        }
                    }
                    1 -> SolubilityTable2.solubleItems.forEach {
                        if (it.formula.contains(query, false)) items.add(
                            it
                        )
                    }
                    2 -> SolubilityTable3.solubleItems.forEach {
                        if (it.formula.contains(query, false)) items.add(
                            it
                        )
                    }
                    3 -> SolubilityTable.solubleItems.forEach {
                        if (it.formula.contains(query, false)) items.add(
                            it
                        )
                    }
                }
                items
            }

            // The empty-list message shows only when nothing matched, and it is animated only when
            // its alpha would actually change.
            val alpha = if (res.isEmpty()) 1f else 0f
            if (binding!!.emptyListTv.alpha != alpha)
                binding!!.emptyListTv.animate().alpha(alpha).start()

            // The adapter's list is replaced in place, keeping the order in which the tables
            // produced the matches.
            resultAdapter.items.clear()
            resultAdapter.items.addAll(res)
            resultAdapter.notifyDataSetChanged()
        }
    }

    /** The filter sheet: picks the solvent whose table is searched (water, ethanol, methanol, acetone). */
    fun showSolventDialog(activity: SolubilityTableActivity) {
        // Row order fixes the positions that FilterItemClickListener maps to filter modes and
        // label colors.
        val adapter = SolventAdapter(
            activity,
            listOf(
                Pair(R.drawable.circle_cat1, R.string.solubility_table_solvent_water),
                Pair(R.drawable.circle_cat2, R.string.solubility_table_solvent_ethanol),
                Pair(R.drawable.circle_cat3, R.string.solubility_table_solvent_methanol),
                Pair(R.drawable.circle_cat4, R.string.solubility_table_solvent_acetone),
            ),
        )
        val builder = MaterialAlertDialogBuilder(activity)
        builder.setView(R.layout.dialog_solvent)
        val background = builder.background as MaterialShapeDrawable
        // Unit 1 is dp, so the corners are 24dp converted with the system display metrics.
        background.setCornerSize(
            TypedValue.applyDimension(1, 24.0f, Resources.getSystem().displayMetrics)
        )
        background.fillColor = ColorStateList.valueOf(ContextCompat.getColor(activity, R.color.dark))
        val dialog = builder.show()

        // The list can be looked up only after show has inflated the dialog layout.
        val listView = dialog.findViewById<View>(R.id.list)!! as ListView
        listView.adapter = adapter
        listView.onItemClickListener = FilterItemClickListener(this, dialog, activity)
    }
}
