package garsafen.lorrovel.tables.solubilityTable.UIComponent

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import units.BlockRunner

/**
 * Line graph of one substance's solubility over the table temperatures; points without data (< 0)
 * are left out. Each point is labelled with its value, the x axis with xLabels.
 */
class GraphView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    private var data: List<Float> = emptyList()
    private var xLabels: List<String> = emptyList()
    private val pad = BlockRunner.applyDimension(1, 24.0f)
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        strokeWidth = BlockRunner.applyDimension(1, 2.0f)
        textSize = BlockRunner.applyDimension(2, 10.0f)
        textAlign = Paint.Align.CENTER
    }

    fun setData(data: List<Float>, xLabels: List<String>) {
        this.data = data
        this.xLabels = xLabels
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        // Indices, not values, are kept, so a point stays at its own temperature column across
        // gaps.
        val points = data.indices.filter { data[it] >= 0 }
        if (points.isEmpty()) return
        // If every value is 0, max becomes 1 to avoid dividing by zero.
        val max = points.maxOf { data[it] }.takeIf { it > 0 } ?: 1f
        // There are size - 1 intervals between columns. A single value is coerced to 1 interval.
        val stepX = (width - 2 * pad) / (data.size - 1).coerceAtLeast(1)
        val x = { i: Int -> pad + i * stepX }
        // A value of 0 sits at height - 2·pad and max sits at pad. For example, with height 300
        // and pad 24, those are 252 and 24.
        val y = { v: Float -> height - 2 * pad - v / max * (height - 3 * pad) }
        // Consecutive kept points are joined, so a line bridges any gap.
        points.zipWithNext().forEach { (a, b) -> canvas.drawLine(x(a), y(data[a]), x(b), y(data[b]), paint) }
        points.forEach {
            canvas.drawCircle(x(it), y(data[it]), paint.strokeWidth * 2, paint)
            canvas.drawText(data[it].toString(), x(it), y(data[it]) - pad / 2, paint)
            // xLabels needs an entry at every data index that holds a value.
            canvas.drawText(xLabels[it], x(it), height - pad / 2, paint)
        }
    }
}
