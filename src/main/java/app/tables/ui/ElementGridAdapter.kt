/*
 * Extends SimpleAdapter for the neutron grid: after the default binding, each cell's name, symbol,
 * number and category background are rewritten from that row's string map.
 */
package app.tables.ui

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.SimpleAdapter
import android.widget.TextView
import java.util.ArrayList
import java.util.HashMap
import garsafen.lorrovel.R
import garsafen.lorrovel.tables.NeutronCrossActivity

class ElementGridAdapter(
    val activity: NeutronCrossActivity,
    context: Context,
    val data: ArrayList<HashMap<String, String>>,
    from: Array<String>,
    to: IntArray,
) :
    SimpleAdapter(context, data, R.layout.item_neutron, from, to) {
    val elementNames: Array<String> = activity.getResources().getStringArray(R.array.element_name)

    public override fun getView(position: Int, convertView: android.view.View?, parent: ViewGroup): android.view.View {
        val view = super.getView(position, convertView, parent)
        // A "-" in column_number marks a cell without a name; otherwise the number is 1-based, so
        // "26" reads elementNames[25].
        view.findViewById<TextView>(R.id.tv_name)!!.text =
            if (data[position]["column_number"]!!.contains("-", false))
                ""
            else elementNames[data[position]["column_number"]!!.toInt() - 1]

        view.findViewById<TextView>(R.id.tv_symbol)!!.text =
            data[position]["column_symbol"]
        // The hyphen is stripped, so marked cells still show their bare number.
        view.findViewById<TextView>(R.id.tv_number)!!.text =
            data[position]["column_number"]!!.replace("-", "")
        // The drawable is looked up by name at runtime from the "di" value; an unknown name makes
        // getIdentifier return 0, and a 0 resource clears the background.
        view.findViewById<ImageView>(R.id.item_back)!!.setBackgroundResource(
            activity.getResources().getIdentifier(
                "drawable/filter_back_cat" + data[position]["di"]!!,
                "drawable",
                activity.getPackageName()
            )
        )

        return view
    }
}
