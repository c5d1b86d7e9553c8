package databinding

import android.view.View
import garsafen.lorrovel.R
import garsafen.lorrovel.ui.custom.SearchToolbar
import garsafen.lorrovel.ui.custom.solubility.SolubilityViewGroup
import garsafen.lorrovel.ui.custom.solubility.SolubleMenuView

/** Binding of activity_solubility_table: the search toolbar, the grid and the four group menus. */
class ActivitySolubilityTableBinding(val root: View) {
    val toolbar: SearchToolbar = root.findViewById(R.id.toolbar)!!
    val table: SolubilityViewGroup = root.findViewById(R.id.table)!!
    val menu1: SolubleMenuView = root.findViewById(R.id.menu1)!!
    val menu2: SolubleMenuView = root.findViewById(R.id.menu2)!!
    val menu3: SolubleMenuView = root.findViewById(R.id.menu3)!!
    val menu4: SolubleMenuView = root.findViewById(R.id.menu4)!!

    companion object {
        fun bind(view: View) = ActivitySolubilityTableBinding(view)
    }
}
