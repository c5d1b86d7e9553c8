/*
 * Supplies the solvent dialog rows, each pairing a circle drawable with a label string, both given
 * as resource ids.
 */
package app.solubility2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.TextView
import garsafen.lorrovel.R

class SolventAdapter(
    context: Context,
    private val items: List<Pair<Int, Int>>
) : ArrayAdapter<Pair<Int, Int>>(context, R.layout.item_dialog_solvent) {

    private val layoutRes: Int = R.layout.item_dialog_solvent

    /**
     * The list is not passed to ArrayAdapter, so the count must come from items.
     */
    override fun getCount(): Int {
        return items.size
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // A recycled row is reused, and only its image and text are replaced.
        val view = convertView ?: LayoutInflater.from(parent.context).inflate(layoutRes, parent, false)

        view.findViewById<ImageView>(R.id.circle)!!.setImageResource(items[position].first)
        view.findViewById<TextView>(R.id.text)!!.setText(items[position].second)

        return view
    }

}
