/*
 * Dispatches on actionId for the mass calculator screen. Id 0 applies a key from the custom
 * keyboard to the search toolbar's EditText, id 1 opens the detail screen for an element index,
 * and any other id shows or hides the keyboard. Keys beginning with "!" are commands: "!0"
 * deletes, "!1" and "!3" set and toggle the loading flag, "!2" switches keyboard layout, and "!5"
 * inserts "*". Any other key string is inserted literally. Text edits are reformatted through
 * ReactionInfoActivity.rawFormulaSpanned and the caret is moved back into place.
 */
package app.calc.masses

import android.content.Intent
import android.view.View
import app.analytics.AnalyticsLogger
import androidx.core.os.bundleOf
import garsafen.lorrovel.calculators.reactions.ReactionInfoActivity
import app.view.ViewBindings
import garsafen.lorrovel.R
import garsafen.lorrovel.ui.ReadElementActivity
import garsafen.lorrovel.ui.custom.SearchToolbar
import garsafen.lorrovel.ui.custom.keyboard.KeyboardView

class SearchKeyHandler(
    private val screen: CalcMassesFragment,
    private val actionId: Int
) : (Any?) -> Any {
    override fun invoke(key: Any?) {
        when (actionId) {
            0 -> {
                // A key that is not a String throws ClassCastException here.
                key as String
                key.startsWith("!")
                val currentClass = screen.binding.inputField as SearchToolbar
                // The first character of the text before the edit is passed to updateSuggestions
                // as the previous value.
                val currInput = (currentClass).getSearchText().firstOrNull()?.toString() ?: ""
                when (key) {
                    "!0" -> {
                        val toolbar = screen.binding.inputField as SearchToolbar
                        val stringBuilder =
                            toolbar.getRawEditText()
                        // With a selection, exactly the selected range is removed. With a bare
                        // caret at 3, the range 2..3 is removed, which deletes the character
                        // before the caret.
                        val mod = if (stringBuilder.getSelectionStart() != stringBuilder.getSelectionEnd()) 0 else 1
                        val selectionStart = stringBuilder.getSelectionStart() - mod

                        // A bare caret at 0 gives -1, so nothing is deleted.
                        if (selectionStart >= 0) {
                            stringBuilder.getText()
                                .replace(selectionStart, stringBuilder.getSelectionEnd(), "")
                        }
                        val files = screen.binding.keyboard as KeyboardView
                        val newInput = (screen.binding.inputField as SearchToolbar)
                            .getSearchText().firstOrNull()?.toString() ?: ""
                        (screen.binding.inputField as SearchToolbar).getSearchText().length
                        // Suggestions are refreshed from the new and old first characters.
                        files.updateSuggestions(newInput, currInput)
                    }

                    "!1" -> {
                        screen.viewModel.isLoading.value = false
                    }

                    "!2" -> {
                        screen.binding.keyboard.switchLayout()
                    }

                    "!3" -> {
                        screen.viewModel.isLoading.value =
                            !screen.viewModel.isLoading.value!!
                    }

                    "!5" -> {
                        val toolbar = screen.binding.inputField as SearchToolbar
                        val stringBuilder =
                            toolbar.getRawEditText()
                        // "*" is the separator FormulaMassCalculator splits parts on.
                        val newText = stringBuilder.getText().toString()
                            .replaceRange(
                                startIndex = stringBuilder.getSelectionStart(),
                                endIndex = stringBuilder.getSelectionEnd(),
                                replacement = "*"
                            )
                            .toString()
                        // The second argument is true only when the whole new text is "1".
                        val parsedFormula = ReactionInfoActivity.rawFormulaSpanned(newText,
                            newText == "1"
                        )
                        val selectionEnd = stringBuilder.getSelectionEnd()
                        // lengthDiff is the net length change. For "H2O" with the caret at 3,
                        // newText "H2O*" gives 1, so the caret moves to 4, just after the inserted
                        // "*".
                        val lengthDiff =
                            newText.length - stringBuilder.getText().toString().length
                        stringBuilder.setText(parsedFormula)
                        stringBuilder.setSelection(lengthDiff + selectionEnd)
                        val files = screen.binding.keyboard as KeyboardView
                        val newInput = (screen.binding.inputField as SearchToolbar)
                            .getSearchText().firstOrNull()?.toString() ?: ""
                        (screen.binding.inputField as SearchToolbar).getSearchText().length
                        files.updateSuggestions(newInput, currInput)
                    }

                    else -> {
                        val toolbar = screen.binding.inputField as SearchToolbar
                        val stringBuilder =
                            toolbar.getRawEditText()
                        val newText = stringBuilder.getText().toString()
                            .replaceRange(
                                startIndex = stringBuilder.getSelectionStart(),
                                endIndex = stringBuilder.getSelectionEnd(),
                                replacement = key
                            )
                            .toString()
                        // The inserted key replaces any selected text. The formatted result is set
                        // below, and the caret goes after the insertion.
                        val parsedFormula = ReactionInfoActivity.rawFormulaSpanned(newText,
                            newText == "1"
                        )
                        val selectionEnd = stringBuilder.getSelectionEnd()
                        val lengthDiff =
                            newText.length - stringBuilder.getText().toString().length
                        stringBuilder.setText(parsedFormula)
                        // The caret is moved only if the target position fits within the
                        // reformatted text. Otherwise the selection is left as setText makes it.
                        if (parsedFormula.length >= lengthDiff + selectionEnd) stringBuilder.setSelection(
                            lengthDiff + selectionEnd
                        )
                    }
                }
            }

            1 -> {
                val intValue = key as Int

                // Valid indices are 0..126, which is 127 elements. Analytics receives them
                // 1-based, so index 0 is logged as 1.
                if (intValue in 0..126) {
                    AnalyticsLogger.logStartReadElement(intValue + 1, "calc")

                    val intent = Intent(screen.requireContext(), ReadElementActivity::class.java)
                    // The extras carry the original 0-based index under "elementIndex", with
                    // proStatus fixed to true.
                    intent.putExtras(bundleOf("elementIndex" to key, "proStatus" to true))
                    screen.startActivity(intent)
                } else ViewBindings.showToast(R.string.not_found_search, screen)
            }

            else -> {
                // The key is a Boolean. True shows the keyboard, and the back button icon is
                // switched to match the new state.
                val visible = key as Boolean
                screen.binding.keyboard.visibility =
                    if (!visible) View.GONE else View.VISIBLE
                (screen.binding.inputField as SearchToolbar).setBackBtnDrawableRes(
                    if (visible) R.drawable.ic_keyboard_open2 else R.drawable.ic_keyboard_open1
                )
            }
        }
    }
}
