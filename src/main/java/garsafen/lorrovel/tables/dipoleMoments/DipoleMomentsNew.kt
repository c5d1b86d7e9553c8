package garsafen.lorrovel.tables.dipoleMoments

import android.os.Bundle
import garsafen.lorrovel.R
import garsafen.lorrovel.tables.arrayRows
import garsafen.lorrovel.tables.showTable
import garsafen.lorrovel.ui.BaseActivity

/** Dipole moments of molecules in the gas phase, in debye. */
class DipoleMomentsNew : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Molecules and values are paired by position, and entries beyond the shorter array are
        // dropped.
        showTable(getString(R.string.table_dipol_momenty), arrayRows(R.array.dipole_molecules, R.array.dipole_values))
    }
}
