/*
 * Rewrites a formula search field as the user types. The text is stripped to formula characters
 * and used as the search query. It is then shown again with digits after letters or brackets as
 * subscripts. The keyboard capitalization is chosen from the last typed character. A shared
 * boolean reference stops the watcher from reacting to its own setText.
 */
package app.solubility2

import android.text.Editable
import android.text.Html
import android.text.InputType
import android.text.TextWatcher
import android.widget.EditText
import garsafen.lorrovel.tables.solubilityTable.SolubilityTableActivity
import garsafen.lorrovel.ui.custom.SearchToolbar
import kotlin.jvm.internal.Ref.BooleanRef
import java.util.regex.Pattern

class FormulaTextWatcher(
    private val changeGuard: BooleanRef,
    private val knownFormulas: List<String>,
    private val activity: SolubilityTableActivity,
    private val inputField: EditText,
    private val searchFragment: SolubilitySearchFragment
) : TextWatcher {
    override fun afterTextChanged(s: Editable?) {
        val str = s!!.toString()
        // The guard is set only when the text is processed, so the change made by setText below is skipped
        val shouldProcessChange = !changeGuard.element
        // The nested call made by setText finds the guard set and clears it, so the next user edit
        // is processed again; texts listed in knownFormulas are left untouched.
        changeGuard.element = shouldProcessChange && str !in knownFormulas
        if (shouldProcessChange && str !in knownFormulas) {
            activity.binding.toolbar.setFilterVisible(
                str.isNotEmpty()
            )

            val regex = "[^A-Za-z0-9()\\[\\]*]"
            val p = Pattern.compile(regex)
            // Removes everything but letters, digits, parentheses, square brackets and '*', so
            // typing "Na Cl" gives "NaCl".
            val formula = p.matcher(str).replaceAll("")

            val cursor = inputField.selectionStart
            // This is the last typed character, or "1" for empty text. "1" matches the
            // capitals pattern, which gives capital-character input.
            val lastChar = if (str.isEmpty()) "1" else str.subSequence(str.length - 1, str.length).toString()


            val subscriptPattern = Pattern.compile("([A-z\\])])(\\d+)")

            val subscriptMatcher = subscriptPattern.matcher(formula)
            // Wraps each digit run that follows a letter or closing bracket in small subscript
            // markup, so the 2 in "H2O" is drawn lowered.
            val replacedFormula =
                subscriptMatcher.replaceAll(
                    "$1" + "<small><sub>$2</sub></small>"
                )
            val formulaText = Html.fromHtml(replacedFormula, Html.FROM_HTML_MODE_LEGACY)
            searchFragment.filterItems(formula)
            inputField.setText(formulaText)
            if (formula.isNotEmpty()) {
                // The cursor is clamped to the length of formula, which equals the new text's
                // length because the markup adds no visible characters.
                inputField.setSelection(if (cursor > formula.length) formula.length else cursor)
            }
            val capitalsPattern = Pattern.compile("[a-z\\dHOPSKWV()+=.]")
            val capitalsMatcher = capitalsPattern.matcher(lastChar)
            // After a lowercase letter, a digit, one of H O P S K W V, a bracket or one of + = .,
            // every character is capitalized; after anything else only word starts are
            // capitalized.
            inputField.inputType = if (capitalsMatcher.matches()) InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS
            else InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_WORDS
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }
}
