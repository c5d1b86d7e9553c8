package app.solubility2

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.compat.ContextColors
import app.recycler.ListDrawableItemDecoration
import app.runtime.AboutBinding
import app.solubility.SolubilityTable
import app.solubility.SolubilityTable2
import app.solubility.SolubilityTable3
import app.solubility.SolubilityTable4
import app.solubility.SolubilityTable5
import app.text.StringUtils
import app.views.ViewLookup
import billing.BillingViewModel
import garsafen.lorrovel.R
import garsafen.lorrovel.models.SolubleItem

/**
 * Searches the solubility tables by formula. filterMode picks which table is searched, and
 * searchQuery keeps the last query so a filter change can re-run it.
 */
class SolubilitySearchFragment : Fragment(R.layout.fragment_solubility_search) {

    /**
     * Set in onViewCreated and cleared in onDestroyView. filterItems dereferences it with !!, so
     * it must only be called while the view exists.
     */
    private var binding: AboutBinding? = null

    private val resultAdapter = SolubilityAdapter()

    var filterMode: Int = 0
    var searchQuery: String = ""

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val emptyListTv = ViewLookup.findChildView<AppCompatTextView>(view, R.id.emptyListTv)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.emptyListTv)
            )
        val solubilityList = ViewLookup.findChildView<RecyclerView>(view, R.id.solubilityList)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.solubilityList)
            )
        // first is the root FrameLayout, second the empty-list label and third the result list, as
        // the casts below rely on.
        binding = AboutBinding(view as FrameLayout, emptyListTv, solubilityList, 23)

        val color = ContextColors.getColor(
            requireContext(),
            R.color.solubility_list_search_divider
        )
        (binding!!.third as RecyclerView).addItemDecoration(ListDrawableItemDecoration(requireContext()).apply {
            // mutate() gives this decoration its own drawable state, so the tint does not spread
            // to other users of the same drawable.
            drawable = drawable!!.mutate().apply {
                setTint(color)
            }
        })
        (binding!!.third as RecyclerView).adapter = resultAdapter

        val billingViewModel = ViewModelProvider(requireActivity())[BillingViewModel::class.java]
        // Every row is rebound whenever pro status changes. The observer is tied to the view
        // lifecycle, so it stops once the view is destroyed.
        billingViewModel.proStatus.observe(viewLifecycleOwner) {
            resultAdapter.notifyDataSetChanged()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    fun filterItems(query: String) {
        searchQuery = query
        // An empty query only fades the root out. The adapter keeps the previous results until the
        // next non-empty query.
        if (query.isEmpty()) {
            (binding!!.first as FrameLayout).animate().alpha(0f)
                .setListener(
                    FadeListener(this, 0)
                )
                .start()
        } else {
            (binding!!.first as FrameLayout).animate().alpha(1f)
                .setListener(FadeListener(this, 1))
                .start()

            val res = if (query.isEmpty()) emptyList<SolubleItem>()
            else {
                val items = mutableListOf<SolubleItem>()
                // Mode 0 searches tables 4 and then 5, mode 1 table 2, mode 2 table 3 and mode 3
                // SolubilityTable. Any other mode yields no results.
                when (filterMode) {
                    0 -> {
                        SolubilityTable4.solubleItems.forEach {
                            if (StringUtils.contains(it.formula, query, false)) items.add(
                                it
                            )
                        }
                        SolubilityTable5.solubleItems.forEach {
                            if (StringUtils.contains(it.formula, query, false)) items.add(
                                it
                            )
                        }
                    }
                    1 -> SolubilityTable2.solubleItems.forEach {
                        if (StringUtils.contains(it.formula, query, false)) items.add(
                            it
                        )
                    }
                    2 -> SolubilityTable3.solubleItems.forEach {
                        if (StringUtils.contains(it.formula, query, false)) items.add(
                            it
                        )
                    }
                    3 -> SolubilityTable.solubleItems.forEach {
                        if (StringUtils.contains(it.formula, query, false)) items.add(
                            it
                        )
                    }
                }
                items
            }

            val alpha = if (res.isEmpty()) 1f else 0f
            // The alpha check avoids restarting the animation when the label is already at its
            // target. The label shows only when nothing matched.
            if ((binding!!.second as AppCompatTextView).alpha != alpha)
                (binding!!.second as AppCompatTextView).animate().alpha(alpha).start()

            // The list is replaced in place, then fully refreshed.
            resultAdapter.items.clear()
            resultAdapter.items.addAll(res)
            resultAdapter.notifyDataSetChanged()
        }
    }
}
