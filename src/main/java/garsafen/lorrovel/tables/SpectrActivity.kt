package garsafen.lorrovel.tables

import android.os.Bundle
import garsafen.lorrovel.R
import garsafen.lorrovel.ui.BaseActivity

/** The brightest visible emission lines of elements, in nanometres. */
class SpectrActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Elements and lines are paired by position, and entries beyond the shorter array are
        // dropped.
        showTable(getString(R.string.read_spectr), arrayRows(R.array.spectr_elements, R.array.spectr_lines))
    }
}
