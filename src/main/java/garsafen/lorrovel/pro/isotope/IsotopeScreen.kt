package garsafen.lorrovel.pro.isotope

import android.os.Bundle
import android.view.MenuItem
import androidx.recyclerview.widget.LinearLayoutManager
import garsafen.lorrovel.databinding.ActivityIsotopesBinding
import garsafen.lorrovel.ui.BaseActivity

/**
 * The frame of the isotope screens: the activity_isotopes layout, its toolbar as the action bar
 * with an Up button that goes back, and the list laid out top to bottom.
 */
open class IsotopeScreen : BaseActivity() {

    lateinit var binding: ActivityIsotopesBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Subclasses call super.onCreate first, so binding is set before they use it.
        binding = ActivityIsotopesBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // The Up button acts like Back and returns to the previous screen.
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
