/*
 * Holds a row binding together with its owning adapter. It also turns plain formulas into Html,
 * subscripting digits that follow a letter or closing bracket; for example, "Ca(OH)2" gets a small
 * subscript 2.
 */
package app.solubility2

import android.text.Html
import android.text.Spanned
import androidx.recyclerview.widget.RecyclerView
import databinding.ItemSolubilityDataBinding
import java.util.regex.Matcher
import java.util.regex.Pattern

class SolubilityViewHolder(
    val adapter: SolubilityAdapter,
    val binding: ItemSolubilityDataBinding,
) : RecyclerView.ViewHolder(binding.root) {
    companion object {

        fun formatFormula(formula: String): Spanned {
            val formulaPattern: Pattern = Pattern.compile("([A-z\\])])(\\d+)")
            val formulaMatcher: Matcher = formulaPattern.matcher(formula)
            val formattedFormula: String =
                formulaMatcher.replaceAll("\$1<sub><small>\$2</small></sub>")
            return Html.fromHtml(formattedFormula, 0, null, null)
        }
    }

}
