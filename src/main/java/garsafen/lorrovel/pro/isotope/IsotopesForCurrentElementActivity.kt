package garsafen.lorrovel.pro.isotope

import android.database.Cursor
import android.os.Bundle
import android.view.View
import androidx.loader.app.LoaderManager
import androidx.loader.content.Loader
import app.data.SymbolCursorLoader
import app.periodic.dispatch.DbHelper
import ui.IsotopeCursorAdapter

/**
 * The isotopes of one element, opened with the extras "symbol", "color", "name_localed" and
 * "isotopes_count"; an isotope that decays opens its decay chain.
 */
class IsotopesForCurrentElementActivity : IsotopeScreen(), LoaderManager.LoaderCallbacks<Cursor> {

    lateinit var adapter: IsotopeCursorAdapter
    lateinit var db: DbHelper

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing symbol extra is read as empty text rather than null.
        val symbol = intent.getStringExtra("symbol") ?: ""
        supportActionBar?.title = intent.getStringExtra("name_localed")
        // Example: symbol "X" with count 3 gives "X · 3"; a missing count shows 0.
        supportActionBar?.subtitle = "$symbol · ${intent.getIntExtra("isotopes_count", 0)}"
        db = DbHelper(this)
        adapter = IsotopeCursorAdapter(symbol)
        binding.recyclerView.adapter = adapter
        // Must follow the adapter assignment, since onCreateLoader reads adapter.symbol. On a
        // configuration change initLoader reuses the existing loader instead of querying again.
        LoaderManager.getInstance(this).initLoader(0, null, this)
    }

    override fun onCreateLoader(id: Int, args: Bundle?): Loader<Cursor> = SymbolCursorLoader(this).apply {
        dbIsotopes = db
        queryType = 3
        symbol = adapter.symbol
    }

    override fun onLoadFinished(loader: Loader<Cursor>, data: Cursor?) {
        adapter.swapCursor(data)
        // The empty-state text shows only when the cursor gives no rows.
        binding.titleText.visibility = if (adapter.itemCount == 0) View.VISIBLE else View.GONE
    }

    override fun onLoaderReset(loader: Loader<Cursor>) {
        adapter.swapCursor(null)
    }
}
