/*
 * Drives a molar-mass calculator screen in which a custom KeyboardView types into a SearchToolbar.
 * Each text change is diffed against the previous text, a typed slash pair is folded into ∧ or ∨,
 * and the result goes to showMass. showMass splits a leading coefficient from the formula, has
 * FormulaMassCalculator compute the mass, rounds it by a stored digit count, and fills the title,
 * the mass text and the element list. Focus on the field decides whether the keyboard shows and
 * which icon favBtn carries.
 */
package app.calc.masses

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.preference.PreferenceManager
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.RecyclerView
import app.shared.AtomBinding
import androidx.viewbinding.ViewBindings
import layouts.KeyLayout
import garsafen.lorrovel.R
import garsafen.lorrovel.ui.custom.SearchToolbar
import garsafen.lorrovel.ui.custom.keyboard.KeyboardView
import ui.CalcAdapter
import garsafen.lorrovel.calculators.reactions.ReactionInfoActivity
import garsafen.lorrovel.models.CalcMassesItem
import java.util.regex.Pattern

class CalcMassesFragment : Fragment(R.layout.fragment_calc_masses) {

    /**
     * Assigned in onViewCreated, and showMass reads it, so showMass must not run before then.
     */
    lateinit var binding: AtomBinding
    /**
     * Scoped to the host activity, so every fragment of that activity gets the same instance.
     */
    val viewModel by activityViewModels<CalcMassesViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Looks up a required child view, failing on the first one that is missing.
        fun <T : View> requireChild(id: Int): T =
            ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // Only checked for presence and not kept, like line and massUnitsTv below.
        requireChild<AppCompatTextView>(R.id.elementsHeader)
        val elementsList = requireChild<RecyclerView>(R.id.elementsList)
        val favBtn = requireChild<AppCompatImageView>(R.id.favBtn)
        val formulaTitle = requireChild<TextView>(R.id.formulaTitle)
        val inputField = requireChild<SearchToolbar>(R.id.inputField)
        val keyboard = requireChild<KeyboardView>(R.id.keyboard)
        requireChild<View>(R.id.line)
        val massTv = requireChild<TextView>(R.id.massTv)
        requireChild<TextView>(R.id.massUnitsTv)
        // The root view must be a ConstraintLayout or this cast throws.
        binding = AtomBinding(
            view as ConstraintLayout,
            elementsList,
            favBtn,
            formulaTitle,
            inputField,
            keyboard,
            massTv
        )

        // Posted so focus is asked for after layout; gaining focus then shows the keyboard through
        // the focus listener below.
        keyboard.post {
            binding.inputField.requestFocus()
        }

        binding.keyboard.setKeyLayouts(KeyLayout.MAIN, KeyLayout.EXTRA)
        // A new SearchKeyHandler in mode 0 is built for each key press and called with that key.
        binding.keyboard.setOnKeyClicked { SearchKeyHandler(this, 0)(it) }

        // The previous field text with slash pairs already folded, used to find what each change
        // added.
        var oldText = ""
        binding.inputField.setBackBtnDrawableRes(R.drawable.ic_keyboard_open1)
        // Toggling focus also hides or shows the keyboard, through the focus listener.
        binding.inputField.setOnBackPressed {
            binding.inputField.rawEditText.run { if (hasFocus()) clearFocus() else requestFocus() }
        }
        binding.inputField.setOnSearchInputChanged { text ->
            val addedText = text.replaceDiffFrom(oldText)
            // Example: oldText "A/" and text "A/\" give the added text "/\", so oldText becomes
            // "A∧" and the field is rewritten with the cursor at its end.
            when (addedText) {
                "/\\" -> if (oldText.lastOrNull() != '\\' ){
                    oldText = oldText.dropLast(1) + "∧"
                    binding.inputField.setSearchText(oldText)
                    binding.inputField.rawEditText.setSelection(oldText.length)
                }
                "\\/" -> if (oldText.lastOrNull() != '∧'){
                    oldText = oldText.dropLast(1) + "∨"
                    binding.inputField.setSearchText(oldText)
                    binding.inputField.rawEditText.setSelection(oldText.length)
                }
            }
            // lastInput here is oldText after any rewrite above; on a plain edit it is the text
            // before the change.
            showMass(oldText, text)

            // Folding both pairs keeps the next diff aligned with the rewritten field.
            oldText = text.replace("/\\", "∧").replace("\\/", "∨")
        }
        // The system soft keyboard stays hidden, so KeyboardView is the only input.
        binding.inputField.rawEditText.setShowSoftInputOnFocus(false)
        binding.inputField.rawEditText.setOnFocusChangeListener { _, hasFocus ->
            binding.keyboard.isVisible = hasFocus
            if (hasFocus){
                binding.favBtn.setImageResource(R.drawable.ic_swap_down)
            } else {
                binding.favBtn.setImageResource(R.drawable.ic_swap_up)
            }
        }
        // Returning false lets the EditText still handle the touch, such as placing the cursor.
        binding.inputField.rawEditText.setOnTouchListener { _, _ ->
            binding.keyboard.isVisible = true
            false
        }


        // showMass casts this adapter back to CalcAdapter.
        binding.elementsList.adapter = CalcAdapter(SearchKeyHandler(this, 1))
        val save = SaveFormulaAction(this, 1)
        binding.favBtn.setOnClickListener { save() }



        // Only true changes the view; false leaves whatever showMass last wrote.
        viewModel.isLoading.observe(viewLifecycleOwner) { isLoading ->
            when (isLoading) {
                true -> {
                    binding.massTv.textSize = 10f
                    binding.massTv.text = "SEARCHING..."
                }

                false -> {}
            }
        }
    }

    // Shows the formula, its molar mass and its element rows for the typed input (moved here from
    // app/fragments/SwitchLambda.kt case 13).
    fun showMass(lastInput: String, input: String) {
        // The keyboard is reset only on a change to an empty input.
        if (input.isEmpty() && lastInput != input) {
            binding.keyboard.updateSuggestions("", "")
        }
        if (input.isNotEmpty()) {
            // Strips leading digits, so "2H2O" gives the formula "H2O".
            val formula = Pattern.compile("^\\d+").matcher(input).replaceFirst("")
            // Removing the formula leaves the digits, so "2H2O" gives 2.0. With no digits the
            // empty string fails to parse, and the coefficient falls back to 1.0.
            val coefficient = input.replace(formula, "").toFloatOrNull() ?: 1.0f
            val calculation = FormulaMassCalculator(formula, coefficient)
            // pow is 10 raised to the stored digit count; the default of 2 gives 100.
            var pow = Math.pow(10.0, PreferenceManager.getDefaultSharedPreferences(requireContext()).getInt("prefRoundNew", 2).toDouble())
            // A digit count of 0 is raised to one digit when the formula contains Cl.
            if (formula.contains("Cl", false) && pow == 1.0) {
                pow = 10.0
            }
            val mass = calculation.calculateMass()
            val length = mass.toString().substringAfter(".").length
            // Never round to more digits than the mass itself has
            if (pow.toLong().toString().replace("1", "").length > length) {
                pow = Math.pow(10.0, length.toDouble())
            }
            // Example: 18.015 with pow 100 rounds 1801.5 to 1802, giving 18.02.
            val rounded = (Math.round(mass * pow) / pow).toString()
            // Drops an all-zero fraction, so "18.0" becomes "18".
            val trimmed = Pattern.compile("\\.0+$").matcher(rounded).replaceAll("")
            binding.formulaTitle.setText(
                ReactionInfoActivity.formulaSpanned(formula, coefficient.toInt(), false),
                TextView.BufferType.SPANNABLE
            )
            binding.massTv.text = trimmed.replace(",", ".")
            val adapter = binding.elementsList.adapter as CalcAdapter
            val items = ArrayList<Any>()
            val symbols = calculation.symbols
            // One row per symbol; counts and atomicMasses are read at the same index, so all three
            // must be at least as long as symbols.
            for (index in 0 until symbols.size) {
                val symbol = symbols[index]
                val masses = calculation.counts
                val elementMass = masses[index]
                val amount = calculation.atomicMasses[index]
                val percents = ArrayList<Float>()
                for (other in 0 until masses.size) {
                    // The share is kept to one decimal: 0.1119 times 1000 is 111.9, which rounds
                    // to 112, and divided by 10 gives 11.2.
                    percents.add(Math.round(masses[other] / calculation.mass * 1000) / 10.0f)
                }
                val percent = percents[index]
                items.add(CalcMassesItem(symbol, elementMass, amount, percent))
            }
            adapter.submitList(items)
        } else {
            // Empty input resets the title, the mass and the list.
            binding.formulaTitle.text = "----"
            binding.massTv.text = "0.0"
            (binding.elementsList.adapter as CalcAdapter).submitList(emptyList())
        }
    }
}

// The text added since old, with the one character before it: "A/" to "A/\\" gives "/\\".
private fun String.replaceDiffFrom(old: String): String {
    // The suffix is measured only past the prefix, so the two never overlap. Deleting "C" from
    // "ABC" gives "B", equal strings return their last character, and an empty text gives "".
    val prefix = commonPrefixWith(old).length
    val suffix = substring(prefix).commonSuffixWith(old.substring(prefix)).length
    return substring(maxOf(prefix - 1, 0), length - suffix)
}
