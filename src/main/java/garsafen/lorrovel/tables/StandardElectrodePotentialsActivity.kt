package garsafen.lorrovel.tables

import android.os.Bundle
import app.syretec.StandardElectrodePotentials
import garsafen.lorrovel.R
import garsafen.lorrovel.ui.BaseActivity

/** Half-reactions and their standard electrode potentials, element by element. */
class StandardElectrodePotentialsActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val rows = StandardElectrodePotentials.halfReactionEquations
            .zip(StandardElectrodePotentials.standardPotentials)
            .flatMap { (equations, potentials) -> equations.orEmpty().zip(potentials.orEmpty()) }
            .map { (equation, potential) -> equation.replace(Regex("[{}!]"), "") to "$potential V" }
        showTable(getString(R.string.at8), rows)
    }
}
