package garsafen.lorrovel.calculators.reactions

import android.view.View

/**
 * Key handler of ReactionInfoActivity's formula keyboard (case 20 of app/actions2/ViewCallbackDispatcher.kt,
 * moved next to its one caller).
 */
class ReactionInfoKeyAction(private val activity: ReactionInfoActivity) : (String) -> Unit {

    /**
     * Handles one formula-keyboard key: the control keys below act on formulaField or the keyboard
     * view, and any other string is inserted as typed.
     */
    override fun invoke(key: String) {
        // Results of these two calls are discarded, and the key is handled only by the
        // when below.
        key.startsWith("!", false)
        activity.binding.formulaField.text.toString().lastOrNull()?.toString()
        // Keys starting with "!" are control keys. "!4" has no branch, so it is inserted
        // as text.
        when (key) {
            "!0" -> {
                // Delete the selection, or the character before the cursor
                val et = activity.binding.formulaField
                // With a selection, deletion runs from selectionStart to selectionEnd.
                // Without one, it starts one character back. At position 0 that is -1, so
                // nothing is deleted.
                val pos = if (et.selectionStart != et.selectionEnd) et.selectionStart else et.selectionStart - 1
                if (pos >= 0) {
                    et.text.replace(pos, et.selectionEnd, "")
                }
            }
            "!1" -> {
                // Always hides the keyboard; unlike "!3", pressing it again does not bring the
                // keyboard back.
                activity.binding.keyboard.visibility = View.GONE
            }
            "!2" -> {
                activity.binding.keyboard.switchLayout()
            }
            "!3" -> {
                val v = activity.binding.keyboard
                // Toggles between visible and gone. A keyboard set to INVISIBLE becomes
                // VISIBLE.
                v.visibility = if (v.visibility == View.VISIBLE) View.GONE else View.VISIBLE
            }
            "!5" -> {
                val et = activity.binding.formulaField
                val text = et.text.toString()
                // Puts "*" in place of the selection, or at the cursor when nothing is selected.
                val replaced = text.replaceRange(
                    et.selectionStart,
                    et.selectionEnd,
                    "*"
                ).toString()
                // The second argument is true only when the whole text is exactly "1".
                val formatted = ReactionInfoActivity.rawFormulaSpanned(replaced, replaced == "1")
                // The cursor moves by the change in text length, measured before setText.
                // For example, text of length 5 with selectionEnd 3 that becomes length 6
                // puts the cursor at 4.
                val pos = et.selectionEnd + (replaced.length - et.text.toString().length)
                et.setText(formatted)
                // Runs after setText so the cursor is placed in the new text.
                et.setSelection(pos)
            }
            else -> {
                // Any other key replaces the selection with its own text
                val et = activity.binding.formulaField
                // Example: text "NaO", cursor at 2 and key "C" give "NaCO" and a cursor at 3.
                val replaced = et.text.toString().replaceRange(
                    et.selectionStart,
                    et.selectionEnd,
                    key
                ).toString()
                val formatted = ReactionInfoActivity.rawFormulaSpanned(replaced, replaced == "1")
                val pos = et.selectionEnd + (replaced.length - et.text.toString().length)
                et.setText(formatted)
                et.setSelection(pos)
            }
        }
    }
}
