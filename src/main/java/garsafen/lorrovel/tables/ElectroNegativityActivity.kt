package garsafen.lorrovel.tables

import android.os.Bundle
import app.tables.AtomicTypeData
import app.tables.ReactivityData
import garsafen.lorrovel.R
import garsafen.lorrovel.ui.BaseActivity

/** Elements by falling electronegativity (Pauling); elements without a value get no row. */
class ElectroNegativityActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val names = resources.getStringArray(R.array.element_name)
        val rows = ReactivityData.electronegativities.withIndex().filter { it.value != null }
            .sortedByDescending { it.value.toFloat() }
            .map { (i, value) -> "${i + 1} ${AtomicTypeData.symbols[i]} ${names[i]}" to value }
        showTable(getString(R.string.table_electrootric), rows)
    }
}
