/*
 * Draws the grid cells from GridLayoutData.cells for an AdapterView, marking up to two cells in
 * their category colors. Null cells keep their slot but hide the circle. Every other cell's circle
 * gets a background drawable fetched on each call and tinted by whether its value matches
 * firstHighlight, secondHighlight or neither.
 */
package ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter

import syretec.GridLayoutData
import androidx.core.content.ContextCompat as ContextResources

import garsafen.lorrovel.R

class HighlightGridAdapter(
    val context: Context,
    val firstHighlight: Int?,
    val secondHighlight: Int?
) : BaseAdapter() {

    val items = GridLayoutData.cells

    override fun getCount(): Int = items.size

    override fun getItem(position: Int): Any? = items[position]

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // A recycled view is reused when one is passed in, and the circle's visibility is set
        // again below for every position.
        val itemView = convertView ?: LayoutInflater.from(context).inflate(
            R.layout.item_pt_grid_item, parent, false
        )
        val item = items[position]
        val circle = itemView.findViewById<View>(R.id.circle)!!
        // A null highlight becomes the string "null", fails to parse and falls back to 1; so
        // firstHighlight 5 picks categoryColor(4), while null picks categoryColor(0).
        val catId = firstHighlight.toString().toIntOrNull() ?: 1
        val color1 = GridLayoutData.categoryColor(catId - 1)
        val catId2 = secondHighlight.toString().toIntOrNull() ?: 1
        val color2 = GridLayoutData.categoryColor(catId2 - 1)
        if (item == null) {
            circle.visibility = View.INVISIBLE
        } else {
            circle.visibility = View.VISIBLE
            // Программно создаем background с динамическим цветом
            val drawable = ContextResources.getDrawable(context, R.drawable.item_pt_grid_back)!!
            // firstHighlight is checked first, so if both highlights equal the same cell, its
            // color wins.
            if (item == firstHighlight) {
                drawable.setTint(ContextResources.getColor(context, color1))
            } else if (item == secondHighlight) {
                drawable.setTint(ContextResources.getColor(context, color2))
            } else {
                drawable.setTint(ContextResources.getColor(context, R.color.white85))
            }
            circle.background = drawable
        }
        return itemView
    }
}
