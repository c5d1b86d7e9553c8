/*
 * Shows cursor rows holding "formula", "massa" and "color" columns as item_calculator rows, with
 * the formula's digits rewritten as HTML subscripts and a color strip drawable picked by name.
 * onCreateViewHolder looks up the row views, checks that each exists and wraps them in a
 * CompareActivityBinding held by a ContextMenuHolder. bindCursor then fills those views from the
 * current cursor row and registers the holder as the row's context menu creator.
 */
package ui

import android.database.Cursor
import android.text.Html
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import compare.CompareActivityBinding
import java.util.regex.Pattern
import garsafen.lorrovel.R

class FormulaFavoritesAdapter : CursorRecyclerAdapter<ContextMenuHolder>() {
    override fun bindCursor(holder: ContextMenuHolder, cursor: Cursor) {
        // The holder supplies the context menu itself, so a long press on any bound row goes
        // through it; this is set again on every bind, so recycled views keep it.
        holder.itemView.setOnCreateContextMenuListener(holder)
        val context = holder.itemView.context
        val formulaColumn = cursor.getColumnIndex("formula")
        val formula = cursor.getString(formulaColumn)
        val massColumn = cursor.getColumnIndex("massa")
        val mass = cursor.getString(massColumn)
        val colorColumn = cursor.getColumnIndex("color")
        val color = cursor.getString(colorColumn)
        // The color column is appended to a resource name, e.g. color "3" looks up drawable
        // filter_back_cat3; getIdentifier returns 0 when no drawable has that name.
        val formatResName = "drawable/filter_back_cat" + color
        val defType = "drawable"
        val resourceId = context.resources.getIdentifier(formatResName, defType, context.packageName)
        val binding = holder.binding
        val calcTvFormula = binding.calcTvFavoriteItemFormula as TextView
        // Existing small and sub tags are stripped first, so a formula stored with markup is not
        // wrapped twice.
        val span = Pattern.compile("</?small>").matcher(formula!!).replaceAll("")
        val subTags = "</?sub>"
        val span2 = Pattern.compile(subTags).matcher(span).replaceAll("")
        // A digit run after a letter, ] or ) becomes a double-small subscript: "Ca(OH)2" becomes
        // "Ca(OH)<sub><small><small>2</small></small></sub>", and in "H2O" only the 2 is wrapped.
        val span3 = Pattern.compile("([A-z\\])])(\\d+)").matcher(span2)
          .replaceAll("$1<sub><small><small>$2</small></small></sub>")
        calcTvFormula.text = Html.fromHtml(span3, 0)
        val calcTvMassView = binding.calcTvFavoriteItemMolarMass as TextView
        calcTvMassView.text = mass
        val calcIvLineView = binding.calcIvFavoriteItemLine as ImageView
        calcIvLineView.setImageResource(resourceId)
    }

    override fun onCreateViewHolder(group: ViewGroup, viewType: Int): ContextMenuHolder {
        val view = LayoutInflater.from(group.context).inflate(R.layout.item_calculator, group, false)
        fun missing(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        // Each required child is looked up once; a missing ID throws NullPointerException naming
        // the resource, so a layout mismatch fails when the row is created rather than when it is
        // bound.
        val calcIvFavoriteItemLine = ViewBindings.findChildViewById<ImageView>(view, R.id.calcIvFavoriteItemLine)
            ?: missing(R.id.calcIvFavoriteItemLine)
        val calcTvFavoriteItemFormula = ViewBindings.findChildViewById<TextView>(view, R.id.calcTvFavoriteItemFormula)
            ?: missing(R.id.calcTvFavoriteItemFormula)
        val calcTvFavoriteItemMolarMass =
            ViewBindings.findChildViewById<TextView>(view, R.id.calcTvFavoriteItemMolarMass)
                ?: missing(R.id.calcTvFavoriteItemMolarMass)
        val binding = CompareActivityBinding(
            view as LinearLayout,
            calcIvFavoriteItemLine,
            calcTvFavoriteItemFormula,
            calcTvFavoriteItemMolarMass,
            10
        )
        return ContextMenuHolder(binding)
    }

}
