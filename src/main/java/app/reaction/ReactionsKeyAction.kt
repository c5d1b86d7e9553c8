/*
 * Handles keyboard keys and reaction picks for ReactionsActivity. With kind 0, keys that start
 * with "!" are commands: delete, hide, switch layout, toggle the keyboard and insert "*". Other
 * keys are typed over the selection, and the text is re-rendered through rawFormulaSpanned. Any
 * other kind opens ReactionInfoActivity with the key as its REACTION extra.
 */
package app.reaction

import android.content.Intent
import android.view.View
import androidx.core.os.bundleOf
import garsafen.lorrovel.calculators.reactions.ReactionInfoActivity
import garsafen.lorrovel.calculators.reactions.ReactionsActivity

class ReactionsKeyAction(
    private val activity: ReactionsActivity,
    private val kind: Int
) : Function1<String, Unit> {

    override fun invoke(key: String) {
        when (kind) {
            0 -> {
                val bindingField = activity.binding.input

                key.startsWith("!", false)
                activity.binding.input.text.toString().lastOrNull()?.toString()

                when (key) {
                    "!0" -> {
                        val start = bindingField.selectionStart
                        val end = bindingField.selectionEnd
                        // With no selection, one character before the cursor is deleted, so a
                        // cursor at 5 removes index 4; with a selection, only the selection is
                        // removed, and at position 0 nothing happens.
                        val range = if (start == end) 1 else 0
                        val startIdx = start - range
                        if (startIdx >= 0) {
                            bindingField.text.replace(startIdx, bindingField.selectionEnd, "")
                        }
                    }

                    "!1" -> activity.binding.keyboard.visibility = View.GONE
                    "!2" -> activity.binding.keyboard.switchLayout()
                    "!3" -> {
                        val keyboard = activity.binding.keyboard
                        keyboard.visibility =
                            if (keyboard.visibility == View.VISIBLE) View.GONE else View.VISIBLE
                    }

                    "!5" -> {
                        val inputField = activity.binding.input
                        val resultString = inputField.text.toString().replaceRange(
                            inputField.selectionStart,
                            inputField.selectionEnd,
                            "*"
                        ).toString()
                        val isIz = resultString == "1"
                        val spanned = ReactionInfoActivity.rawFormulaSpanned(resultString, isIz)

                        // offset is the change in length, so the cursor lands after the inserted
                        // text; selectionEnd is saved before setText replaces the content.
                        val offset = resultString.length - inputField.text.toString().length
                        val tempSelection = inputField.selectionEnd
                        inputField.setText(spanned)
                        inputField.setSelection(tempSelection + offset)
                    }

                    else -> {
                        val inputField = activity.binding.input
                        val resultString = inputField.text.toString().replaceRange(
                            inputField.selectionStart,
                            inputField.selectionEnd,
                            key
                        ).toString()
                        val isIz = resultString == "1"
                        val spanned = ReactionInfoActivity.rawFormulaSpanned(resultString, isIz)

                        // Typing "H" at cursor 3 with no selection gives offset 1 and moves the
                        // cursor to 4; replacing a two-character selection with "Na" gives offset
                        // 0 and leaves the cursor at the old selection end.
                        val offset = resultString.length - inputField.text.toString().length
                        val tempSelection = inputField.selectionEnd
                        inputField.setText(spanned)
                        inputField.setSelection(tempSelection + offset)
                    }
                }
            }

            else -> {
                val intent = Intent(activity, ReactionInfoActivity::class.java)
                intent.putExtras(bundleOf("REACTION" to key))
                activity.startActivity(intent)
            }
        }
    }
}
