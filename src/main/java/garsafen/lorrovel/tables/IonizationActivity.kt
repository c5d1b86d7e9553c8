package garsafen.lorrovel.tables

import android.content.Intent
import android.os.Bundle
import app.syretec.ElementIonizationEnergies
import app.tables.AtomicTypeData
import garsafen.lorrovel.R
import garsafen.lorrovel.ui.BaseActivity

/** First ionization energy of each element; a row opens all its successive energies. */
class IonizationActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val names = resources.getStringArray(R.array.element_name)
        val energies = ElementIonizationEnergies.ionizationEnergies as List<List<Float>>
        val rows = energies.take(names.size).mapIndexed { i, levels ->
            "${i + 1} ${AtomicTypeData.symbols[i]} ${names[i]}" to (levels.firstOrNull()?.let { "$it eV" } ?: "-")
        }
        showTable(getString(R.string.ionization_energy), rows) { index ->
            // Moved from ComposeLambda case 20: the detail screen opens with the element's index.
            val intent = Intent(this, IonizationDetailActivity::class.java)
            intent.putExtra("ELEMENT_INDEX", index)
            startActivity(intent)
        }
    }
}
