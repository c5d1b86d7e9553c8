package garsafen.lorrovel.tables

import android.os.Bundle
import app.syretec.ElementIonizationEnergies
import garsafen.lorrovel.R
import garsafen.lorrovel.ui.BaseActivity

/** The successive ionization energies of the element at ELEMENT_INDEX (0 is hydrogen). */
class IonizationDetailActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val index = intent.getIntExtra("ELEMENT_INDEX", 0)
        val levels = ElementIonizationEnergies.ionizationEnergies[index] as List<Float>
        val rows = levels.mapIndexed { i, energy -> "I${i + 1}" to "$energy eV" }
        showTable(resources.getStringArray(R.array.element_name)[index], rows)
    }
}
