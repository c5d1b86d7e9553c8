package garsafen.lorrovel.pro.terms

import android.os.Bundle
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import analytics.session.AnalyticsHolder
import app.terms.LayoutItem
import app.terms.ListDiffCallback
import app.terms.TermItem
import app.terms.TermSearchListener
import app.terms.TermsHeaderItem
import app.terms.TermsListAdapter
import garsafen.lorrovel.R
import garsafen.lorrovel.databinding.ActivityTermsBinding
import garsafen.lorrovel.ui.BaseActivity

/**
 * The terms dictionary (res/values/terms.xml): the favourites, then every term; the search field
 * filters by title or text and a row opens ReadTermActivity.
 */
class TermsActivity : BaseActivity() {
    lateinit var binding: ActivityTermsBinding
    lateinit var titles: Array<String>
    lateinit var descriptions: Array<CharSequence>
    // the circle drawable of each term's colour
    lateinit var circles: IntArray
    val items = ArrayList<LayoutItem>()
    /**
     * The adapter holds this same items list, which showAll changes in place.
     */
    private val adapter = TermsListAdapter(items, TermSearchListener(this, 0))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_terms)
        binding = ActivityTermsBinding(this)
        titles = resources.getStringArray(R.array.terms_name)
        descriptions = resources.getTextArray(R.array.terms_text)
        circles = resources.getIntArray(R.array.terms_color)
            .map { resources.getIdentifier("circle_cat$it", "drawable", packageName) }.toIntArray()
        binding.termsRecycler.layoutManager = LinearLayoutManager(this)
        binding.termsRecycler.adapter = adapter
        val search = TermSearchListener(this, 1)
        binding.searchToolbar.setTitle(getString(R.string.terms_title))
        binding.searchToolbar.setFilterVisible(false)
        binding.searchToolbar.setOnSearchInputChanged { search.invoke(it); Unit }
    }

    override fun onResume() {
        super.onResume()
        // favourites may have changed on the term's page
        if (binding.searchToolbar.searchText.isEmpty()) showAll()
    }

    fun showAll() {
        // The old contents are copied before clear, because the diff needs them and items is the
        // list the adapter shows.
        val oldItems = ArrayList(items)
        items.clear()
        val favorites = AnalyticsHolder.getPrefs().favoritesPrefs.getStringSet("favorite", emptySet()) ?: emptySet()
        if (favorites.isNotEmpty()) {
            items.add(TermsHeaderItem(R.string.terms_favorites))
            // Favourites follow dictionary order, not set order; a saved name no longer among the
            // titles is skipped.
            for (j in titles.indices) if (titles[j] in favorites) items.add(TermItem(titles[j], descriptions[j], circles[j]))
        }
        // Favourite terms appear again in this full list.
        items.add(TermsHeaderItem(R.string.terms_all))
        for (j in titles.indices) items.add(TermItem(titles[j], descriptions[j], circles[j]))
        onDiff(oldItems, items)
    }

    // ReceiverBridge kind 0: the diff result is dispatched to the adapter, so only the changed rows are rebound.
    fun onDiff(oldList: List<*>, newList: List<*>) {
        DiffUtil.calculateDiff(ListDiffCallback(oldList, newList, 0)).dispatchUpdatesTo(adapter)
    }
}
