package garsafen.lorrovel.tables

import android.os.Bundle
import garsafen.lorrovel.R
import garsafen.lorrovel.ui.BaseActivity

/** Qualitative reactions of cations and anions: the ion with its reagent, and what forms. */
class QualitativeReactionActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showTable(getString(R.string.table_kation_anion_name), arrayRows(R.array.qualitative_reactions, R.array.qualitative_products))
    }
}
