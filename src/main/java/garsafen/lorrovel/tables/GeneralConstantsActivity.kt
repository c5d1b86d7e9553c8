package garsafen.lorrovel.tables

import android.os.Bundle
import garsafen.lorrovel.R
import garsafen.lorrovel.ui.BaseActivity

/** Physical constants used in chemistry. */
class GeneralConstantsActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // arrayRows pairs names and values by position, and entries beyond the shorter array are
        // dropped.
        showTable(getString(R.string.table_obshie_konstanty), arrayRows(R.array.constant_names, R.array.constant_values))
    }
}
