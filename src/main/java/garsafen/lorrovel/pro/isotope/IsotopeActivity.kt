package garsafen.lorrovel.pro.isotope

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.core.widget.doAfterTextChanged
import app.fragments.IsotopeViewModel
import app.periodic.dispatch.SearchTextListener
import app.tables.AtomicTypeData
import garsafen.lorrovel.R
import ui.IsotopeListAdapter

/**
 * The elements with their isotope counts; the search field filters them by name, symbol, number,
 * configuration or mass, and an element opens its isotopes.
 */
class IsotopeActivity : IsotopeScreen() {

    val viewModel: IsotopeViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set after super.onCreate, which installs the toolbar as the action bar.
        supportActionBar?.setTitle(R.string.isotopes_title)
        binding.recyclerView.adapter = IsotopeListAdapter({ openElement(it) }, SearchTextListener(this, 1))
        binding.searchEt.visibility = View.VISIBLE
        // Every edit, including clearing the field, runs the kind-0 search with the full text; a
        // new listener is made for each edit.
        binding.searchEt.doAfterTextChanged { SearchTextListener(this, 0).invoke(it.toString()) }
    }

    /** Opens the isotopes of the element at index (0-based). */
    fun openElement(index: Int) {
        // index must be valid for symbols, colors, element_name and isotopeCounts, or the lookup
        // throws.
        startActivity(Intent(this, IsotopesForCurrentElementActivity::class.java)
            .putExtra("symbol", AtomicTypeData.symbols[index])
            .putExtra("color", AtomicTypeData.colors[index])
            .putExtra("name_localed", resources.getStringArray(R.array.element_name)[index])
            .putExtra("isotopes_count", isotopeCounts[index]))
    }

    /**
     * Holds 118 counts: element 1 is at index 0, elements 101 to 103 have 1, and elements 104 to
     * 118 have 0.
     */
    companion object {
        /** The number of isotopes res/raw/isotopes.tsv holds for each element (index = number - 1). */
        @JvmField
        val isotopeCounts = intArrayOf(3, 2, 2, 1, 2, 3, 2, 3, 1, 3, 1, 3, 1, 3, 1, 4, 2, 3, 3, 6, 1, 5, 2, 4, 1, 4, 2, 5, 2, 5, 2, 5, 1, 6, 2, 6, 2, 5, 2, 5, 1, 7, 3, 7, 1, 6, 2, 8, 2, 10, 2, 8, 2, 9, 2, 7, 2, 4, 1, 7, 2, 7, 2, 7, 1, 7, 1, 6, 1, 7, 2, 6, 2, 5, 2, 7, 2, 6, 1, 7, 4, 9, 6, 7, 2, 3, 2, 5, 3, 7, 3, 6, 3, 7, 2, 4, 3, 5, 3, 2, 1, 1, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0)
    }
}
