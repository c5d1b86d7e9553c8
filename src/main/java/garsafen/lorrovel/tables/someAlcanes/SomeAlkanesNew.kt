package garsafen.lorrovel.tables.someAlcanes

import android.os.Bundle
import garsafen.lorrovel.R
import garsafen.lorrovel.tables.arrayRows
import garsafen.lorrovel.tables.showTable
import garsafen.lorrovel.ui.BaseActivity

/** The straight-chain alkanes C1 to C10: formula, melting and boiling points. */
class SomeAlkanesNew : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showTable(getString(R.string.table_svva_alkanov_name), arrayRows(R.array.alkane_names, R.array.alkane_values))
    }
}
