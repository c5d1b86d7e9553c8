package app.calc.masses

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.RecyclerView
import app.shared.AtomBinding
import app.util2.ViewBindings
import common.onClick
import keys.KeyLayouts
import garsafen.lorrovel.R
import garsafen.lorrovel.ui.custom.SearchToolbar
import garsafen.lorrovel.ui.custom.keyboard.KeyboardView
import ui.CalcAdapter

/**
 * Hosts the mass calculator screen: a formula field typed through an in-app keyboard, an element
 * list and a mass readout.
 */
class CalcMassesFragment : Fragment(R.layout.fragment_calc_masses) {

    lateinit var binding: AtomBinding
    val viewModel by activityViewModels<CalcMassesViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Looks up a required child view, failing on the first one that is missing.
        fun <T : View> requireChild(id: Int): T =
            ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // Header, line and units views are only checked for presence so a layout missing them
        // fails here, not later.
        requireChild<AppCompatTextView>(R.id.elementsHeader)
        val elementsList = requireChild<RecyclerView>(R.id.elementsList)
        val favBtn = requireChild<AppCompatImageView>(R.id.favBtn)
        val formulaTitle = requireChild<TextView>(R.id.formulaTitle)
        val inputField = requireChild<SearchToolbar>(R.id.inputField)
        val keyboard = requireChild<KeyboardView>(R.id.keyboard)
        requireChild<View>(R.id.line)
        val massTv = requireChild<TextView>(R.id.massTv)
        requireChild<TextView>(R.id.massUnitsTv)
        binding = AtomBinding(
            view as ConstraintLayout,
            elementsList,
            favBtn,
            formulaTitle,
            inputField,
            keyboard,
            massTv
        )

        // Focus is requested after the keyboard is laid out, so the focus listener below can show
        // it on first display.
        keyboard.post {
            binding.inputField.requestFocus()
        }

        binding.keyboard.setKeys(KeyLayouts.primary, KeyLayouts.secondary)
        binding.keyboard.setOnKeyClicked {
            binding.inputField.toggleInputFieldFocus()
        }

        // Last accepted field text, with "/\" and "\/" already folded into ∧ and ∨; the next
        // change is diffed against it.
        var oldText = ""
        binding.inputField.setBackBtnDrawableRes(R.drawable.ic_keyboard_open1)
        binding.inputField.setOnBackPressed {
            binding.inputField.toggleInputFieldFocus()
        }
        binding.inputField.setOnSearchInputChanged { text ->
            val addedText = text.replaceDiffFrom(oldText)
            when (addedText) {
                "/\\" -> if (oldText.lastOrNull() != '\\' ){
                    // dropLast(1) removes the "/" already in oldText, e.g. "A/" plus "\" gives
                    // "A∧".
                    oldText = oldText.dropLast(1) + "∧"
                    binding.inputField.text = oldText
                    binding.inputField.setSelection(oldText.length)
                }
                "\\/" -> if (oldText.lastOrNull() != '∧'){
                    oldText = oldText.dropLast(1) + "∨"
                    binding.inputField.text = oldText
                    binding.inputField.setSelection(oldText.length)
                }
            }

            // Folds every pair in the whole text, so pasted or edited text is normalised too.
            oldText = text.replace("/\\", "∧").replace("\\/", "∨")
        }
        // The system soft keyboard is held back on focus; the custom keyboard below takes its
        // place.
        binding.inputField.rawEditText.setShowSoftInputOnFocus(false)
        binding.inputField.rawEditText.setOnFocusChangeListener { _, hasFocus ->
            binding.keyboard.isVisible = hasFocus
            if (hasFocus){
                binding.favBtn.setImageResource(R.drawable.ic_swap_down)
            } else {
                binding.favBtn.setImageResource(R.drawable.ic_swap_up)
            }
        }
        binding.inputField.rawEditText.setOnTouchListener { _, _ ->
            binding.inputField.showSoftKeyboard()
            // Returning false lets the EditText still handle the touch, so cursor placement and
            // focus still work.
            false
        }


        binding.elementsList.adapter = CalcAdapter { rect ->
            val kwargs = mapOf(
                "atom" to rect.atom,
                "title" to rect.title,
                "arg" to rect.arg
            )
            ElementDetailsFragment.show(requireContext(), kwargs, reverseEnter = true)
        }
        binding.favBtn.onClick {
            // Clearing the field goes through the search-input listener like any other edit.
            binding.inputField.text = ""
        }



        viewModel.isLoading.observe(viewLifecycleOwner) { isLoading ->
            when (isLoading) {
                true -> {
                    // Shrinks the text so the loading message fits the readout; no other state
                    // restores the size.
                    binding.massTv.textSize = 10f
                    binding.massTv.text = "SEARCHING..."
                }

                false -> {}
            }
        }
    }
}
