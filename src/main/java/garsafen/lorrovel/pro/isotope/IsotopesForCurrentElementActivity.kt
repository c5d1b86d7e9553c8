package garsafen.lorrovel.pro.isotope

import android.database.Cursor
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.loader.app.LoaderManager
import androidx.loader.content.Loader
import androidx.recyclerview.widget.LinearLayoutManager
import app.data.SymbolCursorLoader
import app.periodic.dispatch.DbHelper
import garsafen.lorrovel.databinding.ActivityIsotopesBinding
import garsafen.lorrovel.ui.BaseActivity
import ui.IsotopeCursorAdapter

/**
 * The isotopes of one element, opened with the extras "symbol", "color", "name_localed" and
 * "isotopes_count"; an isotope that decays opens its decay chain.
 */
class IsotopesForCurrentElementActivity : BaseActivity(), LoaderManager.LoaderCallbacks<Cursor> {

    lateinit var binding: ActivityIsotopesBinding
    lateinit var adapter: IsotopeCursorAdapter
    lateinit var db: DbHelper

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityIsotopesBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        val symbol = intent.getStringExtra("symbol") ?: ""
        supportActionBar?.title = intent.getStringExtra("name_localed")
        supportActionBar?.subtitle = "$symbol · ${intent.getIntExtra("isotopes_count", 0)}"
        db = DbHelper(this)
        adapter = IsotopeCursorAdapter(symbol)
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        LoaderManager.getInstance(this).initLoader(0, null, this)
    }

    override fun onCreateLoader(id: Int, args: Bundle?): Loader<Cursor> = SymbolCursorLoader(this).apply {
        dbIsotopes = db
        queryType = 3
        symbol = adapter.symbol
    }

    override fun onLoadFinished(loader: Loader<Cursor>, data: Cursor?) {
        adapter.swapCursor(data)
        binding.titleText.visibility = if (adapter.itemCount == 0) View.VISIBLE else View.GONE
    }

    override fun onLoaderReset(loader: Loader<Cursor>) {
        adapter.swapCursor(null)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
