package garsafen.lorrovel.tables

import android.os.Bundle
import app.tables.AtomicTypeData
import garsafen.lorrovel.R
import garsafen.lorrovel.ui.BaseActivity

/** Thermal neutron capture cross-section of each element from hydrogen to bismuth, in barns. */
class NeutronCrossActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val names = resources.getStringArray(R.array.element_name)
        val rows = resources.getStringArray(R.array.neutron_cross_sections).mapIndexed { i, value ->
            "${i + 1} ${AtomicTypeData.symbols[i]} ${names[i]}" to "$value b"
        }
        showTable(getString(R.string.table_neitron_secheniya), rows)
    }
}
