/*
 * On each edit, stores the typed number as the substance's input (0.0 when empty or unparsable),
 * disables it, clears inputGram and countPerUnit, then has the holder refresh its background.
 */
package ui

import android.text.Editable
import android.text.TextWatcher
import app.reaction.Substance

class UnitTextWatcher(val model: Substance, val presenter: ReactionViewHolder) : TextWatcher {
  override fun beforeTextChanged(sequence: CharSequence, i: Int, i1: Int, i2: Int) {}
  override fun onTextChanged(sequence: CharSequence, i: Int, i1: Int, i2: Int) {}
  override fun afterTextChanged(editable: Editable) {
    model.isEnabled = false
    model.input = editable.toString().toDoubleOrNull() ?: 0.0
    model.inputGram = 0.0
    model.countPerUnit = 0.0
    presenter.updateBackground(model)
  }
}
