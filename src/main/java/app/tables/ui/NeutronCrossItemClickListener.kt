/*
 * When a grid cell with a description is tapped, opens a dialog about that element. The values
 * come from parallel arrays indexed by the clicked position, so these arrays must line up with the
 * adapter's positions. The atomic number at that position then indexes the name and mass tables.
 */
package app.tables.ui

import android.graphics.drawable.ColorDrawable
import android.text.Html
import android.view.View
import android.widget.AdapterView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.tables.ElementDataTables
import garsafen.lorrovel.R
import garsafen.lorrovel.tables.NeutronCrossActivity
import garsafen.lorrovel.ui.custom.GlowButton
import util.onClick

class NeutronCrossItemClickListener(
    val descriptions: Array<String>,
    val activity: NeutronCrossActivity,
    val atomicNumbers: Array<Int?>,
    val colors: IntArray,
    val elementNames: Array<String>,
    val symbols: Array<String>,
    val values2: Array<String>,
    val values3: Array<String>,
) : AdapterView.OnItemClickListener {
    override fun onItemClick(
        parent: AdapterView<*>?,
        view: android.view.View?,
        position: Int,
        id: Long,
    ) {
        // An empty description means the cell opens no dialog at all.
        if (descriptions[position].isNotEmpty()) {
            val dialogView =
                activity.getLayoutInflater()
                    .inflate(R.layout.dialog_neutron_info, null)
            val dialog = AlertDialog.Builder(activity).setView(dialogView).create()

            // The window exists only after show, which is why the transparent background is set
            // after it.
            dialog.show()
            dialog.window!!.setBackgroundDrawable(ColorDrawable(0))

            // A null atomic number stops here, after the dialog is already on screen.
            val atomicNumber = atomicNumbers[position] ?: return
            dialogView.findViewById<View>(R.id.bgColor)!!.setBackgroundResource(colors[position])
            // Atomic numbers are 1-based: oxygen's 8 reads index 7 of the name and mass tables.
            dialogView.findViewById<TextView>(R.id.elNameTv)!!.text = elementNames[atomicNumber - 1]
            dialogView.findViewById<TextView>(R.id.symbolTv)!!.text = symbols[position]
            // Builds HTML with the mass in bold and the unit in small text; flag 0 selects legacy
            // parsing.
            dialogView.findViewById<TextView>(R.id.elMass)!!.text = Html.fromHtml(
                String.format(
                    "<b>%s</b> <small>%s</small>",
                    *arrayOf(
                        ElementDataTables.masses[atomicNumber -
                                1], activity.getString(R.string.calc_gramm_moll)
                    )
                ),
                0,
                null,
                null
            )
            dialogView.findViewById<TextView>(R.id.elNumber)!!.text = Integer.toString(atomicNumber)
            dialogView.findViewById<TextView>(R.id.data1)!!.text =
                activity.formatText(R.string.ns_read_title1, descriptions[position])
            dialogView.findViewById<TextView>(R.id.data2)!!.text =
                activity.formatText(R.string.ns_read_title2, values2[position])
            dialogView.findViewById<TextView>(R.id.data3)!!.text =
                activity.formatText(R.string.ns_read_title3, values3[position])

            val backButton = dialogView.findViewById<GlowButton>(R.id.backBtn)!!
            GlowButton.setColor(backButton, colors[position])
            // The dismiss handler is attached to the whole dialog view; the back button here only
            // gets the cell's color.
            dialogView.onClick { dialog.dismiss() }
        }
    }
}
