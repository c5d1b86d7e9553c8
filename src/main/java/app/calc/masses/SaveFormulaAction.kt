/*
 * Runs one of two actions for the mass calculator screen. Action 0 toggles the view model's
 * loading flag. Any other id stores the displayed formula and mass in the repository with a random
 * color tag, reloads the elements and shows a success toast.
 */
package app.calc.masses

import app.view.ViewBindings
import garsafen.lorrovel.R
import java.util.Random

class SaveFormulaAction(
    private val fragment: CalcMassesFragment,
    private val actionId: Int
) : () -> Any {
    override fun invoke() {
        when (actionId) {
            // The !! throws if isLoading has no value yet.
            0 -> fragment.viewModel.isLoading.value = !fragment.viewModel.isLoading.value!!
            else -> {
                val frag = fragment
                val viewModel = frag.viewModel
                val formula = frag.binding.formulaTitle.text.toString()
                val massaChemical = frag.binding.massTv.text.toString()

                // "----" is the title shown when nothing has been computed, so nothing is saved.
                if (formula != "----") {
                    // nextInt(10) + 1 gives a tag from 1 to 10, stored as a string.
                    val randomColor = Random().nextInt(10) + 1
                    viewModel.repository.insertMolecula(formula, massaChemical, randomColor.toString())
                    viewModel.loadElements()
                    ViewBindings.showToast(R.string.success_favorite, frag)
                }
            }
        }
    }
}
