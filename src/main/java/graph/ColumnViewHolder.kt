/*
 * Renders one graph column. The adapter's value picks a color through SolubilityUtils and a
 * display text, and it sets the column image's width as a fraction of maxValue. The last applied
 * color is kept in the image view's tag, so a later animated bind can fade from it.
 */
package graph

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.text.Html
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.lifecycle.a1_2
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.TransitionManager
import app.solubility2.SolubilityUtils
import garsafen.lorrovel.R

class ColumnViewHolder(private val adapter: ColumnAdapter,
                       private val binding: a1_2) : RecyclerView.ViewHolder(binding.b as LinearLayout) {
    /**
     * Привязать данные колонки по [position].
     *
     * @param animateChanges флаг, нужно ли анимировать изменения
     */
    fun bind(position: Int, animateChanges: Boolean) {
        val value = adapter.values[position]
        val fValue = value.toFloat()

        val colorRes = SolubilityUtils.getSolubilityColor(fValue)
        val color = ContextCompat.getColor(itemView.context, colorRes)

        // Рассчитываем процент для визуального представления колонки
        val ratio = (fValue / adapter.maxValue).coerceAtLeast(0f)

        val columnIv = binding.c as AppCompatImageView
        val columnName = binding.d as TextView
        val columnParent = binding.e as ConstraintLayout
        val columnValue = binding.f as TextView

        columnName.text = adapter.labels[position]

        // -2 and -1 are marker values shown as fixed strings instead of a number; any other value
        // is formatted and wrapped in bold HTML with a unit suffix.
        columnValue.text = when (fValue) {
            -2f -> itemView.context.getString(R.string.rastvor_group4)
            -1f -> itemView.context.getString(R.string.solubility_no_data)
            else -> {
                val valueFormatted = SolubilityUtils.formatSolubility(value.toFloat())
                Html.fromHtml("<b>$valueFormatted</b> \u0433/100\u0433", Html.FROM_HTML_MODE_LEGACY)
            }
        }

        if (animateChanges) {
            // The tag holds the color from an earlier bind, so this path assumes a full bind has
            // already run on this view.
            val colorFrom = columnIv.tag as Int
            val colorTo = color
            if (colorFrom != colorTo) {
                val colorAnim = ValueAnimator.ofInt(colorFrom, colorTo)
                // ArgbEvaluator blends each channel separately; plain int interpolation of packed
                // colors would pass through unrelated hues.
                colorAnim.setEvaluator(ArgbEvaluator())
                colorAnim.duration = 300
                colorAnim.addUpdateListener {
                    columnIv.setColorFilter(it.animatedValue as Int)
                }
                colorAnim.start()
            }
        } else {
            columnIv.setColorFilter(color)
        }
        // Set after either path so the next animated bind starts from the color now shown or being
        // animated to.
        columnIv.tag = color

        // Меняем ширину колонки
        val set = ConstraintSet()
        // Cloning copies the parent's current constraints, so applying the set changes only the
        // image width percent.
        set.clone(columnParent)
        // ratio is fValue over maxValue, clamped at zero: value 30 with maxValue 60 gives 0.5, and
        // the -1 and -2 markers give 0.
        set.constrainPercentWidth(R.id.columnIv, ratio)

        if (animateChanges) {
            // Must run before applyTo so the transition captures the old bounds and animates to
            // the new width.
            TransitionManager.beginDelayedTransition(columnParent)
        }
        set.applyTo(columnParent)
    }
}
