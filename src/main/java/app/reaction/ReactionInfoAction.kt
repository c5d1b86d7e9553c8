/*
 * Runs one action on a ReactionInfoActivity, picked by the kind number given at construction: 0
 * closes it, 1 toggles the keyboard, 3 and 4 insert "+" or "=", and 2 or any other kind reloads
 * the list. Kind 5 converts entered amounts to grams, finds the limiting amount, flags excess and
 * rescales all masses.
 */
package app.reaction

import android.view.View
import keyboard.KeyboardInputLayout
import kotlin.math.roundToInt
import garsafen.lorrovel.R
import garsafen.lorrovel.calculators.reactions.ReactionInfoActivity
import ui.ReactionMassAdapter

class ReactionInfoAction(
    private val activity: ReactionInfoActivity,
    private val kind: Int
) : Function0<Unit> {

    override fun invoke() {
        when (kind) {
            0 -> {
                activity.finish()
            }

            1 -> {
                val keyboard = activity.binding.keyboard
                val isShown = keyboard.visibility == View.VISIBLE
                if (isShown) {
                    keyboard.visibility = View.GONE
                    activity.binding.hideKeyboardBtn.setImageResource(R.drawable.ic_keyboard_open2)
                } else {
                    keyboard.visibility = View.VISIBLE
                    activity.binding.hideKeyboardBtn.setImageResource(R.drawable.ic_keyboard_open1)
                }
            }

            2 -> {
                activity.updateList()
            }

            3 -> {
                ReactionInfoActivity.insertAtCursor(activity.binding.formulaField, "+")
            }

            4 -> {
                ReactionInfoActivity.insertAtCursor(activity.binding.formulaField, "=")
            }

            5 -> {
                val adapter =
                    activity.binding.resultsList.adapter as ReactionMassAdapter

                val items = adapter.items

                // Only substances that have input and are not enabled count, and the reagents
                // among them set the limiting amount.
                val withInput = ArrayList<Substance>()
                val reagents = ArrayList<Substance>()

                for (item in items) {
                    if (item.hasInput() && !item.isEnabled) withInput.add(item)
                    if (item.hasInput() && !item.isEnabled && item.isReagent) reagents.add(item)
                }

                if (withInput.isEmpty()) {
                    adapter.notifyDataSetChanged()
                    return
                }

                // The reagent minimum is used only when two or more reagents have input; otherwise
                // the first entry decides.
                val hasReagents = reagents.size > 1

                for (item in withInput) {
                    val unit = item.unit
                    val molar = item.molarMass

                    // 22.4 is the molar volume of a gas at standard conditions
                    val toGram: Double = when (unit) {
                        0 -> item.input
                        1 -> (item.input / 1000) * molar / 22.4
                        // For unit 2, an input of 11.2 with molar mass 44 gives 11.2 * 44 / 22.4 =
                        // 22.0 g; unit 1 divides the input by 1000 first.
                        2 -> (item.input * molar) / 22.4
                        3 -> item.input * molar
                        else -> Double.NaN
                    }

                    // Unknown units give 0, and other values round to two decimals, so 3.14159
                    // becomes 3.14.
                    item.inputGram = if (toGram.isNaN()) 0.0
                    else ((toGram * 100).roundToInt() / 100.0)
                }

                // The amount is grams / (molar mass * coefficient): A with 4 g, mass 2 and
                // coefficient 2 gives 1.0, and B with 64 g, mass 32 and coefficient 1 gives 2.0,
                // so baseN is 1.0.
                val baseN: Double
                if (hasReagents) {
                    var minRatio = reagents.first().let { r ->
                        (r.inputGram) / (r.molarMass * r.koeff)
                    }
                    for (r in reagents.drop(1)) {
                        val ratio = (r.inputGram) / (r.molarMass * r.koeff)
                        minRatio = Math.min(minRatio, ratio)
                    }
                    baseN = minRatio
                } else {
                    val first = withInput[0]
                    baseN = (first.inputGram) / (first.molarMass * first.koeff)
                }

                for (item in items) {
                    // Excess uses the entered grams before they are overwritten below. B's 64 g is
                    // more than the 32 g needed, so B is marked true; A matches exactly, so it
                    // gets null, as do items without input.
                    if (item.inputGram / (item.molarMass * item.koeff) == baseN || !item.hasInput()) {
                        item.isIzbitok = null
                    } else {
                        item.isIzbitok =
                            item.inputGram > (item.molarMass * baseN * item.koeff)
                    }

                    // Every item is then set to the mass that matches baseN, so B shows 32 g.
                    item.inputGram = baseN * item.molarMass * item.koeff
                    KeyboardInputLayout.update(item)
                }

                adapter.notifyDataSetChanged()
            }

            else -> {
                activity.updateList()
            }
        }
    }
}
